/*
 * Outcome of a measured block: its value or the Exception it threw, paired with timing data.
 */
package com.intuit.identity.telemetry.performance

sealed class StopwatchResult {
    class Success<T> (
        val result: T,
        val stopwatchData: StopwatchData
    ) : StopwatchResult()
    class Failure<T> (
        val exception: Exception,
        val stopwatchData: StopwatchData
    ) : StopwatchResult()
}
