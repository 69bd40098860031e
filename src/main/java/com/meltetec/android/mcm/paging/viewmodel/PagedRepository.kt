/*
 * Turns a PagedApiCall into an RxJava observable of paged lists, where each data source the
 * factory creates is a PagingDataSource that reports load state and metadata into the caller's
 * LiveData holders.
 */
package com.meltetec.android.mcm.paging.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder

import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.paging.pagedapicalls.PagedApiCall

import io.reactivex.Observable

class PagedRepository<T : Any, R>(
    val config: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(defaultConfig.pageSize)
        .setPrefetchDistance(defaultConfig.prefetchDistance)
        .setEnablePlaceholders(defaultConfig.enablePlaceholders)
        .setInitialLoadSizeHint(defaultConfig.initialLoadSize)
        .build()
) {

  fun getPagedList(
      liveData: ResourceLiveData<Boolean>,
      pagedApiCall: PagedApiCall<T, R>,
      metaData: MutableLiveData<R>): Observable<PagedList<T>> {
    // Every data source made here shares the same state and metadata holders, so a list that is
    // invalidated and rebuilt keeps reporting to the same observers.
    val sourceFactory = object : DataSource.Factory<Int, T>() {
      override fun create(): DataSource<Int, T> = PagingDataSource(pagedApiCall, liveData, metaData)
    }
    return RxPagedListBuilder(sourceFactory, config).buildObservable()
  }

}
