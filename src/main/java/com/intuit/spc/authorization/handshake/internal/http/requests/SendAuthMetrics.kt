/*
 * Sends auth metrics events as a gzip-compressed JSON body, authorized with a proxy access token.
 * A stored proxy token that is still valid is reused; otherwise a new one is requested with client
 * credentials and stored before use. compress produces the gzip bytes for the body.
 */
package com.intuit.spc.authorization.handshake.internal.http.requests

import com.google.gson.Gson
import com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent.AuthMetricsEvent
import com.intuit.spc.authorization.handshake.internal.http.HttpClient
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends a collection of one or more AuthMetricsEvents to be processed.
 *
 * @param events list of AuthMetricEvents
 */
internal suspend fun HttpClient.sendAuthMetrics(
    events: List<AuthMetricsEvent>
) {

    // For example, the first call with no valid token fetches one and stores it, so a later call
    // within its validity skips that request.
    val accessToken =
        if (authProvider.hasValidProxyAccessToken()) {
            authProvider.proxyAccessToken
        } else {
            this
                .requestProxyAccessTokenWithClientCredentials()
                .also { response -> authProvider.storeProxyAccessToken(response) }
                .accessToken
        }

    val gson = Gson()
    val content = gson.toJson(events)
    val contentBinary = content.toByteArray()
    val compressed = compress(contentBinary)
    val postBody: RequestBody = compressed.toRequestBody("application/json".toMediaTypeOrNull())

    remoteLoggingService
        .sendAuthMetrics(
            data = postBody,
            authorization = "Bearer $accessToken"
        )
        .await()
}

internal fun compress(data: ByteArray): ByteArray =
    ByteArrayOutputStream(data.size).use { output ->
        GZIPOutputStream(output).use { gzip ->
            gzip.write(data)
        }
        // The inner use has already closed the gzip stream, which writes its trailer, so the
        // buffer read here holds complete gzip data.
        output.toByteArray()
    }
