/*
 * Fetches a remote config file through the OkHttp wrapper and sends the caller's cached ETag as
 * If-None-Match. A 304 response becomes the unchanged state. Any other status has its body decoded
 * into an IdentityConfig, which is returned with the response's new ETag.
 */
package com.intuit.identity.config.http.okhttp

import com.intuit.identity.config.IdentityConfig
import com.intuit.identity.config.http.RemoteConfigChanged
import com.intuit.identity.config.http.RemoteConfigService
import com.intuit.identity.config.http.RemoteConfigState
import com.intuit.identity.config.http.RemoteConfigUnchanged
import com.intuit.identity.http.okhttp.OkHttpService

internal class OkHttpRemoteConfigService(private val okHttpService: OkHttpService) : RemoteConfigService {

    override suspend fun retrieveConfig(fileName: String, eTag: String?): RemoteConfigState {
        val rawResponse = okHttpService.get(fileName)
            .header("If-None-Match", eTag)
            .broadcastMetric("GetRemoteConfig") { it.statusCode == 304 }
            .executeForRawResponse()

        return when {
            // ETag value was not changed
            rawResponse.response.code == 304 -> RemoteConfigUnchanged
            // all good
            else -> {
                // Every non-304 response reaches this branch, so how other statuses behave depends
                // on decodeBody.
                val decodedResponse : IdentityConfig =
                    rawResponse.decodeBody(IdentityConfig.serializer())

                // If the response has no ETag header, the stored ETag becomes null.
                return RemoteConfigChanged(decodedResponse, rawResponse.response.header("ETag"))
            }
        }
    }
}
