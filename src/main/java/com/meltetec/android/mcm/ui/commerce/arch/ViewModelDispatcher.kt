/*
 * Gives a ViewModel helpers that run suspend work on the IO dispatcher from dispatcherProvider
 * inside viewModelScope. dataProducer returns its lambda unchanged so it can be passed to
 * tryProduce. tryProduce runs that lambda and delivers either its Data or a Data.Failure to
 * onData. onIo runs fire-and-forget work whose exceptions are logged through Timber and then
 * rethrown.
 */
package com.meltetec.android.mcm.ui.commerce.arch

import com.meltetec.android.mcm.api.DispatcherProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * Generic interface used to leverage the [dataProducer] mechanism for [ViewModel]s.
 */
interface ViewModelDispatcher {
    val dispatcherProvider: DispatcherProvider
    val viewModelScope: CoroutineScope

    fun <T> dataProducer(executable: suspend () -> Data<T>): suspend () -> Data<T> {
        return executable
    }

    fun onIo(producer: suspend () -> Unit) {
        // The handler logs the exception and then rethrows it, so the failure is not silently
        // dropped.
        val exceptionHandler = coroutineExceptionHandler { throw it }

        viewModelScope.launch(dispatcherProvider.io() + exceptionHandler) {
            producer()
        }
    }

    fun <T> tryProduce(
        receiver: suspend () -> Data<T>,
        onData: (Data<T>) -> Unit
    ) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Failures from either producing or delivering the data are reported as a Failure
            val data = try {
                receiver()
            } catch (e: Exception) {
                onData(Data.Failure(e))
                // Returning here keeps onData from being called a second time for one producer
                // failure.
                return@launch
            }

            try {
                onData(data)
            } catch (e: Exception) {
                // If onData also throws on this Failure, that exception escapes the coroutine.
                onData(Data.Failure(e))
            }
        }
    }

    private fun coroutineExceptionHandler(handler: (e: Exception) -> Unit): CoroutineExceptionHandler {
        return object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {

            override fun handleException(context: CoroutineContext, exception: Throwable) =
                when (exception) {
                    is Exception -> {
                        Timber.e(exception)
                        handler(exception)
                    }
                    else -> {
                        Timber.e(exception)
                        throw exception
                    }
                }
        }
    }
}
