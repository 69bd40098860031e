package com.intuit.identity.http.graphql

import kotlinx.serialization.Serializable

/**
 * Unsigned fields, so a line or column is never negative.
 */
@Serializable
/**
 * GraphQLErrorLocation
 * @property line The line in the GraphQL query that
 * experienced the error.
 * @property column The column of query line where the
 * error occurred.
 */
data class GraphQLErrorLocation(
    val line: UInt,
    val column: UInt
)
