/*
 * Builds Pager streams over positional API calls, with every pager sharing this repository's
 * config. getPagedList exposes LiveData backed by PositionalPagingDataSource, which also receives
 * a ResourceLiveData<Boolean>. getPagedFlow exposes a Flow backed by BasicPagingDataSource. The
 * injected constructor uses defaultConfig.
 */
package com.meltetec.android.mcm.paging.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PositionalPagedRepository<R>(
    val config: PagingConfig
) {

    @Inject
    constructor() : this(defaultConfig)

    fun <T : Any> getPagedList(liveData: ResourceLiveData<Boolean>,
        pagedApiCall: PositionalPagedApiCall<T, R>, metaData: MutableLiveData<R>): LiveData<PagingData<T>> {
        // Pager invokes this factory for each new PagingSource, so every invalidation gets a fresh
        // data source.
        return Pager<Int, T>(config
        ) {
            PositionalPagingDataSource(
                pagedApiCall,
                liveData,
                metaData
            )
        }.liveData
    }

    fun <T : Any> getPagedFlow(pagedApiCall: PositionalPagedApiCall<T, R>, metaData: MutableLiveData<R>): Flow<PagingData<T>> {
        return Pager<Int, T>(config
        ) {
            BasicPagingDataSource(
                pagedApiCall,
                metaData
            )
        }.flow
    }

    companion object {
        /**
         * Setting initialLoadSize to pageSize keeps BasicPagingDataSource's key-times-loadSize
         * offsets consistent between the first load and later loads.
         */
        fun buildConfig(pageSize: Int): PagingConfig {
            return PagingConfig(
                pageSize = pageSize,
                prefetchDistance = 5,
                enablePlaceholders = true,
                initialLoadSize = pageSize
            )
        }
    }
}
