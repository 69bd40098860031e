package com.intuit.identity.http.graphql

import kotlinx.serialization.Serializable

/**
 * The contract for a generic query object sent to the GraphQL endpoint.
 * @param T The type of object representing the parameters sent in this query.
 */
@Serializable
data class GraphQLQuery<T>(
	val query: String,
	val variables: T
)
