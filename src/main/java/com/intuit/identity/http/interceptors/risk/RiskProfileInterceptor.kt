/*
 * Adds risk-profiling headers to requests tagged with a RiskProfileAttribute, and passes every
 * other request through unchanged. For a tagged request, it asks the RiskProfiler for header pairs
 * for that context, appends each pair to a rebuilt copy of the request, and proceeds with the
 * copy.
 */
package com.intuit.identity.http.interceptors.risk

import com.intuit.networking.InterceptorChain
import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.NetworkResponse
import com.intuit.networking.proceed
import com.intuit.spc.authorization.handshake.internal.http.RiskProfiler

internal class RiskProfileInterceptor(private val riskProfiler: RiskProfiler) : NetworkInterceptor {
    override suspend fun intercept(chain: InterceptorChain): NetworkResponse {
        // Only the first matching attribute is used. Any later ones are ignored.
        val attribute = chain.request.attributes.filterIsInstance<RiskProfileAttribute>().firstOrNull() ?: return chain.proceed()

        val header = riskProfiler.profilingIdForHttpHeaders(attribute.context)
        val builder = chain.request.buildUpon()
            .also {
                for ((key, value) in header) {
                    it.appendHeader(key, value)
                }
            }

        return chain.proceed(builder.build())
    }
}
