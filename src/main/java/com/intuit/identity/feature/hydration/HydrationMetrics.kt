/*
 * Defines the hydration metric contract: an attempt event, then either a failure carrying the
 * exception or a success, each tagged with a HydrationType.
 */
package com.intuit.identity.feature.hydration

import kotlin.time.Duration

public interface HydrationMetrics {

    public enum class HydrationType {
        HydrationUrl,
        HydrateWebSession;

        /**
         * Metric object names. The broadcast implementation prefixes its event names with these.
         */
        public val metricsObject: String
            get() = when (this) {
                HydrationUrl -> "oii_hydration_url"
                HydrateWebSession -> "oii_hydrate_web_session"
            }
    }

    public fun attempted(type: HydrationType)

    public fun failed(
        type: HydrationType,
        duration: Duration,
        wasAppBackgrounded: Boolean,
        lastRiskProfileStatus: String,
        exception: Exception
    )

    public fun succeeded(
        type: HydrationType,
        duration: Duration,
        wasAppBackgrounded: Boolean,
        lastRiskProfileStatus: String
    )
}
