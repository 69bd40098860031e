/*
 * Elapsed time of one measured block and whether the app was backgrounded meanwhile.
 */
package com.intuit.identity.telemetry.performance

import kotlin.time.Duration

data class StopwatchData(
    val duration: Duration,
    val appEnteredBackgroundDuringExecution: Boolean
)
