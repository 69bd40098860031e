package com.intuit.identity.feature.factors

import com.intuit.identity.feature.factors.http.FactorsService
import com.intuit.identity.feature.factors.http.okttp.OkHttpFactorsService
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.http.okhttp.OkHttpService

/**
 * Thin facade over FactorsService. Every call is passed through unchanged, so results and failures
 * come from the service implementation.
 */
class FactorsFeature(private val httpService: OkHttpService) {

    /**
     * Built on first access rather than in the constructor. Kotlin's default synchronized lazy
     * means concurrent first callers share one instance, and every call goes through the same
     * httpService.
     */
    val factorsService: FactorsService by lazy { OkHttpFactorsService(httpService) }

    /**
     * Verifies the text message (SMS) One Time Password (OTP)
     *
     * @param verifierSessionId Verifier token identifier
     * @param otp One Time Password
     * @param useClientCredentials Using client credentials
     * @param intuitBaggage Common headers
     */
    suspend fun verifyTextMessageOneTimePassword(
        verifierSessionId: String,
        otp: String,
        useClientCredentials: Boolean,
        intuitBaggage: IntuitBaggage?
    ): String {
        // Returns the service's string for the verified session without checking or transforming
        // it.
        return factorsService.verifyTextMessageOneTimePassword(
            verifierSessionId,
            otp,
            useClientCredentials,
            intuitBaggage
        )
    }

    /**
     * Resends the text message (SMS) One Time Password (OTP)
     *
     * @param verifierSessionId Verifier token identifier
     * @param intuitBaggage Common headers
     */
    suspend fun resendTextMessageOneTimePassword(
        verifierSessionId: String,
        intuitBaggage: IntuitBaggage?
    ) {
        // Returns Unit, so the only way a failed resend can reach the caller is as an exception
        // from the service.
        factorsService.resendTextMessageOneTimePassword(verifierSessionId, intuitBaggage)
    }

    /**
     * Verifies the email One Time Password (OTP)
     *
     * @param verifierSessionId Verifier token identifier
     * @param otp One Time Password
     * @param useClientCredentials Using client credentials
     * @param intuitBaggage Common headers
     */
    suspend fun verifyEmailOneTimePassword(
        verifierSessionId: String,
        otp: String,
        useClientCredentials: Boolean,
        intuitBaggage: IntuitBaggage?
    ): String {
        return factorsService.verifyEmailOneTimePassword(
            verifierSessionId,
            otp,
            useClientCredentials,
            intuitBaggage
        )
    }

    /**
     * Verifies the voice call One Time Password (OTP)
     *
     * @param verifierSessionId Verifier token identifier
     * @param otp One Time Password
     * @param useClientCredentials Using client credentials
     * @param intuitBaggage Common headers
     */
    suspend fun verifyVoiceCallOneTimePassword(
        verifierSessionId: String,
        otp: String,
        useClientCredentials: Boolean,
        intuitBaggage: IntuitBaggage?
    ): String {
        return factorsService.verifyVoiceCallOneTimePassword(
            verifierSessionId,
            otp,
            useClientCredentials,
            intuitBaggage
        )
    }

    /**
     * Resends the voice call One Time Password (OTP)
     *
     * @param verifierSessionId Verifier token identifier
     * @param intuitBaggage Common headers
     */
    suspend fun resendVoiceCallOneTimePassword(
        verifierSessionId: String,
        intuitBaggage: IntuitBaggage?
    ) {
        factorsService.resendVoiceCallOneTimePassword(verifierSessionId, intuitBaggage)
    }
}
