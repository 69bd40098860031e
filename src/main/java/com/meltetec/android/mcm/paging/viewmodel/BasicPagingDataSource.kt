/*
 * Adapts a PositionalPagedApiCall to a Paging PagingSource keyed by page number. Each key becomes
 * an item offset. Failures are logged and returned as LoadResult.Error.
 */
package com.meltetec.android.mcm.paging.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import timber.log.Timber

internal class BasicPagingDataSource<T : Any, R>(
    private val pagedApiCall: PositionalPagedApiCall<T, R>,
    private val metaData: MutableLiveData<R>
) : PagingSource<Int, T>() {

    override fun getRefreshKey(state: PagingState<Int, T>): Int {
        // This resolves to the closest page's own number: an anchor inside page 3 has prevKey 2,
        // which gives 3. It falls back to 0 when there is no page.
        return state.closestPageToPosition(state.anchorPosition ?: 0)?.prevKey?.plus(1) ?: 0
    }

    // Keys are page numbers; the item offset is key * loadSize.
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        try {
            val requestSize = params.loadSize
            val loadPosition = params.key ?: 0
            // With key 2 and loadSize 20, the offset is 40.
            val offset = loadPosition * requestSize
            val result = pagedApiCall.call(offset, requestSize, metaData)
            // Passing itemsBefore lets placeholders count the rows ahead of this page.
            val itemsBefore = offset
            val prev = if (loadPosition == 0) null else loadPosition - 1
            // Only an empty page ends appending; a short, non-empty page still requests the next
            // key.
            val next = if ( result.isEmpty() ) null else loadPosition + 1
            return LoadResult.Page(result, prev, next, itemsBefore = itemsBefore)
        } catch (ex: Exception) {
            Timber.e(ex,"Error loading page for ${pagedApiCall::class.java.simpleName}")
            return LoadResult.Error(ex)
        }
    }
}
