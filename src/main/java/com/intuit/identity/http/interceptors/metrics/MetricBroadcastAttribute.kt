/*
 * Names the API for metrics, with an optional success override.
 */
package com.intuit.identity.http.interceptors.metrics

import com.intuit.networking.NetworkResponse

data class MetricBroadcastAttribute(
    val apiName: String,
    val overrideSuccess: ((response: NetworkResponse) -> Boolean)?
)
