/*
 * Loads pages by numeric offset through a PositionalPagedApiCall, which also fills the metadata
 * LiveData. Each load posts progress, then either success or failure, to the shared
 * ResourceLiveData. Success carries true unless the first page is empty.
 */
package com.meltetec.android.mcm.paging.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

internal class PositionalPagingDataSource<T : Any, R>(
    private val pagedApiCall: PositionalPagedApiCall<T, R>,
    private val liveData: ResourceLiveData<Boolean>,
    private val metaData: MutableLiveData<R>
) : PagingSource<Int, T>() {
    /**
     * Position of the current load, taken from params.key at its start, and advanced by
     * loadSize after every successful load.
     */
    private var offset = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        liveData.postValue(Resource.progress(liveData))
        try {
            val key = params.key ?: 0
            // A prepend is clamped so it never reaches below offset 0. For example, key 10 with
            // loadSize 30 loads 10 items starting at offset 0.
            val loadSize = if (params is LoadParams.Prepend) minOf(params.loadSize, key) else params.loadSize
            offset = if (params is LoadParams.Prepend) key - loadSize else key
            val prevKey = if (offset == 0) null else offset
            val pageItem = pagedApiCall.call(offset, loadSize, metaData)
            // A short page ends the list. For example, asking for 20 items and getting 15 gives no
            // nextKey.
            val nextKey = if (pageItem.size < loadSize) null else offset + loadSize
            // Only an empty page at offset 0 counts as an empty list. It is reported as
            // success(false).
            val isEmpty = offset == 0 && pageItem.isEmpty()
            offset += loadSize
            liveData.postValue(Resource.success(!isEmpty))
            return LoadResult.Page(pageItem, prevKey, nextKey)
        } catch (exception: Exception) {
            // Offset was already set to this load's start, so 0 means the first page failed. Its
            // failure wraps success(false) rather than the previous state.
            if (offset == 0) {
                liveData.postValue(
                    Resource.failure(
                        Resource.success(false),
                        exception
                    )
                )
            } else {
                liveData.postValue(Resource.failure(liveData, exception))
            }
            return LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        // Returns the offset after the last successful load, not a position taken from state.
        return offset
    }
}
