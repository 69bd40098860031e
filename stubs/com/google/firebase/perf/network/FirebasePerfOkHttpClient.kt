// Stand-in for Firebase Performance's OkHttp wrapper (not served by the registry): the call is
// enqueued as it is, without timing.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Callback

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun enqueue(call: Call, callback: Callback) = call.enqueue(callback)
}
