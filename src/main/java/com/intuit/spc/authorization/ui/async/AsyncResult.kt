package com.intuit.spc.authorization.ui.async

/**
 * A simple sealed class that can be used to represent the state of a coroutine launched outside of a suspending function.
 */
internal sealed class AsyncResult<T> {
    /**
     * Error keeps the caught Exception itself, so observers can inspect its type.
     */
    internal data class Success<T>(val result: T) : AsyncResult<T>()
    internal data class Error<T>(val exception: Exception) : AsyncResult<T>()
}
