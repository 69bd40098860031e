/*
 * Handles uncaught coroutine failures for a request. It converts the exception using
 * stackTraceDogTag, logs the result through Timber, and posts a failure Resource to the LiveData
 * when one was given.
 */
package com.meltetec.android.mcm.util.networking

import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.extensions.attemptConvertToRetrofitExceptionWithDogTag

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

class RequestCoroutineExceptionHandler<T>(
    val liveData: ResourceLiveData<T>?,
    val stackTraceDogTag: Throwable
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val convertedException = exception.attemptConvertToRetrofitExceptionWithDogTag(stackTraceDogTag)
        Timber.e(convertedException)
        // postValue can be called from any thread, and the handler runs on whichever thread the
        // coroutine failed on; a null liveData means the failure is only logged.
        liveData?.postValue(Resource.failure(liveData, convertedException))
    }
}
