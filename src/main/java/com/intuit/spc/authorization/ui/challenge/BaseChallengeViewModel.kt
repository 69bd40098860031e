package com.intuit.spc.authorization.ui.challenge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseChallengeViewModel(val metricsContext: MetricsContext?) : ViewModel() {

    val isInProgress = MutableLiveData<Boolean>(false)
    val isInteractionEnabled = MutableLiveData<Boolean>(true)
    val error = MutableLiveData<Throwable>(null)

    /**
     * Screen load is reported once per model instance, at construction, and skipped when
     * metricsContext is null.
     */
    init {
        metricsContext?.broadcastScreenLoaded()
    }

    open fun errorDismissed() {
        isInteractionEnabled.value = true
        error.value = null
    }

    /**
     * Executes an async block in the view model scope.
     *
     * Should only ever be called from within a [ViewModel] to perform long running operations
     * without blocking the main thread.
     *
     * Callers are allowed to capture variables from their scope.
     * @param action the block to be executed in a coroutine
     */
    fun apiCall(action: suspend () -> Unit) = apiCall(null, null, action, null)

    /**
     * Executes an async block in the view model scope, with an optional error handler.
     *
     * Should only ever be called from within a [ViewModel] to perform long running operations
     * without blocking the main thread.
     *
     * Callers are allowed to capture variables from their scope.
     * @param action the block to be executed in a coroutine
     * @param handleError an optional error handler, returns true if error handled. Otherwise false.
     */
    fun apiCall(action: suspend () -> Unit, handleError: ((Throwable) -> Boolean)?) =
        apiCall(null, null, action, handleError)

    /**
     * Executes an async block in the view model scope, broadcasting the given metrics.
     *
     * Should only ever be called from within a [ViewModel] to perform long running operations
     * without blocking the main thread.
     *
     * Callers are allowed to capture variables from their scope.
     * @param metricsSuccessEventName the name of the metric to broadcast if the API call completed successfully
     * @param metricsFailureEventName the name of the metric to broadcast if the API call failed
     * @param action the block to be executed in a coroutine
     */
    fun apiCall(
        metricsSuccessEventName: MetricsEventName,
        metricsFailureEventName: MetricsEventName,
        action: suspend () -> Unit
    ) = apiCall(metricsSuccessEventName, metricsFailureEventName, action, null)

    /**
     * Executes an async block in the view model scope, with an optional error handler.
     *
     * Should only ever be called from within a [ViewModel] to perform long running operations
     * without blocking the main thread.
     *
     * Callers are allowed to capture variables from their scope.
     * @param metricsSuccessEventName the name of the metric to broadcast if the API call completed successfully
     * @param metricsFailureEventName the name of the metric to broadcast if the API call failed
     * @param action the block to be executed in a coroutine
     * @param handleError an optional error handler, returns true if error handled. Otherwise false.
     */
    fun apiCall(
        metricsSuccessEventName: MetricsEventName?,
        metricsFailureEventName: MetricsEventName?,
        action: suspend () -> Unit,
        handleError: ((Throwable) -> Boolean)?
    ) {
        // Set on the calling thread, which must be the main thread. Only the failure path below
        // resets it; on success it stays true unless the action clears it.
        isInProgress.value = true
        // action runs on the IO dispatcher, so LiveData updates inside it must use postValue or
        // switch to Main.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                action()
                // Sent only after action returns without throwing; an exception from the broadcast
                // itself lands in the catch below, like an action failure.
                metricsSuccessEventName?.let { successEventName -> metricsContext?.broadcastApiEvent(successEventName) }
            } catch (ex: Throwable) {
                // Sent from the IO thread, tagged with the package of the concrete subclass, or
                // null if it has none.
                metricsFailureEventName?.let { failureEventName ->
                    metricsContext?.broadcastError(
                        failureEventName,
                        javaClass.`package`?.name,
                        ex
                    )
                }
                // LiveData values may only be set on the main thread.
                withContext(Dispatchers.Main) {
                    // A handler returning true keeps the error out of error; a null handler or
                    // false publishes it.
                    if (handleError?.invoke(ex) != true) {
                        error.value = ex
                    }

                    isInProgress.value = false
                }
            }
        }
    }
}
