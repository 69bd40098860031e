package com.intuit.authz.cache

import com.intuit.identity.Logger

internal class DecisionsCache(
    val storage: DecisionsCacheStorage
) {
    /**
     * Sets the file name where policy decisions get cached
     * @param fileName the string name of the cache file
     */
    fun setCacheFile(fileName: String) = storage.setCacheFile(fileName)

    /**
     * Returns [String] representation of data stored in policy decisions cache
     * Will be null if the cache is unavailable
     */
    fun readDecisions(): String? {
        // Checking existence first keeps a missing file from being logged as a read failure.
        return if (storage.decisionsExist()) {
            try {
                storage.readDecisions()
            } catch (e: Exception) {
                Logger.logError("Failed to read cached decisions $e")
                null
            }
        } else null
    }

    /**
     * Writes to the file name set during [setCacheFile]
     */
    fun write(decisions: String) {
        // Failures are logged and swallowed, so callers never see an exception and the cached data
        // may stay stale.
        try {
            storage.writeDecisions(decisions)
        } catch (e: Exception) {
            Logger.logError("Failed to write to cache $e")
        }
    }
}
