package com.intuit.identity.http.graphql

/**
 * One GraphQL operation: the query it sends, with variables of type [T], and the data type [R] it
 * answers with.
 */
interface GraphQLRequest<T, R> {
    val query: GraphQLQuery<T>
}
