/*
 * Supplies X API access tokens, serving a cached token while it is unexpired and otherwise
 * fetching a new one and caching it. The work runs on the IO dispatcher. Cache entries are keyed
 * per user, environment and consumer, so accounts and environments never share a token.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.repository.XApiTokenRepository
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.data.local.ObjectCache
import javax.inject.Inject
import kotlinx.coroutines.withContext
import mailchimp.xapi.v1.Env
import mailchimp.xapi.v1.GetTokenRequest
import mailchimp.xapi.v1.XAPIService

class NetworkXApiTokenRepository @Inject constructor(
    private val xApiService: XAPIService,
    private val cache: ObjectCache<String, XApiToken>,
    private val dispatcherProvider: DispatcherProvider,
    private val consumerId: String,
    private val environment: Env,
    private val currentMcmAccount: MCMAccount
) : XApiTokenRepository {

    override suspend fun getToken(forceRefresh: Boolean): String {
        return withContext(dispatcherProvider.io()) {
            val cacheKey = cacheKey()
            // Check if there's a token already cached and still valid
            if (!forceRefresh) {
                val cachedToken = cache.get(cacheKey)
                if (cachedToken != null) {
                    when {
                        !cachedToken.item.isExpired -> return@withContext cachedToken.item.token
                        else -> {
                            // Invalidate token if expired
                            cache.remove(cacheKey)
                        }
                    }
                }
            }

            // Retrieve a fresh token
            val tokenResponse = xApiService.getToken(GetTokenRequest(consumerId, environment))
            val token = tokenResponse.toXApiToken()
            cache.put(cacheKey, token)
            return@withContext token.token
        }
    }

    /**
     * Key format is userId:environmentName:consumerId. A null environment name leaves that segment
     * empty, so two colons sit side by side.
     */
    private fun cacheKey() = "${currentMcmAccount.userId()}:${environment.name ?: ""}:$consumerId"
}
