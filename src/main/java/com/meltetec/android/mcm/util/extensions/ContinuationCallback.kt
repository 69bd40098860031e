/*
 * Adapts an OkHttp async call to a cancellable coroutine: a response resumes the continuation with
 * it, and an IOException resumes it with the exception unless the call was cancelled. Invoking the
 * object as a cancellation handler cancels the call.
 */
package com.meltetec.android.mcm.util.extensions

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ContinuationCallback(private val call: Call, private val continuation: CancellableContinuation<Response>) : okhttp3.Callback,
    Function1<Throwable?, Unit> {

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call, e: IOException) {
        // Don't bother with resuming the continuation if it is already cancelled.
        if (call.isCanceled()) return
        continuation.resumeWithException(e)
    }

    override fun invoke(cause: Throwable?) {
        try {
            // Any Throwable from cancel is swallowed, so the handler itself never throws.
            call.cancel()
        } catch (ex: Throwable) {
            //Ignore cancel exception
        }
    }
}
