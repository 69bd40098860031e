/*
 * Passes each request through, then checks the response: a 403 HTML response from a host whose
 * Server header starts with awselb/, for an e2e or internal URL, becomes a
 * NetworkCommunicationException asking the user to connect to VPN.
 */
package com.intuit.identity.http.interceptors.error

import com.intuit.networking.InterceptorChain
import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.NetworkResponse
import com.intuit.networking.proceed
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException

internal object VpnRestrictedErrorInterceptor : NetworkInterceptor {
    override suspend fun intercept(chain: InterceptorChain): NetworkResponse {
        val response = chain.proceed()

        // Content-Type must equal text/html exactly, so a value with a charset suffix does not
        // match.
        if (response.statusCode == 403
            && isRestrictedAvailabilityUrl(chain.request.url)
            && response.headers["Server"]?.startsWith("awselb/") == true
            && response.headers["Content-Type"] == "text/html"
        ) {
            throw NetworkCommunicationException(
                response.statusCode,
                "Server error status code: ${response.statusCode}. Please make sure you are connected to VPN."
            )
        }

        return response
    }

    /**
     * A plain substring test on the whole URL, so either marker matches anywhere, including the
     * path or query.
     */
    fun isRestrictedAvailabilityUrl(url: String) =
        url.contains("-e2e") || url.contains("identityinternal")

}
