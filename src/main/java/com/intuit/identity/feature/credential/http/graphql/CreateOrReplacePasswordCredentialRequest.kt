/*
 * Builds a GraphQL mutation that creates or replaces the password credential, nesting the given
 * password in serializable variables and declaring the typed response. The query selects
 * __typename, plus status on success or message on each of four error types, so a caller can tell
 * the outcomes apart.
 */
package com.intuit.identity.feature.credential.http.graphql

import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import kotlinx.serialization.Serializable

internal class CreateOrReplacePasswordCredentialRequest(newPassword: String) :
    GraphQLRequest<
        CreateOrReplacePasswordCredentialRequest.CreateOrReplacePasswordCredentialVariables,
        CreateOrReplacePasswordCredentialRequest.CreateOrReplacePasswordCredentialResponse
    > {
    // Each ${'$'} puts a literal dollar sign into the query text instead of starting a Kotlin
    // string template, and trimIndent strips the shared indentation.
    override val query = GraphQLQuery(
        query =
        """
        mutation IdentityCreateOrReplacePasswordCredential(${'$'}input: Identity_CreateOrReplacePasswordCredentialInput!) {
            identityCreateOrReplacePasswordCredential(input: ${'$'}input) {
                __typename
                ... on Identity_CreateOrReplacePasswordCredentialSuccess {
                    status
                }
                ... on Identity_CredentialUnauthorizedError {
                    message
                }
                ... on Identity_CredentialInvalidInputError {
                    message
                }
                ... on Identity_DigitalIdentityLockedOutError {
                    message
                }
                ... on Identity_CredentialPasswordAlreadyUsedError {
                    message
                }
            }
        }
        """.trimIndent(),
        variables = CreateOrReplacePasswordCredentialVariables(
            input = CreateOrReplacePasswordCredentialInput(
                newPassword = newPassword
            )
        )
    )

    @Serializable
    data class CreateOrReplacePasswordCredentialInput(
        val newPassword: String
    )

    // Nests the input under the key "input" to match the mutation's $input argument.
    @Serializable
    data class CreateOrReplacePasswordCredentialVariables(
        val input: CreateOrReplacePasswordCredentialInput
    )

    // The property name must equal the mutation's root field name for the result to map onto it.
    @Serializable
    data class CreateOrReplacePasswordCredentialResponse(
        val identityCreateOrReplacePasswordCredential: CreateOrReplacePasswordCredentialPayload
    )
}
