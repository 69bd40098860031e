/*
 * Sends sign-up, login, verification and activation requests through accessWebService and attaches
 * CYFMonitor sensor data to every one. Some operations exist twice, once returning an Observable
 * and once as a suspend function. Both forms of loading sign-up options fall back to a country
 * list from geoHelper when the request fails. login also attaches a risk-profiling header from
 * identityManager. The class keeps no state of its own.
 */
package com.meltetec.android.mcm.data

import com.akamai.botman.CYFMonitor
import com.meltetec.android.mcm.api.AccessWebService
import com.meltetec.android.mcm.api.value.AccountAvailabilityResponse
import com.meltetec.android.mcm.api.value.ActivationRequestBody
import com.meltetec.android.mcm.api.value.LoginResponse
import com.meltetec.android.mcm.api.value.ResendPhoneVerificationResponse
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.SignUpOptions
import com.meltetec.android.mcm.api.value.User
import com.meltetec.android.mcm.api.value.Verification
import com.meltetec.android.mcm.api.value.auth.TwoFactorChallenge
import com.meltetec.android.mcm.identity.IntuitIdentityManager
import com.meltetec.android.mcm.ui.GeoHelper

import io.reactivex.Observable

import javax.inject.Inject

import retrofit2.Response

import timber.log.Timber

class CredentialsRepository @Inject constructor(
    private val accessWebService: AccessWebService,
    private val geoHelper: GeoHelper,
    private val identityManager: IntuitIdentityManager,
) {

    /**
     * The !! here, and on each sensor-data read below, throws a NullPointerException before any
     * request is made if CYFMonitor returns null.
     */
    fun checkAccountAvailability(username: String): Observable<AccountAvailabilityResponse> =
        accessWebService.checkAccountAvailability(username, CYFMonitor.getSensorData()!!)

    fun getSignupOptions(): Observable<SignUpOptions> =
        accessWebService.signupOptions(CYFMonitor.getSensorData()!!)
            .onErrorReturn {
                Timber.e(
                    it,
                    "Unable to load countries list for signup, using local list and not blocking signup"
                )

                SignUpOptions.create(geoHelper.countries())
            }

    suspend fun getSignupOptionsCoroutine(): SignUpOptions =
        try {
            accessWebService.signupOptionsNew(CYFMonitor.getSensorData()!!)
        } catch (e: Exception) {
            Timber.e(
                e,
                "Unable to load countries list for signup, using local list and not blocking signup"
            )

            // The !! throws if create returns null, because this function's return type is
            // non-null.
            SignUpOptions.create(geoHelper.countries())!!
        }

    fun authenticate(challenge: TwoFactorChallenge): Observable<LoginResponse> =
        accessWebService.authenticate(challenge, CYFMonitor.getSensorData()!!)

    suspend fun login(user: User): LoginResponse =
        accessWebService.login(
            user,
            CYFMonitor.getSensorData()!!,
            identityManager.getRiskProfilingInfoHeader()
        )

    fun verify(verification: Verification): Observable<LoginResponse> =
        accessWebService.sendPhoneVerification(
            verification,
            true,
            CYFMonitor.getSensorData()!!
        )

    fun resendVerificationCode(resendRequest: SignUpInfo.PhoneInfo): Observable<ResendPhoneVerificationResponse> =
        accessWebService.resendPhoneVerification(resendRequest, CYFMonitor.getSensorData()!!)

    fun activateAccount(accountId: Long, loginId: Long): Observable<Response<Void>> =
        accessWebService.activateAccount(
            ActivationRequestBody(accountId, loginId),
            CYFMonitor.getSensorData()!!
        )

    suspend fun activateAccountCoroutine(
        accountId: Long, loginId: Long
    ) {
        // Whatever activateAccountNew returns is discarded, so callers learn only whether the call
        // threw.
        accessWebService.activateAccountNew(
            ActivationRequestBody(accountId, loginId),
            CYFMonitor.getSensorData()!!
        )
    }

    fun resendTwoFactorVerificationCode(challengeId: TwoFactorChallenge): Observable<Response<Void>> =
        accessWebService.resendTwoFactorVerification(challengeId, CYFMonitor.getSensorData()!!)
}
