/*
 * Builds the GraphQL mutation that signs in natively with consent and decodes its reply. The query
 * string and its Variables are fixed when the request is constructed from one Input, and Response
 * unwraps the mutation's payload into Result.
 */
package com.intuit.identity.feature.sio.http.graphql.models

import com.intuit.identity.feature.sio.http.graphql.models.common.Intent
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInResponseType
import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class SignInWithConsentRequest(input: Input) :
    GraphQLRequest<SignInWithConsentRequest.Variables, SignInWithConsentRequest.Response> {
    /**
     * In the raw string, ${'$'} emits a literal dollar sign so that $input reaches the server
     * rather than becoming a Kotlin template; the options fragment is spliced in as text.
     */
    override val query =
        GraphQLQuery(
            """
        mutation identityNativeSignInWithConsent(${'$'}input: Identity_NativeSignInWithConsentInput!) {
            identityNativeSignInWithConsent(input: ${'$'}input) {
                __typename
                ... on Identity_NativeSignInWithConsentSomethingElseRequired {
                    successCode
                    ${SignInGraphQLFragments.OPTIONS_FRAGMENT}
                    automaticOptionSelection
                }
            }
        }
        """.trimIndent(), Variables(input)
        )

     @Serializable
    data class Input(
        val optionId: String,
        internal val intent: Intent,
        val clientCapabilitySet: String,
        val deviceId: String,
        val profilingId: String
    )

     @Serializable
    data class Response(
        @SerialName("identityNativeSignInWithConsent")
        val result: Result,
    )

     @Serializable
    data class Result(
        val successCode: SignInResponseType,
        val automaticOptionSelection: Int?,
        val options: List<SignInOption>,
    )

     @Serializable
    data class Variables(
        val input: Input,
    )
}
