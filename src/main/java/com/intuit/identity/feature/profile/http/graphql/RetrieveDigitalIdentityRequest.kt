/*
 * Builds a fixed GraphQL request that fetches the caller's digital identity, meaning its username,
 * pseudonym ID and credential list, and maps the reply onto serializable Kotlin types. The query
 * takes no arguments, so its variables are an empty object. The response nests identity,
 * credential connection, edges and nodes. Each node decodes into one variant of a sealed
 * credential type.
 */
package com.intuit.identity.feature.profile.http.graphql

import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class RetrieveDigitalIdentityRequest : GraphQLRequest<RetrieveDigitalIdentityRequest.RetrieveDigitalIdentityRequestVariables, RetrieveDigitalIdentityRequest.RetrieveDigitalIdentityResponse> {
    /**
     * With no query arguments, the variables object carries nothing.
     */
    override val query: GraphQLQuery<RetrieveDigitalIdentityRequestVariables> = GraphQLQuery(
        query =
        """query {
    identityDigitalIdentity {
        username
        pseudonymId
        credentials {
            edges {
                node {
                    __typename
                    ... on Identity_EmailCredential { 
                           emailAddress
                    }
                    ... on Identity_PhoneCredential { 
                           phoneNumber 
                    }
                    ... on Identity_PasswordCredential {
                           __typename
                    }
                }
            }
        }
    }
}""", variables = RetrieveDigitalIdentityRequestVariables
    )

    @Serializable
    object RetrieveDigitalIdentityRequestVariables

    @Serializable
    data class RetrieveDigitalIdentityResponse(val identityDigitalIdentity: IdentityDigitalIdentity)

    /**
     * A missing or null pseudonymId fails decoding, while username may be null.
     */
    @Serializable
    data class IdentityDigitalIdentity(
        val username: String?,
        val pseudonymId: String,
        val credentials: Credentials
    )


    @Serializable
    data class Credentials(
        val edges: List<Edge>
    )

    /**
     * An edge whose node is null decodes as null instead of failing.
     */
    @Serializable
    data class Edge(
        val node: IdentityCredential?
    )

    /**
     * Each SerialName equals the GraphQL type name that the query's fragments select alongside
     * __typename.
     */
    @Serializable
    sealed interface IdentityCredential {
        @Serializable
        @SerialName("Identity_PhoneCredential")
        data class PhoneCredential(val phoneNumber: String?) : IdentityCredential

        @Serializable
        @SerialName("Identity_EmailCredential")
        data class EmailCredential(val emailAddress: String?) : IdentityCredential

        /**
         * The query selects only __typename for this type, so it has no fields.
         */
        @Serializable
        @SerialName("Identity_PasswordCredential")
        object PasswordCredential : IdentityCredential
    }
}
