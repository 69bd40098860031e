/*
 * Adapts AuthorizationService to OAuthService, exposing its calls as suspend functions that return
 * plain response types. Activation trades an app token and client context for a client id and
 * secret, and those credentials are then sent as a Basic authorization value to obtain an access
 * token. Each request is tagged with an API name before it is awaited.
 */
package com.intuit.identity.oauth.http.legacy

import android.util.Base64
import com.intuit.identity.oauth.http.ActivateClientResponse
import com.intuit.identity.oauth.http.OAuthService
import com.intuit.identity.oauth.http.RequestClientCredentialsAccessTokenResponse
import com.intuit.identity.util.Base64Coder
import com.intuit.spc.authorization.handshake.internal.http.services.AuthorizationService
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LegacyOAuthService(
    private val authorizationService: AuthorizationService,
    // Basic credentials take the standard Base64 alphabet, not the URL-safe one.
    private val base64Coder: Base64Coder = object : Base64Coder {
        override fun encode(value: String) = Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)
    },
) : OAuthService {
    override suspend fun activateClient(appToken: String, clientContext: String): ActivateClientResponse {
        val response = authorizationService
            .activateClient(appToken, clientContext)
            .apiName("ActivateClient")
            .await()

        // The !! operators make a response with a missing id or secret throw NullPointerException
        // instead of returning a partial result.
        return ActivateClientResponse(
            clientId = response.clientId!!,
            clientSecret = response.clientSecret!!,
        )
    }

    override suspend fun requestClientCredentialsAccessToken(
        clientId: String,
        clientSecret: String,
    ): RequestClientCredentialsAccessTokenResponse {
        val authorization = createBasicAuthorization(
            clientId = clientId,
            clientSecret = clientSecret,
            base64Coder = base64Coder,
        )
        val response = authorizationService
            .requestAccessTokenWithClientCredentials(authorization)
            .apiName("RequestAccessTokenWithClientCredentials")
            .await()

        // expiresIn is read as whole seconds: 3600 becomes a one-hour Duration.
        return RequestClientCredentialsAccessTokenResponse(
            accessToken = response.accessToken!!,
            expiresIn = response.expiresIn!!
                .toLong()
                .toDuration(DurationUnit.SECONDS),
        )
    }

    companion object {
        /**
         * Builds the header value by joining id and secret with a colon and encoding the result.
         * For example, "abc" and "xyz" give "Basic " followed by the encoding of "abc:xyz".
         */
        fun createBasicAuthorization(
            clientId: String,
            clientSecret: String,
            base64Coder: Base64Coder,
        ): String {
            val label = "$clientId:$clientSecret"
            val encoded = base64Coder.encode(label)
            return "Basic $encoded"
        }
    }
}
