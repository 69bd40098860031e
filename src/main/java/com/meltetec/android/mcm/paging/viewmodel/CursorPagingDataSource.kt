/*
 * Loads cursor-keyed pages through CursorPagedApiCall, passing the key as the cursor and using the
 * returned cursor as the next key, so a null cursor ends appending. Exceptions are converted with
 * attemptConversionToRetrofitException, logged and returned as LoadResult.Error.
 */
package com.meltetec.android.mcm.paging.viewmodel

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.meltetec.android.mcm.paging.pagedapicalls.CursorPagedApiCall
import com.meltetec.android.mcm.util.extensions.attemptConversionToRetrofitException
import timber.log.Timber

internal class CursorPagingDataSource<T : Any, R>(
    val apiCall: CursorPagedApiCall<T, R>
) : PagingSource<String, T>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, T> {
        return try {
            val nextPage = params.key
            val requestSize = params.loadSize
            val apiResponse = apiCall.call(nextPage, requestSize)
            LoadResult.Page(
                apiResponse.first,
                nextPage,
                apiResponse.second
            )
        } catch (ex: Exception) {
            val wrapper = ex.attemptConversionToRetrofitException()
            Timber.e(wrapper)
            LoadResult.Error(wrapper)
        }
    }

    override fun getRefreshKey(state: PagingState<String, T>): String? {
        // A refresh always restarts from the null key, so the first page is requested again.
        return null
    }
}
