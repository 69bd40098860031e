package com.meltetec.android.mcm.api.repository

/**
 * Returns a non-null String; forceRefresh is false when omitted.
 */
interface XApiTokenRepository {
    /**
     * Get the API token, optionally forcing a refresh.
     */
    suspend fun getToken(forceRefresh: Boolean = false): String
}
