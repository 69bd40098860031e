/*
 * Builds the GraphQL mutation that starts a verifier (one-time passwords, identity proofing,
 * FIDO2) and models both its input and its many-shaped result. A caller fills an
 * InitializeVerifierWithCredentialInput; the request wraps it in the variables object under the
 * key "input", which the mutation references as $input. The reply decodes into
 * InitializeVerifierWithCredentialResponse, whose single field is a sealed result whose subclasses
 * each carry a SerialName equal to one fragment's GraphQL type name. A top-level helper turns a
 * ChallengeType into the protocol enum and throws for types it does not map.
 */
package com.intuit.identity.feature.sio.http.graphql.models

import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialAuthenticationProtocol
import com.intuit.identity.feature.sio.http.graphql.models.common.Intent
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInResponseType
import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction.ChallengeType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The query and its variables are fixed when the request is constructed, so each input needs its
 * own request instance.
 */
internal class InitializeVerifierWithCredentialRequest(input: InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialInput) :
    GraphQLRequest<InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialVariables, InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResponse> {

    /**
     * Each inline fragment's field list must match the properties of the result subclass with the
     * same SerialName; a field added on only one side would either never be requested or be
     * unknown to the decoder. The backslash before each dollar sign keeps Kotlin from reading
     * $input as a string template.
     */
    override val query: GraphQLQuery<InitializeVerifierWithCredentialVariables> =
        GraphQLQuery(
            query =
            "mutation identityNativeInitializeVerifierWithCredential(\$input: Identity_NativeInitializeVerifierWithCredentialInput!) {\n" +
                "    identityNativeInitializeVerifierWithCredential(input: \$input) {\n" +
                "        __typename\n" +
                "        ... on Identity_NativeInitializeTextMessageOneTimePasswordWithCredentialSuccess {\n" +
                "            successCode\n" +
                "            otpFormat {\n" +
                "                type\n" +
                "                length\n" +
                "            }\n" +
                "            verifierSessionId\n" +
                "        }\n" +
                "        ... on Identity_NativeInitializeVoiceCallOneTimePasswordWithCredentialSuccess {\n" +
                "            successCode\n" +
                "            otpFormat {\n" +
                "                type\n" +
                "                length\n" +
                "            }\n" +
                "            verifierSessionId\n" +
                "        }\n" +
                "        ... on Identity_NativeInitializeEmailOneTimePasswordWithCredentialSuccess {\n" +
                "            successCode\n" +
                "            otpFormat {\n" +
                "                type\n" +
                "                length\n" +
                "            }\n" +
                "            verifierSessionId\n" +
                "        }\n" +
                "        ... on Identity_NativeInitializeKnowledgeBasedIdentityProofingWithCredentialSuccess {\n" +
                "            successCode\n" +
                "            verifierSessionId\n" +
                "        }\n" +
                "        ... on Identity_NativeInitializeVerifierWithCredentialAccessDenied {\n" +
                "            errorCode\n" +
                "            code\n" +
                "        }\n" +
                "        ... on Identity_NativeInitializeVerifierWithCredentialAuthenticationSessionNotFound {\n" +
                "            errorCode\n" +
                "        }\n" +
                "        ... on Identity_NativeInitializeVerifierWithCredentialExpiredOption {\n" +
                "            errorCode\n" +
                "        }   \n" +
                "        ... on Identity_NativeInitializeTextMessageIdentityProofingWithCredentialSuccess {\n" +
                "            verifierSessionId\n" +
                "            successCode\n" +
                "        }   \n" +
                "        ... on Identity_NativeInitializeFido2WithCredentialSuccess {\n" +
                "            verifierSessionId\n" +
                "            message\n" +
                "        }\n" +
                "    }\n" +
                "}",
            variables =
            InitializeVerifierWithCredentialVariables(
                input
            )
        )

    /**
     * The property name input must stay equal to the $input variable name in the mutation text.
     */
    @Serializable
    internal data class InitializeVerifierWithCredentialVariables(val input: InitializeVerifierWithCredentialInput)

    /**
     * optionId may be null while profilingId and deviceId are required. The passkey value is sent
     * under the JSON key fido2. Whether the defaulted null fields appear in the output depends on
     * the Json instance's encodeDefaults setting.
     */
    @Serializable
    internal data class InitializeVerifierWithCredentialInput(
        val intent: Intent,
        val protocol: InitializeVerifierWithCredentialAuthenticationProtocol,
        val optionId: String?,
        val profilingId: String,
        val deviceId: String,
        val textMessageIdentityProofing: InitializeVerifierWithCredentialTextMessageIdentityProofing? = null,
        @SerialName("fido2")
        val passkey: PasskeyInput? = null
    )

    /**
     * Constants are encoded by name, so each name must equal a value the server's protocol enum
     * accepts.
     */
    @Serializable
    enum class InitializeVerifierWithCredentialAuthenticationProtocol {
        TEXT_MESSAGE_ONE_TIME_PASSWORD,
        EMAIL_ONE_TIME_PASSWORD,
        VOICE_CALL_ONE_TIME_PASSWORD,
        KNOWLEDGE_BASED_IDENTITY_PROOFING,
        TEXT_MESSAGE_IDENTITY_PROOFING,
        GOVERNMENT_DOCUMENT_IDENTITY_PROOFING,
        FIDO2
    }

    /**
     * The property name matches the mutation's root field, which is how the decoder finds the
     * result object in the data payload.
     */
    @Serializable
    internal data class InitializeVerifierWithCredentialResponse(val identityNativeInitializeVerifierWithCredential: InitializeVerifierWithCredentialResult)

    /**
     * The phone number is nullable, so this block may be sent with no number in it.
     */
    @Serializable
    internal data class InitializeVerifierWithCredentialTextMessageIdentityProofing(val phoneNumber: String?)

    /**
     * Both fields are required whenever a passkey block is sent.
     */
    @Serializable
    internal data class PasskeyInput(val policyName: String, val message: String)

    /**
     * Decoding picks the subclass whose SerialName matches the type tag in the JSON; a type name
     * with no matching subclass makes kotlinx.serialization throw rather than return a value.
     */
    @Serializable
    internal sealed interface InitializeVerifierWithCredentialResult {

        /**
         * The text, voice and email one-time-password successes have the same fields, so callers
         * tell the delivery channel apart only by which subclass they receive.
         */
        @Serializable
        @SerialName("Identity_NativeInitializeTextMessageOneTimePasswordWithCredentialSuccess")
        data class InitializeTextMessageOneTimePasswordWithCredentialSuccess(
            val successCode: SignInResponseType,
            val otpFormat: SignInOption.SignInOneTimePasswordFormat,
            val verifierSessionId: String
        ) : InitializeVerifierWithCredentialResult

        @Serializable
        @SerialName("Identity_NativeInitializeVoiceCallOneTimePasswordWithCredentialSuccess")
        data class InitializeVoiceCallOneTimePasswordWithCredentialSuccess(
            val successCode: SignInResponseType,
            val otpFormat: SignInOption.SignInOneTimePasswordFormat,
            val verifierSessionId: String
        ) : InitializeVerifierWithCredentialResult

        @Serializable
        @SerialName("Identity_NativeInitializeEmailOneTimePasswordWithCredentialSuccess")
        data class InitializeEmailOneTimePasswordWithCredentialSuccess(
            val successCode: SignInResponseType,
            val otpFormat: SignInOption.SignInOneTimePasswordFormat,
            val verifierSessionId: String
        ) : InitializeVerifierWithCredentialResult

        /**
         * Knowledge-based proofing returns no otpFormat, matching the shorter fragment in the
         * query.
         */
        @Serializable
        @SerialName("Identity_NativeInitializeKnowledgeBasedIdentityProofingWithCredentialSuccess")
        data class InitializeKnowledgeBasedIdentityProofingWithCredentialSuccess(
            val successCode: SignInResponseType,
            val verifierSessionId: String
        ) : InitializeVerifierWithCredentialResult

        /**
         * code is nullable because the fragment may come back without it; errorCode is always
         * required.
         */
        @Serializable
        @SerialName("Identity_NativeInitializeVerifierWithCredentialAccessDenied")
        data class InitializeVerifierWithCredentialAccessDenied(val errorCode: SignInResponseType, val code: String?) : InitializeVerifierWithCredentialResult

        @Serializable
        @SerialName("Identity_NativeInitializeVerifierWithCredentialAuthenticationSessionNotFound")
        data class InitializeVerifierWithCredentialAuthenticationSessionNotFound(val errorCode: SignInResponseType) : InitializeVerifierWithCredentialResult

        @Serializable
        @SerialName("Identity_NativeInitializeVerifierWithCredentialExpiredOption")
        data class InitializeVerifierWithCredentialExpiredOption(val errorCode: SignInResponseType) : InitializeVerifierWithCredentialResult

        /**
         * Property order differs from the fragment's field order, which is harmless because JSON
         * fields are matched by name.
         */
        @Serializable
        @SerialName("Identity_NativeInitializeTextMessageIdentityProofingWithCredentialSuccess")
        data class InitializeTextMessageIdentityProofingWithCredentialSuccess(
            val verifierSessionId: String,
            val successCode: SignInResponseType
        ) : InitializeVerifierWithCredentialResult

        /**
         * The FIDO2 success carries a message in place of a successCode.
         */
        @Serializable
        @SerialName("Identity_NativeInitializeFido2WithCredentialSuccess")
        data class InitializeFido2WithCredentialSuccess(
            val verifierSessionId: String,
            val message: String
        ) : InitializeVerifierWithCredentialResult
    }
}

/**
 * Maps a challenge type to the protocol sent to the server, for example SMS gives
 * TEXT_MESSAGE_ONE_TIME_PASSWORD. Any type not listed, including those with no one-time-password
 * counterpart, throws a plain Exception, so callers must handle that failure.
 */
internal fun ChallengeType.toAuthenticationProtocol(): InitializeVerifierWithCredentialAuthenticationProtocol =
    when (this) {
        ChallengeType.EMAIL -> InitializeVerifierWithCredentialAuthenticationProtocol.EMAIL_ONE_TIME_PASSWORD
        ChallengeType.SMS -> InitializeVerifierWithCredentialAuthenticationProtocol.TEXT_MESSAGE_ONE_TIME_PASSWORD
        ChallengeType.VOICE ->
            InitializeVerifierWithCredentialAuthenticationProtocol.VOICE_CALL_ONE_TIME_PASSWORD
        // SMS_OOW maps to text-message identity proofing, not to the text-message one-time
        // password.
        ChallengeType.SMS_OOW ->
            InitializeVerifierWithCredentialAuthenticationProtocol.TEXT_MESSAGE_IDENTITY_PROOFING
        else -> throw Exception("Invalid OTP challenge type")
    }
