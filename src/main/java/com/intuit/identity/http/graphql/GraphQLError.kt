package com.intuit.identity.http.graphql

import kotlinx.serialization.Serializable

/**
 * GraphQLError
 * @property message A message describing the error
 * @property path The path of the response element that experienced the error.
 * @property extensions Custom information that the GraphQL API can add to an error.
 * @property locations An array of locations within the GraphQL query document
 * where the error occurred.
 */
@Serializable
data class GraphQLError(
    val message: String,
    val path: List<String>?,
    val locations: List<GraphQLErrorLocation>?,
    val extensions: GraphQLExtensions?
)
