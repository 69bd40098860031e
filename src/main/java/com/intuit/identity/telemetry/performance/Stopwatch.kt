/*
 * Times a block with a Clock while a temporary lifecycle observer records whether the app went to
 * the background. measureExecutionTime registers the observer and reads the clock before and after
 * the block. It wraps the block's value or thrown Exception, builds StopwatchData from the elapsed
 * time and the flag, then unregisters the observer and returns a StopwatchResult.
 */
package com.intuit.identity.telemetry.performance

import com.intuit.identity.components.lifecycle.AppLifecycleController
import com.intuit.identity.components.lifecycle.AppLifecycleObserver
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlinx.datetime.Clock

class Stopwatch(
    val appLifecycleController: AppLifecycleController,
    val clock: Clock = Clock.System
) {
    /**
     * Measures the execution time of [action] and checks whether the app entered the background during it.
     * Similar to [measureTimedValue], returns a [StopwatchResult]: the value, or the exception that
     * [action] threw, with its [StopwatchData].
     */
    @OptIn(ExperimentalContracts::class)
    inline fun <T> measureExecutionTime(action: Stopwatch.() -> T): StopwatchResult {
        // The contract treats the action as run exactly once, so callers can initialise vals
        // captured inside it.
        contract {
            callsInPlace(action, InvocationKind.EXACTLY_ONCE)
        }
        var appEnteredBackgroundDuringExecution = false
        val lifecycleObserver = object : AppLifecycleObserver {
            override fun onAppEnterBackground() {
                // Set from the observer callback and copied into StopwatchData once the action
                // returns.
                appEnteredBackgroundDuringExecution = true
            }
        }
        appLifecycleController.addLifecycleObserver(lifecycleObserver)
        val mark = clock.now()
        val outcome = try {
            Result.success(action())
        } catch (exception: Exception) {
            Result.failure(exception)
        }
        val stopwatchResult = StopwatchData(
            duration = clock.now() - mark,
            appEnteredBackgroundDuringExecution = appEnteredBackgroundDuringExecution
        )
        appLifecycleController.removeLifecycleObserver(lifecycleObserver)
        return outcome.fold(
            onSuccess = { StopwatchResult.Success(it, stopwatchResult) },
            onFailure = { StopwatchResult.Failure<T>(it as Exception, stopwatchResult) }
        )
    }
}
