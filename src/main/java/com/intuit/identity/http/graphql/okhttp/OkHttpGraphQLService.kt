/*
 * Builds GraphQL calls by posting the request's query through an OkHttpService, serialized as a
 * GraphQLQuery around the serializer for T. The resulting call is wrapped in an OkHttpGraphQLCall
 * that decodes replies with the response serializer.
 */
package com.intuit.identity.http.graphql.okhttp

import com.intuit.identity.http.graphql.GraphQLCall
import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import com.intuit.identity.http.graphql.GraphQLService
import com.intuit.identity.http.okhttp.OkHttpService
import kotlinx.serialization.KSerializer

/**
 * Service that sends GraphQL requests through an [OkHttpService].
 */
class OkHttpGraphQLService(private val okHttpService: OkHttpService) : GraphQLService {
    override suspend fun <T, R> request(
        request: GraphQLRequest<T, R>,
        requestSerializer: KSerializer<T>,
        responseSerializer: KSerializer<R>
    ): GraphQLCall<R> {
        return OkHttpGraphQLCall(
            okHttpService.post(request.query, GraphQLQuery.serializer(requestSerializer)),
            responseSerializer
        )
    }

    /**
     * Read once from the wrapped service when this object is constructed.
     */
    override val serverUrl: String = okHttpService.serverUrl
}
