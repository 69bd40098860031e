/*
 * Pairs a cached item with the timestamp recorded when it was cached.
 */
package com.meltetec.android.mcm.ui.commerce.arch

data class CacheEntry<T>(val item: T, val cacheTimestamp: Long)
