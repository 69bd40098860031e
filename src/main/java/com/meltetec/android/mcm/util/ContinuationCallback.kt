/*
 * Bridges an asynchronous OkHttp call to a suspended coroutine: the OkHttp callback methods resume
 * the continuation, and, as a (Throwable?) -> Unit, the same object can serve as a cancellation
 * handler that cancels the call.
 */
package com.meltetec.android.mcm.util

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ContinuationCallback(private val call: Call, private val continuation: CancellableContinuation<Response>) : Callback, (Throwable?) -> Unit {
    override fun onResponse(call: Call, response: Response) {
        // A continuation that is no longer active won't take the response, so its body is closed
        // here.
        if (!continuation.isActive) {
            response.close()
            return
        }
        continuation.resume(response)
    }
    override fun onFailure(call: Call, e: IOException) {
        // Failures from a cancelled call are dropped, since the coroutine has already been
        // cancelled.
        if(!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }
    override fun invoke(cause: Throwable?) {
        try {
            // Any error from cancel is ignored.
            call.cancel()
        } catch (ex: Throwable) {
        }
    }
}
