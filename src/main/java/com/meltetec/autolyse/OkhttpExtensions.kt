/*
 * Turns an OkHttp call into a suspending call. The coroutine resumes with the response or the IO
 * error, and cancelling the coroutine cancels the HTTP call.
 */
package com.meltetec.autolyse

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { this@await.cancel() }
    // Enqueuing through FirebasePerfOkHttpClient lets Firebase Performance record the request.
    FirebasePerfOkHttpClient.enqueue(this, object : Callback {
        override fun onResponse(call: Call, response: Response) {
            // When the coroutine is no longer active, nobody will read the response, so it is
            // closed here.
            if (!continuation.isActive) {
                response.close()
                return
            }
            // The lambda closes the response if the coroutine is cancelled while this resume is
            // taking place.
            continuation.resume(response) { response.close() }
        }

        override fun onFailure(call: Call, e: IOException) {
            // A cancelled coroutine already has its outcome, so the error is dropped.
            if (continuation.isCancelled) return
            continuation.resumeWithException(e)
        }
    })
}
