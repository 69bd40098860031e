package com.intuit.networking.remediation

import com.intuit.networking.InterceptorChain
import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.NetworkResponse

/**
 * A response that names remediations in its intuit_remediations header (comma separated ids) is
 * remediated through the controller, and the request is sent again with the headers that the
 * remediations gave. A request carrying [SkipRemediationsAttribute] gets its response as is; one
 * the user cancels ends in [RemediationCanceledException].
 */
class RemediationNetworkInterceptor(
    private val remediationController: RemediationController
) : NetworkInterceptor {

    override suspend fun intercept(chain: InterceptorChain): NetworkResponse {
        val request = chain.request
        val response = chain.proceed(request)
        if (request.attributes.contains(SkipRemediationsAttribute)) return response

        val remediationIds = response.headers[REMEDIATIONS_HEADER]
            ?.split(',')
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            .orEmpty()
        if (remediationIds.isEmpty()) return response

        return when (val result = remediationController.remediate(remediationIds, request.attributes)) {
            is RemediationController.RemediateResult.UserCanceled -> {
                response.close()
                throw RemediationCanceledException
            }
            is RemediationController.RemediateResult.Success -> {
                response.close()
                val retry = request.buildUpon()
                result.headersToAdd.forEach { (name, value) -> retry.appendHeader(name, value.toString()) }
                chain.proceed(retry.build())
            }
        }
    }

    companion object {
        const val REMEDIATIONS_HEADER = "intuit_remediations"
    }
}
