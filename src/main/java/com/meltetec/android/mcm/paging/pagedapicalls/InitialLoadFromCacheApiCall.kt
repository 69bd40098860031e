/*
 * Serves the first request from a preloaded list when that list fully covers the requested range.
 * Otherwise, and on every later request, it delegates to networkCall.
 */
package com.meltetec.android.mcm.paging.pagedapicalls

import androidx.lifecycle.MutableLiveData

abstract class InitialLoadFromCacheApiCall<T, R>(
    private val initialItems: List<T>
) : PositionalPagedApiCall<T, R> {
    /**
     * This is cleared on the first call whichever branch runs, so the cached list is consulted at
     * most once.
     */
    private var isFirstCall: Boolean = true

    final override suspend fun call(offset: Int, requestSize: Int, metaData: MutableLiveData<R>): List<T> {
        if (!isFirstCall) {
            return networkCall(offset, requestSize, metaData)
        }
        isFirstCall = false
        if (initialItems.isEmpty()) {
            return networkCall(offset, requestSize, metaData)
        }
        if (offset >= initialItems.size) {
            return networkCall(offset, requestSize, metaData)
        }
        // With 30 cached items, offset 0 and size 20 returns items 0 to 19, but size 40 goes to
        // the network.
        if (offset + requestSize <= initialItems.size) {
            return initialItems.subList(offset, offset + requestSize)
        }
        return networkCall(offset, requestSize, metaData)
    }

    abstract suspend fun networkCall(offset: Int, requestSize: Int, metaData: MutableLiveData<R>): List<T>
}
