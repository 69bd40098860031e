package com.intuit.identity.http.graphql

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * Sends GraphQL requests to one endpoint.
 */
interface GraphQLService {
    suspend fun <T, R> request(
        request: GraphQLRequest<T, R>,
        requestSerializer: KSerializer<T>,
        responseSerializer: KSerializer<R>
    ): GraphQLCall<R>

    val serverUrl: String
}

/** The same, with the serializers of the variable and data types. */
suspend inline fun <reified T, reified R> GraphQLService.request(graphQLRequest: GraphQLRequest<T, R>): GraphQLCall<R> =
    request(graphQLRequest, serializer<T>(), serializer<R>())
