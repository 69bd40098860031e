package com.intuit.identity.http.graphql

/**
 * The errors a GraphQL response came back with.
 */
class GraphQLException(val errors: List<GraphQLError>) : Exception(errors.joinToString { it.message })
