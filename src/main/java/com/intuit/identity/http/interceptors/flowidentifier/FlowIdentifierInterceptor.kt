/*
 * Adds the intuit_flowid header, read from the auth provider, to requests tagged with a
 * FlowIdentifierAttribute. The attribute's type decides whether the provider generates an
 * identifier before the header is read.
 */
package com.intuit.identity.http.interceptors.flowidentifier

import com.intuit.networking.proceed
import com.intuit.identity.Logger
import com.intuit.networking.InterceptorChain
import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.NetworkResponse
import com.intuit.spc.authorization.handshake.internal.http.AuthProvider

class FlowIdentifierInterceptor(
    private val authProvider: AuthProvider
) : NetworkInterceptor {
    override suspend fun intercept(chain: InterceptorChain): NetworkResponse {
        val attribute = chain.request.attributes.filterIsInstance<FlowIdentifierAttribute>().firstOrNull() ?: return chain.proceed()
        val builder = chain.request.buildUpon()

        // Other types trigger no generation and use whatever flowId the provider already holds.
        when (attribute.flowIdentifierType) {
            FlowIdentifierType.GenerateFlowIdentifierIfRequired ->
                authProvider.generateFlowIdentifierIfRequired()
            FlowIdentifierType.GenerateFlowIdentifier ->
                authProvider.generateFlowIdentifier()
            else -> {}
        }

        if (authProvider.flowId == null) {
            // With no flowId the error is logged and the untouched original request is sent.
            Logger.getInstance().logError("flowId is null")
            return chain.proceed()
        }
        builder.appendHeader("intuit_flowid", authProvider.flowId!!)

        return chain.proceed(builder.build())
    }
}
