/*
 * Sends requests to resend or verify one-time passwords for SMS, voice and email verifier sessions
 * through an injected OkHttpService. Each method starts a POST with a serializable request body
 * and chains builder calls that set authorization, a required flow identifier, an optional baggage
 * header, a metric name and a risk-profiling context. It then suspends on executeRequest. Resend
 * methods pass only Unit.serializer() and return nothing. Verify methods also pass an error
 * serializer for their channel and return the verifierToken from the decoded body.
 */
package com.intuit.identity.feature.factors.http.okttp

import com.intuit.identity.feature.factors.http.FactorsService
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.http.interceptors.authorization.AuthorizationCredentialType
import com.intuit.identity.http.interceptors.flowidentifier.FlowIdentifierType
import com.intuit.identity.http.okhttp.OkHttpResponse
import com.intuit.identity.http.okhttp.OkHttpService
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/**
 * Keeps no state besides httpService, and every method builds its own call chain from
 * httpService.post, so calls can run in any order.
 */
internal class OkHttpFactorsService(private val httpService: OkHttpService) : FactorsService {
    override suspend fun resendTextMessageOneTimePassword(
        verifierSessionId: String,
        intuitBaggage: IntuitBaggage?
    ) {
        // Resend always authorizes with Client credentials and has no useClientCredentials choice,
        // unlike the verify methods.
        val call = httpService
            .post(
                endpoint = "v1/verifier/resend/sms",
                body = ResendTextMessageOneTimePasswordRequest(verifierSessionId),
                requestSerializer = ResendTextMessageOneTimePasswordRequest.serializer()
            )
            .authorization(AuthorizationCredentialType.Client)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .intuitBaggageHeader(intuitBaggage)
            .broadcastMetric("ResendSMSOTP")
            .riskProfile(RiskProfilerCallingContext.FACTORS_SMS_RESEND)

        // Only a response serializer is passed, with no error serializer, and the returned value
        // is discarded.
        call.executeRequest(Unit.serializer())
    }

    /**
     * Works like the SMS resend, but uses the voice endpoint, the ResendVoiceOTP metric and the
     * FACTORS_VOICE_RESEND risk context.
     */
    override suspend fun resendVoiceCallOneTimePassword(
        verifierSessionId: String,
        intuitBaggage: IntuitBaggage?
    ) {
        val call = httpService
            .post(
                endpoint = "v1/verifier/resend/voice",
                body = ResendVoiceCallOneTimePasswordRequest(verifierSessionId),
                requestSerializer = ResendVoiceCallOneTimePasswordRequest.serializer()
            )
            .authorization(AuthorizationCredentialType.Client)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .intuitBaggageHeader(intuitBaggage)
            .broadcastMetric("ResendVoiceOTP")
            .riskProfile(RiskProfilerCallingContext.FACTORS_VOICE_RESEND)

        call.executeRequest(Unit.serializer())
    }

    override suspend fun verifyEmailOneTimePassword(
        verifierSessionId: String,
        otp: String,
        useClientCredentials: Boolean,
        intuitBaggage: IntuitBaggage?
    ): String {
        // The flag picks the credential type: true sends Client credentials and false sends User
        // credentials, so a caller with only a user session passes false.
        val authCredentialType =
            if (useClientCredentials) AuthorizationCredentialType.Client else AuthorizationCredentialType.User
        val call = httpService.post(
            endpoint = "v1/verifier/verify/email",
            body = VerifyEmailOneTimePasswordRequest(verifierSessionId, otp),
            requestSerializer = VerifyEmailOneTimePasswordRequest.serializer()
        ).authorization(authCredentialType)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .intuitBaggageHeader(intuitBaggage)
            .broadcastMetric("VerifyEmailOTP")
            .riskProfile(RiskProfilerCallingContext.FACTORS_EMAIL_VERIFY)

        // Email uses its own FactorsServiceEmailErrorResponse serializer, while SMS and voice
        // share a different one.
        val responseBody: OkHttpResponse<VerifyEmailOneTimePasswordResponse> =
                call.executeRequest(
                        VerifyEmailOneTimePasswordResponse.serializer(),
                        FactorsServiceEmailErrorResponse.serializer()
                )

        // The caller gets only the token string; the OkHttpResponse wrapper is dropped.
        return responseBody.body.verifierToken
    }

    override suspend fun verifyTextMessageOneTimePassword(
        verifierSessionId: String,
        otp: String,
        useClientCredentials: Boolean,
        intuitBaggage: IntuitBaggage?
    ): String {
        val authCredentialType =
            if (useClientCredentials) AuthorizationCredentialType.Client else AuthorizationCredentialType.User

        // It sets the same headers as the other verify methods, with the baggage header attached
        // before the flow identifier in the chain.
        val call = httpService.post(
            endpoint = "v1/verifier/verify/sms",
            body = VerifyTextMessageOneTimePasswordRequest(verifierSessionId, otp),
            requestSerializer = VerifyTextMessageOneTimePasswordRequest.serializer()
        ).authorization(authCredentialType).intuitBaggageHeader(intuitBaggage)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .broadcastMetric("VerifySMSOTP")
            .riskProfile(RiskProfilerCallingContext.FACTORS_SMS_VERIFY)

        // Decodes errors with FactorsServiceVoiceSmsErrorResponse, the same error serializer the
        // voice verify uses.
        val responseBody: OkHttpResponse<VerifyTextMessageOneTimePasswordResponse> =
                call.executeRequest(
                        VerifyTextMessageOneTimePasswordResponse.serializer(),
                        FactorsServiceVoiceSmsErrorResponse.serializer()
                )
        return responseBody.body.verifierToken
    }

    /**
     * Mirrors the SMS verify apart from the endpoint, the request and response types, the metric
     * name and the risk context.
     */
    override suspend fun verifyVoiceCallOneTimePassword(
        verifierSessionId: String,
        otp: String,
        useClientCredentials: Boolean,
        intuitBaggage: IntuitBaggage?
    ): String {
        val authCredentialType =
            if (useClientCredentials) AuthorizationCredentialType.Client else AuthorizationCredentialType.User

        val call = httpService.post(
            endpoint = "v1/verifier/verify/voice",
            body = VerifyVoiceCallOneTimePasswordRequest(verifierSessionId, otp),
            requestSerializer = VerifyVoiceCallOneTimePasswordRequest.serializer()
        ).authorization(authCredentialType)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .intuitBaggageHeader(intuitBaggage)
            .broadcastMetric("VerifyVoiceOTP")
            .riskProfile(RiskProfilerCallingContext.FACTORS_VOICE_VERIFY)

        val responseBody: OkHttpResponse<VerifyVoiceCallOneTimePasswordResponse> =
                call.executeRequest(
                        VerifyVoiceCallOneTimePasswordResponse.serializer(),
                        FactorsServiceVoiceSmsErrorResponse.serializer()
                )
        return responseBody.body.verifierToken
    }

    /**
     * The request and response classes are private to this service, so their wire shapes can
     * change without affecting callers. Property names serve as the serialized field names.
     */
    @Serializable
    private data class ResendTextMessageOneTimePasswordRequest(val verifierSessionId: String)

    @Serializable
    private data class ResendVoiceCallOneTimePasswordRequest(val verifierSessionId: String)

    /**
     * The three verify request classes share the fields verifierSessionId and otp but stay
     * separate types, and each is paired with its own serializer at its call site.
     */
    @Serializable
    private data class VerifyEmailOneTimePasswordRequest(
        val verifierSessionId: String,
        val otp: String
    )

    /**
     * Each verify response class models only verifierToken, the sole field this code reads.
     */
    @Serializable
    private data class VerifyEmailOneTimePasswordResponse(val verifierToken: String)

    @Serializable
    private data class VerifyTextMessageOneTimePasswordRequest(
        val verifierSessionId: String,
        val otp: String
    )

    @Serializable
    private data class VerifyTextMessageOneTimePasswordResponse(val verifierToken: String)

    @Serializable
    private data class VerifyVoiceCallOneTimePasswordRequest(
        val verifierSessionId: String,
        val otp: String
    )

    @Serializable
    private data class VerifyVoiceCallOneTimePasswordResponse(val verifierToken: String)
}
