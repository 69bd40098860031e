/*
 * Declares the Retrofit endpoint that posts auth metrics to the remote logging server.
 */
package com.intuit.spc.authorization.handshake.internal.http.services

import com.intuit.spc.authorization.handshake.internal.http.ErrorHandlingCall
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/** The remote logging server, which takes the gzipped auth metrics events. */
interface RemoteLoggingService {
    /**
     * The header only labels the body; callers must pass data that is already gzip-compressed.
     */
    @Headers("Content-Encoding: gzip")
    @POST("v1/auth_metrics")
    fun sendAuthMetrics(
        @Body data: RequestBody,
        @Header("Authorization") authorization: String
    ): ErrorHandlingCall<Unit>
}
