/*
 * Fetches one cursor page through a subclass's fetchData and emits any metadata that parseMetadata
 * returns into the optional state flow. It returns the items with the next cursor, or with null
 * when the response reports no more pages.
 */
package com.meltetec.android.mcm.paging.pagedapicalls

import kotlinx.coroutines.flow.MutableStateFlow

abstract class CursorPagedApiCall<T, R>(
    private val metadataFlow: MutableStateFlow<R?>? = null
) {
    suspend fun call(cursor: String?, count: Int): Pair<List<T>, String?> {
        val response = fetchData(cursor, count)
        val metadata = parseMetadata(response)
        // A null result, which is the default, leaves the flow untouched.
        metadata?.also {
            metadataFlow?.emit(metadata)
        }
        return Pair(
            response.data(),
            if (response.hasMore) response.nextCursor else null
        )
    }

    abstract suspend fun fetchData(cursor: String?, count: Int): CursorPagedApiResponse<T>

    open fun parseMetadata(apiResponse: CursorPagedApiResponse<T>): R? = null
}
