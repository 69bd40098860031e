package com.meltetec.android.mcm.data.local

/**
 * A cache entry that stores off the item being cached, as well as the timestamp for that cache.
 */
data class CacheEntry<T> (
    val item: T,
    val cacheTimestamp: Long = System.currentTimeMillis()
)
