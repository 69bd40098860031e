/*
 * Broadcasts one API-request metric event for each request tagged with a MetricBroadcastAttribute,
 * whether the call returns or throws. intercept runs the rest of the chain and passes the request,
 * the attribute, and any response or exception to broadcastApiRequest, which sends the event with
 * the asset alias as offering id. Exceptions are rethrown after broadcasting, so callers see the
 * same outcome.
 */
package com.intuit.identity.http.interceptors.metrics

import com.intuit.networking.proceed
import com.intuit.identity.AssetAlias
import com.intuit.identity.Logger
import com.intuit.identity.http.interceptors.NetworkResponseException
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.filterNotNull
import com.intuit.networking.InterceptorChain
import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.NetworkRequest
import com.intuit.networking.NetworkResponse
import com.intuit.networking.isSuccessful
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName

class ApiRequestMetricBroadcastInterceptor(
    private val assetAlias: AssetAlias,
    private val metricsEventBroadcaster: MetricsEventBroadcaster = MetricsEventBroadcaster,
    private val logger: Logger = Logger
) : NetworkInterceptor {

    override suspend fun intercept(chain: InterceptorChain): NetworkResponse {
        val config = chain.request.attributes
            .filterIsInstance<MetricBroadcastAttribute>()
            .firstOrNull() ?: return chain.proceed()

        return try {
            val response = chain.proceed()
            broadcastApiRequest(chain.request, config, response, null)
            response
        } catch (exception: Exception) {
            // A thrown NetworkResponseException still supplies its response, so the status code is
            // recorded; other exceptions report only their message.
            broadcastApiRequest(chain.request, config, (exception as? NetworkResponseException)?.response, exception)
            throw exception
        }
    }

    fun broadcastApiRequest(
        request: NetworkRequest,
        config: MetricBroadcastAttribute,
        response: NetworkResponse?,
        e: Exception?
    ) {
        try {
            // Header lookups may yield null when a header is absent; filterNotNull is applied to
            // the map before each broadcast.
            val attributes = mutableMapOf(
                MetricsAttributeName.API_PATH to request.url,
                MetricsAttributeName.API_NAME to config.apiName,
                MetricsAttributeName.EVENT_CATEGORY to MetricsEventName.API_REQUEST.value,
                MetricsAttributeName.TRANSACTION_ID to request.headers["intuit_tid"],
                MetricsAttributeName.FLOW_ID to request.headers["intuit_flowid"],
            )

            e?.let {
                attributes[MetricsAttributeName.ERROR_DESCRIPTION] = it.message
            }
            response?.let {
                attributes[MetricsAttributeName.HTTP_STATUS_CODE] = it.statusCode.toString()

                // An unsuccessful response counts as an error unless overrideSuccess returns true;
                // a null override counts as no override. For example, a 404 whose override returns
                // true gets no ERROR_CODE unless an exception was also thrown.
                if (!it.isSuccessful() && config.overrideSuccess?.invoke(it) != true) {
                    attributes[MetricsAttributeName.ERROR_CODE] = it.statusCode.toString()

                    metricsEventBroadcaster.broadcastEvent(
                        eventName = MetricsEventName.API_REQUEST.value,
                        attributes.filterNotNull(),
                        offeringId = assetAlias.value
                    )
                    // Returning here keeps each call to a single broadcast.
                    return
                } else if (e != null) {
                    attributes[MetricsAttributeName.ERROR_CODE] = it.statusCode.toString()
                }
            }

            metricsEventBroadcaster.broadcastEvent(
                eventName = MetricsEventName.API_REQUEST.value,
                attributes.filterNotNull(),
                offeringId = assetAlias.value
            )

        } catch (e: Exception) {
            // Broadcast failures are logged and swallowed so metrics never change the request's
            // result.
            logger.logError("Failed to broadcast API request for ${request.url}")
            logger.log(e)
        }
    }
}
