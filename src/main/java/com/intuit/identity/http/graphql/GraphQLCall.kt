/*
 * Describes a builder for one GraphQL call. Each setting returns a GraphQLCall of the same
 * response type, so settings chain before execute sends the request. How headers, baggage, risk
 * profiling, metrics, authorization, flow id and remediation skipping are applied is up to the
 * implementation.
 */
package com.intuit.identity.http.graphql

import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.http.interceptors.authorization.AuthorizationCredentialType
import com.intuit.identity.http.interceptors.flowidentifier.FlowIdentifierType
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext

/**
 * A GraphQL call being set up: each setting returns the call, and [execute] sends it.
 */
interface GraphQLCall<TResponse> {
    suspend fun execute(): GraphQLResponse<TResponse>

    fun header(name: String, value: String?): GraphQLCall<TResponse>

    fun intuitBaggageHeader(intuitBaggage: IntuitBaggage?): GraphQLCall<TResponse>

    fun riskProfile(context: RiskProfilerCallingContext): GraphQLCall<TResponse>

    fun broadcastMetric(apiName: String): GraphQLCall<TResponse>

    fun authorization(credentialType: AuthorizationCredentialType): GraphQLCall<TResponse>

    fun flowIdentifier(flowIdentifierType: FlowIdentifierType): GraphQLCall<TResponse>

    fun skipRemediations(): GraphQLCall<TResponse>
}
