/*
 * Supplies an OAuth client-credentials access token and a Basic authorization header, both built
 * from a client id and secret that are read from storage or, when none is stored, obtained by
 * activating the client with the app token and context. A stored token is reused until 30 seconds
 * before it expires; otherwise a new one is requested and written back. Two mutexes serialize this
 * work, so concurrent callers neither activate twice nor fetch duplicate tokens.
 */
package com.intuit.identity.oauth

import com.intuit.identity.AppToken
import com.intuit.identity.oauth.http.OAuthService
import com.intuit.identity.oauth.storage.ClientIdAndSecret
import com.intuit.identity.oauth.storage.OAuthStorage
import com.intuit.identity.oauth.storage.OAuthToken
import com.intuit.spc.authorization.handshake.internal.http.HttpClient
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock

/**
 * Client to communicate with the authorization service backend
 *
 * @param oAuthService - Service for communicate to the backend
 * @param oAuthStorage - Retrieve/store client credentials
 * @param clientContext - context client is being use in
 * @param appToken - token used for authenticating the app/bundle
 * @param clock - clock for get current time, default using the system clock
 */
public class OAuthClient(
    private val oAuthService: OAuthService,
    private val oAuthStorage: OAuthStorage,
    private val clientContext: ClientContext,
    private val appToken: AppToken,
    private val clock: Clock = Clock.System,
) {

    /**
     * Held while reading and writing the stored client id and secret, so concurrent first calls
     * activate the client only once.
     */
    private val activationMutex = Mutex()
    /**
     * Guards the read, check, refresh and write of the stored token, and its deletion;
     * activationMutex is taken while this lock is held, never the reverse.
     */
    private val clientCredentialsMutex = Mutex()

    public suspend fun getClientCredentialsAccessToken(): String = clientCredentialsMutex.withLock {
        val clientCredentialsAccessToken = oAuthStorage.readClientCredentialsAccessToken()?.takeIf { it.isValid(clock) }
            ?: requestClientCredentialsAccessToken().also { newClientCredentialsAccessToken ->
                oAuthStorage.writeClientCredentialsAccessToken(newClientCredentialsAccessToken)
            }
        clientCredentialsAccessToken.token
    }

    public suspend fun getBasicAuthorizationHeader(): String {
        val clientIdAndSecret = getClientIdAndSecret()
        return HttpClient.getClientBasicAuthorizationHeaderValue(
            clientIdAndSecret.clientId,
            clientIdAndSecret.clientSecret
        )
    }

    private suspend fun requestClientCredentialsAccessToken(): OAuthToken {
        val clientIdAndSecret = getClientIdAndSecret()
        val response = oAuthService.requestClientCredentialsAccessToken(
            clientIdAndSecret.clientId,
            clientIdAndSecret.clientSecret
        )
        // The validity window starts when the response arrives, so with expiresIn of 3600 seconds
        // the token is reused for 3570 seconds because of the 30-second margin.
        val validStartTime = clock.now()
        val validEndTime = validStartTime + response.expiresIn
        return OAuthToken(
            token = response.accessToken,
            validStartTime = validStartTime,
            validEndTime = validEndTime,
        )
    }

    internal suspend fun getClientIdAndSecret(): ClientIdAndSecret = activationMutex.withLock {
        oAuthStorage.readClientIdAndSecret() ?: run {
            val activateClientResponse =
                oAuthService.activateClient(appToken.value, clientContext.value)
            val clientIdAndSecret = ClientIdAndSecret(
                activateClientResponse.clientId,
                activateClientResponse.clientSecret
            )
            oAuthStorage.writeClientIdAndSecret(clientIdAndSecret)
            // Returns from getClientIdAndSecret directly; withLock is inline, so the lock is still
            // released.
            return clientIdAndSecret
        }
    }

    public suspend fun deleteClientCredentialsAccessToken() {
        clientCredentialsMutex.withLock {
            oAuthStorage.deleteClientCredentialsAccessToken()
        }
    }

    private companion object {

        fun OAuthToken.isValid(clock: Clock): Boolean {
            // Treat the token as expired 30 seconds before its actual end time
            val expiryWithBuffer = this.validEndTime - 30.toDuration(DurationUnit.SECONDS)
            // If the end time is within 30 seconds of the start, the range is empty and the token
            // never counts as valid, so each call requests a new one.
            return clock.now() in this.validStartTime..expiryWithBuffer
        }
    }
}
