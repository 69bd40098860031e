package com.intuit.identity.feature.factors.http

import com.intuit.identity.feature.federation.http.IntuitBaggage

/**
 * Transport-neutral contract for one-time-password factors, which FactorsFeature binds to
 * OkHttpFactorsService. Every member suspends, so callers need a coroutine. The verify methods
 * share the same four parameters and return a String. The resend methods take only the session id
 * and baggage and return nothing, so an implementation can report failure only by throwing.
 */
interface FactorsService {

    /**
     * Verifies the text message (SMS) One Time Password (OTP)
     *
     * @param verifierSessionId Verifier token identifier
     * @param otp One Time Password
     * @param useClientCredentials Using client credentials
     * @param intuitBaggage Common headers for the request
     */
    suspend fun verifyTextMessageOneTimePassword(
        verifierSessionId: String,
        otp: String,
        useClientCredentials: Boolean,
        intuitBaggage: IntuitBaggage?
    ): String

    /**
     * Resends the text message (SMS) One Time Password (OTP)
     *
     * @param verifierSessionId Verifier token identifier
     * @param intuitBaggage Common headers for the request
     */
    suspend fun resendTextMessageOneTimePassword(
        verifierSessionId: String,
        intuitBaggage: IntuitBaggage?
    )

    /**
     * Verifies the email One Time Password (OTP)
     *
     * @param verifierSessionId Verifier token identifier
     * @param otp One Time Password
     * @param useClientCredentials Using client credentials
     * @param intuitBaggage Common headers for the request
     */
    suspend fun verifyEmailOneTimePassword(
        verifierSessionId: String,
        otp: String,
        useClientCredentials: Boolean,
        intuitBaggage: IntuitBaggage?
    ): String

    /**
     * Verifies the voice call One Time Password (OTP)
     *
     * @param verifierSessionId Verifier token identifier
     * @param otp One Time Password
     * @param useClientCredentials Using client credentials
     * @param intuitBaggage Common headers for the request
     */
    suspend fun verifyVoiceCallOneTimePassword(
        verifierSessionId: String,
        otp: String,
        useClientCredentials: Boolean,
        intuitBaggage: IntuitBaggage?
    ): String

    /**
     * Resends the voice call One Time Password (OTP)
     *
     * @param verifierSessionId Verifier token identifier
     * @param intuitBaggage Common headers for the request
     */
    suspend fun resendVoiceCallOneTimePassword(
        verifierSessionId: String,
        intuitBaggage: IntuitBaggage?
    )
}
