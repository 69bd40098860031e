/*
 * Builds the GraphQL mutation that signs a user in with a digital identity, and defines the types
 * that its variables and reply are serialized through. The constructor wraps the caller's input
 * into the variables, next to fixed query text. The reply's single field decodes into one of five
 * sealed result cases, and each case matches an inline fragment in the query.
 */
package com.intuit.identity.feature.sio.http.graphql.models

import com.intuit.identity.feature.sio.http.graphql.models.common.Intent
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOAuth2Session
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInResponseType
import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The only state is the query built during construction, and the caller's input is placed into the
 * variables at that point.
 */
internal class SignInWithDigitalIdentityRequest(
    input: SignInWithDigitalIdentityInput
) : GraphQLRequest<SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityVariables, SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityResponse> {

    /**
     * ${'$'} emits a literal dollar sign, because a bare one in a raw string would start a Kotlin
     * template. The literal text does not name the oauth2Session and options fields that the
     * result classes read, so they come only through the interpolated fragment constants.
     * trimIndent strips the shared leading indentation.
     */
    override val query: GraphQLQuery<SignInWithDigitalIdentityVariables> = GraphQLQuery(
        query = """
        mutation identityNativeSignInWithDigitalIdentity(${'$'}input: Identity_NativeSignInWithDigitalIdentityInput!) {
            identityNativeSignInWithDigitalIdentity(input: ${'$'}input) {
                __typename
                ... on Identity_NativeSignInWithDigitalIdentityNothingElseRequired {
                    successCode,
                    ${SignInGraphQLFragments.OAUTH2_SESSION_FRAGMENT}
                },
                ... on Identity_NativeSignInWithDigitalIdentitySomethingElseRequired {
                    successCode,
                    ${SignInGraphQLFragments.OPTIONS_FRAGMENT}
                    automaticOptionSelection,
                    ${SignInGraphQLFragments.OAUTH2_SESSION_FRAGMENT}
                }
                ... on Identity_NativeSignInWithDigitalIdentityAccessDenied {
                    errorCode
                    code
                }
                ... on Identity_NativeSignInWithDigitalIdentityDigitalIdentityLocked {
                    errorCode,
                    lockedUntil
                }
                ... on Identity_NativeSignInWithDigitalIdentityExpiredOption {
                    errorCode
                }
            }
        },
        """.trimIndent(),
        variables = SignInWithDigitalIdentityVariables(input = input)
    )

    /**
     * Each case's SerialName equals the GraphQL type name of one inline fragment, so the
     * __typename in a reply identifies which case it becomes. Any fragment added to the query
     * needs a matching case here before it can be decoded.
     */
    @Serializable
    sealed interface SignInWithDigitalIdentityResult {

        @Serializable
        @SerialName("Identity_NativeSignInWithDigitalIdentityNothingElseRequired")
        data class SignInWithDigitalIdentityNothingElseRequired(
            val successCode: SignInResponseType,
            val oauth2Session: SignInOAuth2Session
        ) : SignInWithDigitalIdentityResult

        // automaticOptionSelection is nullable, so a reply may carry no preselected option.
        // options keeps the order of the server's JSON array.
        @Serializable
        @SerialName("Identity_NativeSignInWithDigitalIdentitySomethingElseRequired")
        data class SignInWithDigitalIdentitySomethingElseRequired(
            val successCode: SignInResponseType,
            val options: List<SignInOption>,
            val automaticOptionSelection: Int?,
            val oauth2Session: SignInOAuth2Session
        ) : SignInWithDigitalIdentityResult

        // code may be null when the server sends none, while errorCode is always required.
        @Serializable
        @SerialName("Identity_NativeSignInWithDigitalIdentityAccessDenied")
        data class SignInWithDigitalIdentityAccessDenied(
            val errorCode: SignInResponseType,
            val code: String?
        ) : SignInWithDigitalIdentityResult

        // lockedUntil is parsed from ISO-8601 text, such as a UTC timestamp ending in Z, into an
        // Instant. A null means the reply carried no end time.
        @Serializable
        @SerialName("Identity_NativeSignInWithDigitalIdentityDigitalIdentityLocked")
        data class SignInWithDigitalIdentityDigitalIdentityLocked(
            val errorCode: SignInResponseType,
            @Serializable(InstantIso8601Serializer::class) val lockedUntil: Instant?
        ) : SignInWithDigitalIdentityResult

        // Carries only the error code, with no session or options.
        @Serializable
        @SerialName("Identity_NativeSignInWithDigitalIdentityExpiredOption")
        data class SignInWithDigitalIdentityExpiredOption(
            val errorCode: SignInResponseType,
        ) : SignInWithDigitalIdentityResult
    }

    /**
     * The property name must equal the mutation's top-level field name exactly, because no
     * SerialName renames it.
     */
    @Serializable
    data class SignInWithDigitalIdentityResponse(
        val identityNativeSignInWithDigitalIdentity: SignInWithDigitalIdentityResult
    )

    /**
     * Places the input under the key input, matching the $input variable that the mutation
     * declares.
     */
    @Serializable
    data class SignInWithDigitalIdentityVariables(
        val input: SignInWithDigitalIdentityInput
    )

    /**
     * Every property except optionId is non-null and must be supplied. The property names become
     * the JSON keys of Identity_NativeSignInWithDigitalIdentityInput, so renaming one changes what
     * the server receives.
     */
    @Serializable
    data class SignInWithDigitalIdentityInput(
        val legacyAuthId: String,
        val optionId: String?,
        val intent: Intent,
        val profilingId: String,
        val clientCapabilitySet: String,
        val clientSecret: String,
        val deviceId: String,
    )
}
