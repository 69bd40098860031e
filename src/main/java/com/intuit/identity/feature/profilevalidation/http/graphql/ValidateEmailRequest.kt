/*
 * Builds a GraphQL request that asks for validation of one email address and describes how the
 * reply is decoded. The constructor's email is wrapped in input and variables objects and sent
 * with a query that selects fields per result type. The reply's result is a sealed interface whose
 * three variants carry serial names matching the query's fragment types.
 */
package com.intuit.identity.feature.profilevalidation.http.graphql

import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ValidateEmailRequest(email: String) : GraphQLRequest<ValidateEmailRequest.ValidateEmailVariables, ValidateEmailRequest.ValidateEmailResponse> {
    override val query: GraphQLQuery<ValidateEmailVariables> = GraphQLQuery(
        query = """
            query identityValidateEmail(${'$'}input: Identity_ValidateEmailInput!) {
                identityValidateEmail(identity_ValidateEmailInput: ${'$'}input) {
                    __typename
                    ... on Identity_ValidateEmailSuccess {
                        status
                    }
                    ... on Identity_ValidateEmailError {
                        code
                        suggestedEmail
                    }
                    ... on Identity_ValidateEmailWarning {
                        code
                        suggestedEmail
                    }
                }
            }
        """.trimIndent(),
        variables = ValidateEmailVariables(
            input = ValidateEmailInput(
                email = email
            )
        )
    )

    @Serializable
    data class ValidateEmailVariables(val input: ValidateEmailInput)

    @Serializable
    data class ValidateEmailResponse(val identityValidateEmail: ValidateEmailResult)

    /**
     * Each variant's SerialName must equal a type named in the query's fragments, so renaming one
     * side alone breaks the match.
     */
    @Serializable
    sealed interface ValidateEmailResult {
        @Serializable
        @SerialName("Identity_ValidateEmailSuccess")
        data class ValidateEmailSuccess(val status: String) : ValidateEmailResult

        // Error and Warning share fields, and suggestedEmail is nullable because the reply may
        // carry null for it.
        @Serializable
        @SerialName("Identity_ValidateEmailError")
        data class ValidateEmailError(val code: String, val suggestedEmail: String?) : ValidateEmailResult

        @Serializable
        @SerialName("Identity_ValidateEmailWarning")
        data class ValidateEmailWarning(val code: String, val suggestedEmail: String?) : ValidateEmailResult
    }

    @Serializable
    data class ValidateEmailInput(val email: String)
}
