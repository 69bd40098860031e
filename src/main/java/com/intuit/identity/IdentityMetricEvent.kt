package com.intuit.identity

/**
 * An event indicating a metric occurrence.
 *
 * @property name The name of the metric.
 * @property attributes The key-value pairs indicating the particulars of the event.
 * @property context The key-value pairs that make up the context for the event.
 */
public data class IdentityMetricEvent(
    val name: String,
    val attributes: Map<String, Any>,
    val context: Map<String, Any>
)
