/*
 * Obtains hydration cookies from a GraphQL-backed service and stores them for the scheme and host
 * of a target URL, with timing and metrics around the work. hydrateWebSession reports an attempt
 * and runs hydrateWebSessionCore inside the stopwatch. It then reports success or failure with the
 * measured duration, the background flag and the last risk-profile status. The core fetches
 * cookies using the device identifier, parses the URL with urlParser and hands the cookies to
 * cookieManager. The service object is created lazily, and metrics default to a broadcaster-based
 * implementation built from the same broadcaster and network state.
 */
package com.intuit.identity.feature.hydration

import com.intuit.identity.AssetAlias
import com.intuit.identity.appfabric.IntuitIdentityPerformanceInteraction
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.hydration.http.graphql.HydrationServiceV3
import com.intuit.identity.http.graphql.GraphQLService
import com.intuit.identity.platform.NetworkState
import com.intuit.identity.telemetry.data.UniqueIdentifier
import com.intuit.identity.telemetry.metrics.MetricEventBroadcaster
import com.intuit.identity.telemetry.performance.Stopwatch
import com.intuit.identity.telemetry.performance.StopwatchResult
import com.intuit.identity.util.cookie.CookieManager
import com.intuit.identity.util.url.AndroidUrlParser
import com.intuit.identity.util.url.UrlParser
import com.intuit.spc.authorization.handshake.internal.http.RiskProfiler

/**
 * Hydrates web sessions with cookies obtained from the Hydration service.
 */
public class HydrationFeature(
    private val graphQLService: GraphQLService,
    private val uniqueIdentifier: UniqueIdentifier,
    private val assetAlias: AssetAlias,
    private val stopwatch: Stopwatch,
    private val metricEventBroadcaster: MetricEventBroadcaster,
    private val networkState: NetworkState,
    private val riskProfiler: RiskProfiler,
    private val urlParser: UrlParser = AndroidUrlParser,
    private val cookieManager: CookieManager,
    identityPerformanceInteraction: IntuitIdentityPerformanceInteraction?,
    private val metrics: HydrationMetrics =
        BroadcastHydrationMetrics(metricEventBroadcaster, networkState)
) {
    /**
     * Built on first access, so constructing the feature creates no service. It shares the
     * urlParser and assetAlias given to this class.
     */
    private val hydrationServiceV3 by lazy {
        HydrationServiceV3(
            graphqlService = graphQLService,
            urlParser = urlParser,
            assetAlias = assetAlias
        )
    }

    /**
     * Fetches hydration cookies for [targetUrl] and [realmId] using [intuitBaggage],
     * then sets those cookies on the base URL of [targetUrl].
     */
    internal suspend fun hydrateWebSession(
        targetUrl: String,
        realmId: String?,
        intuitBaggage: IntuitBaggage?
    ) {
        // Reported before timing starts, so the attempt is logged ahead of any failed or succeeded
        // event for this call.
        metrics.attempted(HydrationMetrics.HydrationType.HydrateWebSession)

        val result = stopwatch.measureExecutionTime {
            hydrateWebSessionCore(targetUrl, realmId, intuitBaggage)
        }
        when (result) {
            is StopwatchResult.Failure<*> -> {
                val stopwatchData = result.stopwatchData
                // Risk status is the profiler's last-profile value turned into a string at report
                // time, not when the request began.
                metrics.failed(
                    HydrationMetrics.HydrationType.HydrateWebSession,
                    stopwatchData.duration,
                    stopwatchData.appEnteredBackgroundDuringExecution,
                    riskProfiler.isLastProfileSuccessful.toString(),
                    result.exception
                )
                // Rethrown after the metric is sent, so callers still receive the original
                // exception.
                throw result.exception
            }
            is StopwatchResult.Success<*> -> {
                val stopwatchData = result.stopwatchData
                metrics.succeeded(
                    HydrationMetrics.HydrationType.HydrateWebSession,
                    stopwatchData.duration,
                    stopwatchData.appEnteredBackgroundDuringExecution,
                    riskProfiler.isLastProfileSuccessful.toString()
                )
            }
        }
    }

    private suspend fun hydrateWebSessionCore(
        targetUrl: String,
        realmId: String?,
        intuitBaggage: IntuitBaggage?
    ) {
        // realmId is passed as accountId and may be null. ivid is read from uniqueIdentifier on
        // each call.
        val hydrationCookies = hydrationServiceV3.createHydrationCookies(
            targetUrl = targetUrl,
            accountId = realmId,
            ivid = uniqueIdentifier.get(),
            intuitBaggage = intuitBaggage
        )
        // Set cookies on base url
        val parsedUrl = urlParser.parse(targetUrl)
        val baseUrl = "${parsedUrl.scheme}://${parsedUrl.host}"
        cookieManager.setCookies(baseUrl, hydrationCookies)
    }

    public companion object
}
