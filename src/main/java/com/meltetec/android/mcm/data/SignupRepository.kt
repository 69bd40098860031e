/*
 * Turns a SignUpInfo into a SignUpRequest and sends it through AccessWebService, either to start a
 * signup or to finish one, returning the service's Observable. When the BOT_MANAGER_TWO flag is
 * on, each call also reads sensor data from CYFMonitor and passes it with the request; otherwise
 * the request goes alone. Both send methods share buildSignUpRequest, so fields reach the request
 * the same way on either path.
 */
package com.meltetec.android.mcm.data

import com.akamai.botman.CYFMonitor
import com.meltetec.android.mcm.api.AccessWebService
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.SignUpRequest
import com.meltetec.android.mcm.api.value.SignUpResponse
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import java.util.TimeZone
import javax.inject.Inject
import rx.Observable
import timber.log.Timber

class SignupRepository

@Inject constructor(private val accessWebService: AccessWebService,
                    private val flagManager: FlagManager) {

    fun signUp(signUpInfo: SignUpInfo): Observable<SignUpResponse> {
        val signUpRequest = buildSignUpRequest(signUpInfo)

        // The flag is checked on every call rather than stored at construction.
        return if (flagManager.getBoolean(FeatureFlags.BOT_MANAGER_TWO)) {
            // Fetched just before sending and only on the flagged path; it is also written to the
            // debug log.
            val sensorData = CYFMonitor.getSensorData()
            Timber.d("sign up sensor data $sensorData")
            accessWebService.signUp(signUpRequest, sensorData)
        } else {
            accessWebService.signUp(signUpRequest)
        }
    }

    fun finishSignUp(signUpInfo: SignUpInfo): Observable<SignUpResponse> {
        val signUpRequest = buildSignUpRequest(signUpInfo)

        return if (flagManager.getBoolean(FeatureFlags.BOT_MANAGER_TWO)) {
            val sensorData = CYFMonitor.getSensorData()
            Timber.d("finish signup sensor data $sensorData")
            accessWebService.finishSignUp(signUpRequest, sensorData)
        } else {
            accessWebService.finishSignUp(signUpRequest)
        }
    }

    // FINISH_WEB_SIGNUP sends the existing userId and loginId in place of email, username and
    // password; every other purpose sends those credentials. Address, organization, phone, name
    // and time zone go in either way.
    fun buildSignUpRequest(info: SignUpInfo): SignUpRequest {
        val address = SignUpRequest.Address.builder()
                .address1(info.addressInfo().address1())
                .address2(info.addressInfo().address2())
                .city(info.addressInfo().city())
                .state(info.addressInfo().state())
                .zip(info.addressInfo().zip())
                .country(info.addressInfo().country())
                .build()

        val organization = SignUpRequest.Organization.builder()
                .name(info.businessInfo().organization())
                .url(info.businessInfo().website())
                .build()

        val signUpBuilder = SignUpRequest.builder()
        if (info.purpose == SignUpInfo.Purpose.FINISH_WEB_SIGNUP) {
            signUpBuilder
                    ?.userId(info.userId)
                    ?.loginId(info.loginId)
        } else {
            signUpBuilder
                    ?.email(info.credentialsInfo().email())
                    ?.username(info.credentialsInfo().username())
                    ?.password(info.credentialsInfo().password())
        }

        val signUpRequest = signUpBuilder
                .phoneNumber(info.phoneInfo().phoneNumber())
                .phoneNumberCc(info.phoneInfo().phoneNumberCc())
                .firstName(info.nameInfo().firstName())
                .lastName(info.nameInfo().lastName())
                .address(address)
                .organization(organization)
                .timezone(TimeZone.getDefault().id)
                .build()

        return signUpRequest
    }
}
