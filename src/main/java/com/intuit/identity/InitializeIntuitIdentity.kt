/*
 * Sets up the identity library in one call, passing the caller's metrics and logging choices
 * through.
 */
package com.intuit.identity

import android.content.Context
import com.intuit.identity.internal.IdentityLibrary

fun initializeIntuitIdentity(
    context: Context,
    metricsListener: MetricEventBroadcasterDelegate,
    logLevel: IdentityLogLevel = IdentityLogLevel.Info,
    logListener: IdentityLogListener? = null
) {
    // Risk location collection is always turned on from this entry point.
    IdentityLibrary.initialize(
        context = context,
        metricEventBroadcasterDelegate = metricsListener,
        enableRiskLocationCollection = true,
        logLevel = logLevel,
        logListener = logListener
    )
}
