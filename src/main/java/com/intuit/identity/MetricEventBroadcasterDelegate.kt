package com.intuit.identity

/**
 * Receives each metric event the library broadcasts (the app's metrics listener).
 */
interface MetricEventBroadcasterDelegate {
    fun eventOccurred(event: IdentityMetricEvent)
}
