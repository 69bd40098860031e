package com.intuit.spc.authorization.ui.async

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Simple utility function which will run the supplied code within [launch] and post the result to the
 * supplied LiveData when done
 *
 * @param liveData the LiveData that will be notified when the code is complete
 * @param action the code that will be run in this call
 *
 * @return the [Job] that was launched
 */
internal inline fun <T> CoroutineScope.launchForAsyncResult(
    liveData: MutableLiveData<AsyncResult<T>>,
    crossinline action: suspend () -> T
) = launch {
    // Any Exception from action becomes an Error instead of propagating out of the launched job.
    val asyncResult = try {
        AsyncResult.Success(action())
    } catch (exception: Exception) {
        AsyncResult.Error(exception)
    }

    // postValue works from any dispatcher. Observers get the value on the main thread, and only
    // the latest pending value is kept.
    liveData.postValue(asyncResult)
}
