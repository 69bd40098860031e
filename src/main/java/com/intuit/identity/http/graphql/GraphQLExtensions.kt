package com.intuit.identity.http.graphql

import kotlinx.serialization.Serializable

/**
 * The contract for an error extensions object returned by a GraphQL error.
 */
@Serializable
data class GraphQLExtensions(
	val errorCode: String?,
	val errorDetail: String?,
	val debugInfo: String?,
	val errorType: String?,
	val debugUri: String?
)
