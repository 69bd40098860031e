/*
 * Builds the GraphQL mutation request that creates or replaces a phone credential from a new phone
 * number. The constructor wraps the number in an input object inside a variables object and pairs
 * it with the mutation text as the request's query. The reply maps onto a response class holding
 * the mutation's payload.
 */
package com.intuit.identity.feature.credential.http.graphql

import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import kotlinx.serialization.Serializable

class CreateOrReplacePhoneCredentialRequest(newPhoneNumber: String) :
    GraphQLRequest<CreateOrReplacePhoneCredentialRequest.CreateOrReplacePhoneCredentialVariables, CreateOrReplacePhoneCredentialRequest.CreateOrReplacePhoneCredentialResponse> {

    /**
     * The selection asks for __typename plus a status on success or a message for each of four
     * error types, so the result kind can be told apart. ${'$'} yields a literal dollar sign,
     * keeping $input out of Kotlin string interpolation.
     */
    override val query: GraphQLQuery<CreateOrReplacePhoneCredentialVariables> =
        GraphQLQuery(
            /* language=GQL */
            """mutation IdentityCreateOrReplacePhoneCredential(${'$'}input: Identity_CreateOrReplacePhoneCredentialInput!) {
        identityCreateOrReplacePhoneCredential(input: ${'$'}input) {
            __typename
            ... on Identity_CreateOrReplacePhoneCredentialSuccess {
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
            ... on Identity_PhoneCredentialMatchesExistingError {
                message
            }
        }
    }""",
            CreateOrReplacePhoneCredentialVariables(
                CreateOrReplacePhoneCredentialInput(newPhoneNumber)
            )
        )

    /**
     * The property name input must match the mutation's $input variable.
     */
    @Serializable
    data class CreateOrReplacePhoneCredentialVariables(
        val input: CreateOrReplacePhoneCredentialInput
    )

    /**
     * The number is passed on unchanged; no format check happens here.
     */
    @Serializable
    data class CreateOrReplacePhoneCredentialInput(
        val newPhoneNumber: String,
    )

    /**
     * The property name must match the mutation field name so the payload maps onto it.
     */
    @Serializable
    data class CreateOrReplacePhoneCredentialResponse(
        internal val identityCreateOrReplacePhoneCredential: CreateOrReplacePhoneCredentialPayload
    )
}
