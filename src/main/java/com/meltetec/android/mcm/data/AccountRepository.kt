/*
 * Wraps the account endpoints for password and username recovery, SMS verification and sign-up.
 * Every call first reads sensor data from CYFMonitor and sends it with the request. The two
 * sign-up calls also attach a risk-profiling header from the identity manager. Recovery and SMS
 * calls return RxJava Observables, while the sign-up calls are suspend functions. Both sign-up
 * paths share buildSignUpRequest to turn a SignUpInfo into a SignUpRequest.
 */
package com.meltetec.android.mcm.data

import com.akamai.botman.CYFMonitor
import com.meltetec.android.mcm.api.AccessWebService
import com.meltetec.android.mcm.api.value.AuthorizeRequest
import com.meltetec.android.mcm.api.value.AuthorizeResponse
import com.meltetec.android.mcm.api.value.ForgotPasswordRequest
import com.meltetec.android.mcm.api.value.ForgotPasswordResponse
import com.meltetec.android.mcm.api.value.ForgotUsernameEmailRequest
import com.meltetec.android.mcm.api.value.ForgotUsernameEmailResponse
import com.meltetec.android.mcm.api.value.ForgotUsernamePhoneRequest
import com.meltetec.android.mcm.api.value.ForgotUsernamePhoneResponse
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.SignUpRequest
import com.meltetec.android.mcm.api.value.SignUpResponse
import com.meltetec.android.mcm.identity.IntuitIdentityManager
import io.reactivex.Observable
import java.util.TimeZone
import javax.inject.Inject

class AccountRepository @Inject constructor(
	private val webService: AccessWebService,
	private val identityManager: IntuitIdentityManager
) {

	fun forgotPassword(username: String): Observable<ForgotPasswordResponse> {
		val sensorData = CYFMonitor.getSensorData()
		// The sensor data is asserted non-null, as in every method here, so a null from
		// getSensorData throws NullPointerException before the web service is called.
		return webService.forgotPassword(ForgotPasswordRequest(username), sensorData!!)
	}

	fun forgotUsernameWithEmail(email: String): Observable<ForgotUsernameEmailResponse> {
		val sensorData = CYFMonitor.getSensorData()
		return webService.forgotUsernameWithEmail(
			ForgotUsernameEmailRequest(email), sensorData!!
		)
	}

	fun forgotUsernameWithPhone(
		countryCode: String, phone: String
	): Observable<ForgotUsernamePhoneResponse> {
		val sensorData = CYFMonitor.getSensorData()
		val request = ForgotUsernamePhoneRequest(countryCode, phone)
		return webService.forgotUsernameWithPhoneNumber(request, sensorData!!)
	}

	/**
	 * Sends the challenge id and passcode as an AuthorizeRequest to the username-recovery SMS
	 * verification endpoint.
	 */
	fun smsVerification(challengeId: String, passcode: String): Observable<AuthorizeResponse> {
		val sensorData = CYFMonitor.getSensorData()
		val request = AuthorizeRequest(challengeId, passcode)
		return webService.forgotUsernameSMSVerification(request, sensorData!!)
	}

	/**
	 * Resending makes the same phone-number request as forgotUsernameWithPhone, so the server sees
	 * an identical call.
	 */
	fun resendSMSCode(
		countryCode: String, phone: String
	): Observable<ForgotUsernamePhoneResponse> {
		val sensorData = CYFMonitor.getSensorData()
		val request = ForgotUsernamePhoneRequest(countryCode, phone)
		return webService.forgotUsernameWithPhoneNumber(request, sensorData!!)
	}

	/**
	 * Finishing a web sign-up sends userId and loginId; any other sign-up sends
	 * email, username and password. Both also send phone, name, address,
	 * organization and timezone.
	 */
	suspend fun signUp(signUpInfo: SignUpInfo): SignUpResponse {
		val request = buildSignUpRequest(signUpInfo)
		val sensorData = CYFMonitor.getSensorData()
		// The header is fetched fresh on each call, after the request has been built.
		val riskProfilingInfoHeader = identityManager.getRiskProfilingInfoHeader()
		return webService.signUp(request, sensorData!!, riskProfilingInfoHeader)
	}

	/**
	 * Differs from signUp only in the endpoint it calls. Which fields are sent still depends on
	 * signUpInfo.purpose, not on which of the two methods is used.
	 */
	suspend fun finishSignUp(signUpInfo: SignUpInfo): SignUpResponse {
		val request = buildSignUpRequest(signUpInfo)
		val sensorData = CYFMonitor.getSensorData()
		val riskProfilingInfoHeader = identityManager.getRiskProfilingInfoHeader()
		return webService.finishSignUp(request, sensorData!!, riskProfilingInfoHeader)
	}

	/**
	 * Address and organization are built first from their own sections of SignUpInfo and attached
	 * to the main builder at the end.
	 */
	private fun buildSignUpRequest(signUpInfo: SignUpInfo): SignUpRequest {
		val address = SignUpRequest.Address.builder()
			.address1(signUpInfo.addressInfo().address1())
			.address2(signUpInfo.addressInfo().address2())
			.city(signUpInfo.addressInfo().city())
			.state(signUpInfo.addressInfo().state())
			.zip(signUpInfo.addressInfo().zip())
			.country(signUpInfo.addressInfo().country())
			.build()
		val organization = SignUpRequest.Organization.builder()
			.name(signUpInfo.businessInfo().organization())
			.url(signUpInfo.businessInfo().website())
			.build()
		val builder = SignUpRequest.builder()
		if (signUpInfo.purpose == SignUpInfo.Purpose.FINISH_WEB_SIGNUP) {
			builder?.userId(signUpInfo.userId)?.loginId(signUpInfo.loginId)
		} else {
			builder?.email(signUpInfo.credentialsInfo().email())
				?.username(signUpInfo.credentialsInfo().username())
				?.password(signUpInfo.credentialsInfo().password())
		}
		// The shared fields are set after the purpose-specific ones. The timezone is the device's
		// default zone id at call time, such as "America/Chicago".
		return builder
			.phoneNumber(signUpInfo.phoneInfo().phoneNumber())
			.phoneNumberCc(signUpInfo.phoneInfo().phoneNumberCc())
			.firstName(signUpInfo.nameInfo().firstName())
			.lastName(signUpInfo.nameInfo().lastName())
			.address(address)
			.organization(organization)
			.timezone(TimeZone.getDefault().id)
			.build()
	}

}
