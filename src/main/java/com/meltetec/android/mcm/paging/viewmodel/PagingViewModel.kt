/*
 * Keeps a cached paged list, a loading-state holder and a metadata holder for each PagedApiCall,
 * and publishes the list of the current call through outreachData. initialLoad wires a fragment's
 * observers and fetches only if nothing is cached. switchApiCall moves those observers to another
 * call's holders and either fetches that call's list or reuses it. onRefresh forces a reload of
 * the current call or of every known call. Results that arrive for a call that is no longer
 * current are cached but not published.
 */
package com.meltetec.android.mcm.paging.viewmodel

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList

import com.google.common.base.Optional
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.paging.pagedapicalls.PagedApiCall

import io.reactivex.functions.Consumer

import java.util.concurrent.ConcurrentHashMap

class PagingViewModel<T : Any, R>(apiCall: PagedApiCall<T, R>) : BaseViewModel<Fragment>() {

  val outreachData = MutableLiveData<PagedList<T>>()
  var metaDataObserver: Observer<R>? = null;
  var repository = PagedRepository<T, R>()
  val pagedListMap = ConcurrentHashMap<PagedApiCall<T, R>, Optional<PagedList<T>>>()
  val pagingStateMap = HashMap<PagedApiCall<T, R>, ResourceLiveData<Boolean>>()
  val pagingMetaDataMap = HashMap<PagedApiCall<T, R>, MutableLiveData<R>>()
  var currentApiCall: PagedApiCall<T, R> = apiCall
  var currentPagingStateData = ResourceLiveData<Boolean>()
  var currentMetaData = MutableLiveData<R>()

  init {
    pagingStateMap[apiCall] = currentPagingStateData
    pagingMetaDataMap[apiCall] = currentMetaData
  }

  override fun attachLiveData(view: Fragment) {
  }

  fun initialLoad(
      fragment: Fragment,
      observer: Observer<PagedList<T>>,
      resourceView: ResourceView<Boolean>,
      metaDataObserver: Observer<R>?) {
    this.metaDataObserver = metaDataObserver
    currentPagingStateData.attach(fragment, resourceView)
    outreachData.observe(fragment, observer)
    metaDataObserver?.let {
      currentMetaData.observe(fragment, it)
    }
    // This is skipped when any list is cached or loading, so a repeated initialLoad on the same
    // instance reuses the existing data.
    if (pagedListMap.isEmpty()) fetchData(currentApiCall, currentPagingStateData, currentMetaData)
  }

  fun switchApiCall(
      fragment: Fragment,
      resourceView: ResourceView<Boolean>,
      apiCall: PagedApiCall<T, R>) {
    if (!pagingStateMap.containsKey(apiCall)) pagingStateMap[apiCall] = ResourceLiveData()
    if (!pagingMetaDataMap.containsKey(apiCall)) pagingMetaDataMap[apiCall] = MutableLiveData()
    val pagingState = pagingStateMap[apiCall]!!
    val metaData = pagingMetaDataMap[apiCall]!!

    // The old holders' observers are removed before the new holders are attached, so the view
    // follows only the selected call.
    currentPagingStateData.detach()
    metaDataObserver?.let {
      currentMetaData.removeObserver(it)
      metaData.observe(fragment, metaDataObserver!!)
    }

    // This is set before fetching so that the result check in fetchData sees this call as current.
    currentApiCall = apiCall
    fetchData(apiCall, pagingState, metaData)
    pagingState.attach(fragment, resourceView)

    currentMetaData = metaData
    currentPagingStateData = pagingState
  }

  @SuppressLint("CheckResult")
  fun fetchData(
      apiCall: PagedApiCall<T, R>,
      data: ResourceLiveData<Boolean>,
      metaData: MutableLiveData<R>,
      forceReload: Boolean = false) {
    if (pagedListMap.containsKey(apiCall) && !forceReload) {
      // orNull yields null while the first load for this call is still pending.
      outreachData.postValue(pagedListMap[apiCall]!!.orNull())
      metaData.postValue(metaData.value)
    } else {
      if (!pagedListMap.containsKey(apiCall)) {
        // ConcurrentHashMap rejects null values, so Optional.absent marks a load in progress.
        // Later fetches without forceReload treat the call as cached and start no second load.
        pagedListMap[apiCall] = Optional.absent()
      }
      repository.getPagedList(data, apiCall, metaData)
          .compose(retrofitObservableTransformer())
          .subscribe(Consumer { list ->
            pagedListMap[apiCall] = Optional.of(list)
            if (currentApiCall == apiCall) outreachData.postValue(list)
          }
          )
    }
  }

  fun onRefresh(all: Boolean) {
    if (all) {
      for (map in pagingStateMap.entries) {
        fetchData(map.key, map.value, pagingMetaDataMap.getOrPut(map.key) { MutableLiveData() }, forceReload = true)
      }
    } else {
      fetchData(currentApiCall, currentPagingStateData, currentMetaData, forceReload = true)
    }
  }

}
