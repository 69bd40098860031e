/*
 * Builds a GraphQL mutation request that creates or replaces the signed-in identity's email
 * credential. The constructor wraps the address in an input object, nests that under variables,
 * and pairs it with the mutation text as the request's query. The response type holds the
 * mutation's result under its root field name.
 */
package com.intuit.identity.feature.credential.http.graphql

import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import kotlinx.serialization.Serializable

/**
 * GraphQL request for creating or replacing an email credential
 *
 * @param newEmailAddress The new email address to set as credential
 */
class CreateOrReplaceEmailCredentialRequest(
    newEmailAddress: String
) : GraphQLRequest<
        CreateOrReplaceEmailCredentialRequest.CreateOrReplaceEmailCredentialVariables,
        CreateOrReplaceEmailCredentialRequest.CreateOrReplaceEmailCredentialResponse
        > {

    // ${"$"} emits a literal dollar sign, so $input stays a GraphQL variable and not a Kotlin
    // template. __typename shows which result type came back: the success type carries status, and
    // each listed error type carries message.
    override val query = GraphQLQuery(
        query = """
            mutation IdentityCreateOrReplaceEmailCredential(${"$"}input: Identity_CreateOrReplaceEmailCredentialInput!) {
                identityCreateOrReplaceEmailCredential(input: ${"$"}input) {
                    __typename
                    ... on Identity_CreateOrReplaceEmailCredentialSuccess {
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
                     ... on Identity_EmailCredentialMatchesExistingError {
                        message
                    }
                }
            }
        """.trimIndent(),
        variables = CreateOrReplaceEmailCredentialVariables(
            input = CreateOrReplaceEmailCredentialInput(
                newEmailAddress = newEmailAddress
            )
        )
    )

    @Serializable
    data class CreateOrReplaceEmailCredentialInput(
        val newEmailAddress: String
    )

    // Serializes as {"input": {...}}, so the key matches the $input variable the mutation
    // declares.
    @Serializable
    data class CreateOrReplaceEmailCredentialVariables(
        val input: CreateOrReplaceEmailCredentialInput
    )

    // The property name must equal the mutation's root field, or deserialization will not find the
    // payload; internal limits access to this module.
    @Serializable
    data class CreateOrReplaceEmailCredentialResponse(
        internal val identityCreateOrReplaceEmailCredential: CreateOrReplaceEmailCredentialPayload
    )
}
