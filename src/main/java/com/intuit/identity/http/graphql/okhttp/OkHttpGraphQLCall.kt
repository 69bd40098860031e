/*
 * Adapts an OkHttpCall to the GraphQLCall interface: every configuration method passes its setting
 * on to the wrapped call and returns this same object, so settings can be chained. Execute runs
 * the wrapped call and decodes the body as a GraphQLResponse built around the caller's data
 * serializer. It then copies the HTTP response headers into the response's mutable headers field.
 */
package com.intuit.identity.http.graphql.okhttp

import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.http.graphql.GraphQLCall
import com.intuit.identity.http.graphql.GraphQLResponse
import com.intuit.identity.http.interceptors.authorization.AuthorizationCredentialType
import com.intuit.identity.http.interceptors.flowidentifier.FlowIdentifierType
import com.intuit.identity.http.okhttp.OkHttpCall
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext
import kotlinx.serialization.KSerializer

/**
 * GraphQL call that is executed through an [OkHttpCall].
 */
class OkHttpGraphQLCall<TResponse>(private val okHttpCall: OkHttpCall, private val responseSerializer: KSerializer<TResponse>) :
    GraphQLCall<TResponse> {
    override suspend fun execute(): GraphQLResponse<TResponse> {
        // The serializer is the generated one for the generic GraphQLResponse, parameterized with
        // the serializer for the data type.
        val response = okHttpCall.execute<GraphQLResponse<TResponse>>(
            GraphQLResponse.serializer(responseSerializer)
        )
        // Expose the HTTP response headers on the GraphQL response
        response.body.headers = response.headers
        // Headers are left out of GraphQLResponse equality and hashing, so two responses with the
        // same data and errors compare equal whatever their headers.
        return response.body
    }

    override fun header(name: String, value: String?): GraphQLCall<TResponse> {
        okHttpCall.header(name, value)
        return this
    }

    override fun intuitBaggageHeader(intuitBaggage: IntuitBaggage?): GraphQLCall<TResponse> {
        // A null baggage adds no header.
        intuitBaggage?.let { it: IntuitBaggage -> okHttpCall.header("intuit_baggage", it.toHeader()) }
        return this
    }

    override fun riskProfile(context: RiskProfilerCallingContext): GraphQLCall<TResponse> {
        okHttpCall.riskProfile(context)
        return this
    }

    override fun broadcastMetric(apiName: String): GraphQLCall<TResponse> {
        okHttpCall.broadcastMetric(apiName)
        return this
    }

    override fun authorization(credentialType: AuthorizationCredentialType): GraphQLCall<TResponse> {
        okHttpCall.authorization(credentialType)
        return this
    }

    override fun flowIdentifier(flowIdentifierType: FlowIdentifierType): GraphQLCall<TResponse> {
        okHttpCall.flowIdentifier(flowIdentifierType)
        return this
    }

    override fun skipRemediations(): GraphQLCall<TResponse> {
        okHttpCall.skipRemediations()
        return this
    }
}
