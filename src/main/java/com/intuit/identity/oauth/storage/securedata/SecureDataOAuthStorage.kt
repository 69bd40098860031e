/*
 * Keeps OAuth client credentials and a client-credentials access token in a SecureData store
 * behind the OAuthStorage interface. Each read, write or delete runs its field accesses inside one
 * secureData.transactionAsync block and suspends on await until that block finishes. Reads return
 * null unless every field they need is present. Validity times are converted between
 * java.util.Date and kotlinx Instant through epoch milliseconds.
 */
package com.intuit.identity.oauth.storage.securedata

import com.intuit.identity.oauth.storage.ClientIdAndSecret
import com.intuit.identity.oauth.storage.OAuthStorage
import com.intuit.identity.oauth.storage.OAuthToken
import com.intuit.spc.authorization.handshake.internal.security.SecureData
import java.util.Date
import kotlinx.datetime.Instant

class SecureDataOAuthStorage(
    @JvmField val secureData: SecureData,
) : OAuthStorage {
    override suspend fun readClientIdAndSecret(): ClientIdAndSecret? =
        secureData
            .transactionAsync {
                // A missing id or a missing secret returns null, so callers never receive a
                // half-filled pair.
                val id = this.clientId ?: return@transactionAsync null
                val secret = this.clientSecret ?: return@transactionAsync null
                return@transactionAsync ClientIdAndSecret(
                    clientId = id,
                    clientSecret = secret,
                )
            }.await()

    override suspend fun writeClientIdAndSecret(clientIdAndSecret: ClientIdAndSecret) {
        secureData
            .transactionAsync {
                clientId = clientIdAndSecret.clientId
                clientSecret = clientIdAndSecret.clientSecret
            }.await()
    }

    override suspend fun readClientCredentialsAccessToken(): OAuthToken? =
        secureData
            .transactionAsync {
                // The token comes back only when the token and both validity bounds are stored;
                // any null field returns null.
                val token = this.clientCredentialsAccessToken ?: return@transactionAsync null
                val valueStartDateTime =
                    this
                        .clientCredentialsAccessTokenValidStartDateTime
                        ?.toKotlinInstant() ?: return@transactionAsync null
                val validEndDateTime =
                    this
                        .clientCredentialsAccessTokenValidEndDateTime
                        ?.toKotlinInstant() ?: return@transactionAsync null
                return@transactionAsync OAuthToken(
                    token,
                    validStartTime = valueStartDateTime,
                    validEndTime = validEndDateTime,
                )
            }.await()

    override suspend fun writeClientCredentialsAccessToken(token: OAuthToken) {
        secureData
            .transactionAsync {
                this.clientCredentialsAccessToken = token.token
                // Conversion goes through epoch milliseconds, so any sub-millisecond part of the
                // Instant is dropped and a later read may not equal the written token exactly.
                this.clientCredentialsAccessTokenValidStartDateTime = Date(token.validStartTime.toEpochMilliseconds())
                this.clientCredentialsAccessTokenValidEndDateTime = Date(token.validEndTime.toEpochMilliseconds())
            }.await()
    }

    override suspend fun deleteClientCredentialsAccessToken() {
        secureData
            .transactionAsync {
                // All three fields are cleared in the same block, which makes
                // readClientCredentialsAccessToken return null afterwards.
                this.clientCredentialsAccessToken = null
                this.clientCredentialsAccessTokenValidStartDateTime = null
                this.clientCredentialsAccessTokenValidEndDateTime = null
            }.await()
    }

    companion object {
        /**
         * Date.time is epoch milliseconds, so a Date of 1000 ms becomes an Instant one second
         * after the epoch, matching the writes' conversion.
         */
        fun Date.toKotlinInstant(): Instant = Instant.fromEpochMilliseconds(time)
    }
}
