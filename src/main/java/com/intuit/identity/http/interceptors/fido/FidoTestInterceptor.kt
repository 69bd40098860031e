/*
 * Adds test-only remediation headers to requests tagged with a FidoTestAttribute, using the
 * configured remediation value; untagged requests pass on unchanged.
 */
package com.intuit.identity.http.interceptors.fido

import com.intuit.identity.IdentityConfiguration
import com.intuit.networking.InterceptorChain
import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.NetworkResponse
import com.intuit.networking.proceed

class FidoTestInterceptor(
    private val testingConfiguration: IdentityConfiguration.TestingConfiguration
) : NetworkInterceptor {
    override suspend fun intercept(chain: InterceptorChain): NetworkResponse {
        chain.request.attributes.filterIsInstance<FidoTestAttribute>().firstOrNull()
            ?: return chain.proceed()

        val requestBuilder = chain.request.buildUpon()

        // Both headers are added only when a remediation is configured; otherwise the request is
        // rebuilt with no extra headers.
        testingConfiguration.fidoTestRemediation?.let {
            requestBuilder.appendHeader("intuit_testonly", "true")
            requestBuilder.appendHeader("intuit_test_remediation", it.value)
        }

        return chain.proceed(requestBuilder.build())
    }
}
