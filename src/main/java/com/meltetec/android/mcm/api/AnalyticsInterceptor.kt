package com.meltetec.android.mcm.api

import com.google.firebase.iid.FirebaseInstanceId
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * [Interceptor] that adds the Firebase instance token as an `X-CID`
 * header to outgoing requests when a token is available
 */
class AnalyticsInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val token = FirebaseInstanceId.getInstance().token

        val request: Request

        // A null or empty token leaves the request unchanged, so no blank X-CID header is ever
        // sent.
        if (token != null && !token.isEmpty() ) {

            // header() replaces any X-CID value already on the request instead of adding a second
            // one.
            request = chain.request().newBuilder()
                    .header(CID_HEADER, token)
                    .build()

        } else {
            
            request = chain.request()
        }

        return chain.proceed(request)
    }

    companion object {
        private const val CID_HEADER = "X-CID"
    }
}
