package com.intuit.identity.config.http

/**
 * Fetches a remote configuration file; eTag is the one of the configuration already held.
 */
interface RemoteConfigService {
    suspend fun retrieveConfig(fileName: String, eTag: String?): RemoteConfigState
}
