/*
 * Turns each hydration lifecycle step into one broadcast metric event, named by joining the type's
 * metricsObject with the step, such as "oii_hydrate_web_session:failed". Each event reads the
 * current connection type from networkState when it is sent, and the companion's stringValue maps
 * that type to a string. Failed and succeeded events add the duration in seconds, the backgrounded
 * flag and the risk-profile status. Failed events also merge in the exception's attributes.
 */
package com.intuit.identity.feature.hydration

import com.intuit.identity.platform.NetworkState
import com.intuit.identity.telemetry.metrics.MetricEventBroadcaster
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * An implementation of [HydrationMetrics] that broadcasts events
 * through [MetricEventBroadcaster].
 */
public class BroadcastHydrationMetrics(
    private val metricsEventBroadcaster: MetricEventBroadcaster,
    private val networkState: NetworkState
) : HydrationMetrics {

    /**
     * Carries only network type, action and object. No duration or risk status is attached to an
     * attempt.
     */
    override fun attempted(type: HydrationMetrics.HydrationType) {
        metricsEventBroadcaster.broadcast(
            eventName = type.metricsObject + ":attempted",
            attributes = mapOf(
                MetricsAttributeName.NETWORK_TYPE to networkState.getConnectionType().stringValue,
                MetricsAttributeName.ACTION to "attempted",
                MetricsAttributeName.OBJECT to type.metricsObject
            )
        )
    }

    override fun failed(
        type: HydrationMetrics.HydrationType,
        duration: Duration,
        wasAppBackgrounded: Boolean,
        lastRiskProfileStatus: String,
        exception: Exception
    ) {
        // The exception's attributes are joined with Map plus. If any of them reuses a key from
        // the literal map, the exception's value replaces the earlier one.
        metricsEventBroadcaster.broadcast(
            eventName = type.metricsObject + ":failed",
            attributes = mapOf(
                MetricsAttributeName.NETWORK_TYPE to networkState.getConnectionType().stringValue,
                MetricsAttributeName.RISK_PROFILER_SESSION_ID_RETRIEVAL_STATUS to lastRiskProfileStatus,
                MetricsAttributeName.ACTION to "failed",
                MetricsAttributeName.OBJECT to type.metricsObject,
                MetricsAttributeName.TIME_MEASUREMENT to duration.toDouble(DurationUnit.SECONDS),
                MetricsAttributeName.APP_WAS_BACKGROUNDED to wasAppBackgrounded
            ) + MetricEventBroadcaster.asMetricAttributes(exception)
        )
    }

    override fun succeeded(
        type: HydrationMetrics.HydrationType,
        duration: Duration,
        wasAppBackgrounded: Boolean,
        lastRiskProfileStatus: String
    ) {
        // Sends the same attributes as a failure but without exception data. Duration goes out as
        // a Double of seconds, so 250 milliseconds is sent as 0.25.
        metricsEventBroadcaster.broadcast(
            eventName = type.metricsObject + ":succeeded",
            attributes = mapOf(
                MetricsAttributeName.ACTION to "succeeded",
                MetricsAttributeName.OBJECT to type.metricsObject,
                MetricsAttributeName.NETWORK_TYPE to networkState.getConnectionType().stringValue,
                MetricsAttributeName.TIME_MEASUREMENT to duration.toDouble(DurationUnit.SECONDS),
                MetricsAttributeName.APP_WAS_BACKGROUNDED to wasAppBackgrounded,
                MetricsAttributeName.RISK_PROFILER_SESSION_ID_RETRIEVAL_STATUS to lastRiskProfileStatus
            )
        )
    }

    public companion object {
        /**
         * Extension property that gives the metric label for a connection type. None becomes
         * "disconnected" and Ethernet becomes "wiredEthernet". The when has no else branch, so any
         * new ConnectionType needs a case here for this to compile.
         */
        public val NetworkState.ConnectionType.stringValue: String
            get() = when (this) {
                NetworkState.ConnectionType.None -> "disconnected"
                NetworkState.ConnectionType.Unknown -> "unknown"
                NetworkState.ConnectionType.Cellular -> "cellular"
                NetworkState.ConnectionType.Wifi -> "wifi"
                NetworkState.ConnectionType.Ethernet -> "wiredEthernet"
            }
    }
}
