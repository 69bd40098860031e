/*
 * Loads pages of an API call by offset, moving a running offset forward by the requested size on
 * each load and posting progress, success or failure to a shared loading-state holder. The initial
 * load starts at offset 0, and later loads continue from the running offset. Backward loading is
 * not performed.
 */
package com.meltetec.android.mcm.paging.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.paging.pagedapicalls.PagedApiCall

import io.reactivex.functions.Consumer

import timber.log.Timber

class PagingDataSource<T : Any, R>(
    val pagedApiCall: PagedApiCall<T, R>,
    val liveData: ResourceLiveData<Boolean>,
    val metaData: MutableLiveData<R>
) : PageKeyedDataSource<Int, T>() {

  var offset = 0

  @SuppressLint("CheckResult")
  override fun loadInitial(
      params: LoadInitialParams<Int>,
      callback: LoadInitialCallback<Int, T>) {
    liveData.postValue(Resource.progress(liveData))
    pagedApiCall
        .call(0, params.requestedLoadSize, metaData)
        .subscribe(Consumer { list ->
          val nextPageToken = if (list.size < params.requestedLoadSize) {
            null
          } else {
            params.requestedLoadSize
          }
          callback.onResult(list, null, nextPageToken)
          // Success carries whether the first page had any items, so the view can tell an empty
          // result apart.
          liveData.postValue(Resource.success(list.isNotEmpty()))
        },
            Consumer { liveData.postValue(Resource.failure(Resource.success(false), it)) })

    offset += params.requestedLoadSize

  }

  @SuppressLint("CheckResult")
  override fun loadAfter(
      params: LoadParams<Int>,
      callback: LoadCallback<Int, T>) {
    liveData.postValue(Resource.progress(liveData))
    pagedApiCall
        .call(offset, params.requestedLoadSize, metaData)
        .subscribe(Consumer { list ->
          val nextPage = if (list.size < params.requestedLoadSize) {
            null
          } else {
            offset + params.requestedLoadSize
          }
          callback.onResult(list, nextPage)
          liveData.postValue(Resource.success(true))
        },
            Consumer { liveData.postValue(Resource.failure(liveData, it)) })

    offset += params.requestedLoadSize
  }

  override fun loadBefore(
      params: LoadParams<Int>,
      callback: LoadCallback<Int, T>) {
    // This method only logs, and the callback is never invoked here.
    Timber.e("Loading before is not supported")
  }

}
