/*
 * Keeps a separate paged stream, loading state and metadata LiveData for each api call that has
 * been shown, and publishes only the current call's pages to pagedData. initialLoad must run
 * first: it attaches the fragment's views and starts the first call. switchApiCall then moves the
 * state view and the metadata observer to another call, reusing stored pages if that call has
 * loaded before. onRefresh starts new queries for the current call or for every known call.
 */
package com.meltetec.android.mcm.paging.viewmodel

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.common.base.Optional
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import java.util.concurrent.ConcurrentHashMap

class PositionalPagingViewModel<T : Any, R>(
    apiCall: PositionalPagedApiCall<T, R>,
    pagingConfig: PagingConfig?
) : BaseViewModel<Fragment>() {

    val pagedData: MutableLiveData<PagingData<T>> = MutableLiveData()
    /**
     * Optional.absent marks a call whose query has started but has not yet emitted. Whether a key
     * is present, not its value, decides if fetchData starts a query.
     */
    private val pagedListMap = ConcurrentHashMap<PositionalPagedApiCall<T, R>, Optional<PagingData<T>>>()
    /**
     * Holds every call seen so far, each with a matching entry in pagingMetaDataMap. onRefresh
     * with refreshAll walks these keys.
     */
    private val pagingStateMap = HashMap<PositionalPagedApiCall<T, R>, ResourceLiveData<Boolean>>()
    private val pagingMetaDataMap = HashMap<PositionalPagedApiCall<T, R>, MutableLiveData<R>>()
    private var currentApiCall: PositionalPagedApiCall<T, R> = apiCall
    private var currentPagingStateData: ResourceLiveData<Boolean> = ResourceLiveData()
    private var currentMetaData: MutableLiveData<R> = MutableLiveData()
    private val repository: PositionalPagedRepository<R>
    /**
     * Kept from initialLoad so switchApiCall can move it onto the new call's metadata.
     */
    private var metaDataObserver: Observer<R>? = null

    init {
        pagingStateMap[apiCall] = currentPagingStateData
        pagingMetaDataMap[apiCall] = currentMetaData
        repository = if (pagingConfig != null)
            PositionalPagedRepository(pagingConfig)
        else
            PositionalPagedRepository()
    }

    override fun attachLiveData(view: Fragment) {}

    @SuppressLint("FragmentLiveDataObserve")
    fun initialLoad(
        fragment: Fragment,
        observer: Observer<PagingData<T>>,
        resourceView: ResourceView<Boolean>,
        metaDataObserver: Observer<R>?
    ) {
        this.metaDataObserver = metaDataObserver
        currentPagingStateData.attach(fragment, resourceView)
        pagedData.observe(fragment, observer)
        if (metaDataObserver != null) {
            currentMetaData.observe(fragment, metaDataObserver)
        }
        // A query runs only when none has started, so a repeated initialLoad just re-observes the
        // existing data.
        if (pagedListMap.isEmpty()) {
            fetchData(fragment, currentApiCall, currentPagingStateData, currentMetaData)
        }
    }

    fun switchApiCall(
        fragment: Fragment,
        resourceView: ResourceView<Boolean>,
        apiCall: PositionalPagedApiCall<T, R>
    ) {
        if (!pagingStateMap.containsKey(apiCall)) {
            pagingStateMap[apiCall] = ResourceLiveData()
        }
        if (!pagingMetaDataMap.containsKey(apiCall)) {
            pagingMetaDataMap[apiCall] = MutableLiveData()
        }
        // The !! cannot fail because both maps were filled just above.
        val state = pagingStateMap[apiCall]!!
        val metaData = pagingMetaDataMap[apiCall]!!
        this.currentPagingStateData.detach()
        if (metaDataObserver != null) {
            currentMetaData.removeObserver(metaDataObserver!!)
            metaData.observe(fragment, metaDataObserver!!)
        }
        // Set before fetchData so that pages emitted for this call pass the currentApiCall check,
        // while the previous call's observer stops posting.
        currentApiCall = apiCall
        fetchData(fragment, apiCall, state, metaData)
        state.attach(fragment, resourceView)
        currentMetaData = metaData
        currentPagingStateData = state
    }

    @SuppressLint("CheckResult")
    private fun fetchData(
        view: LifecycleOwner,
        apiCall: PositionalPagedApiCall<T, R>,
        state: ResourceLiveData<Boolean>,
        metaData: MutableLiveData<R>,
        refresh: Boolean = false
    ) {
        // On a cached call, posts the stored list, which is null if its first page has not arrived
        // yet.
        if (pagedListMap.containsKey(apiCall) && !refresh) {
            val pagedList = pagedListMap[apiCall]!!
            pagedData.postValue(pagedList.orNull())
            // Reposts the last metadata value so the newly attached observer receives it.
            metaData.value?.let { metaData.postValue(it) }
            return
        } else if (!pagedListMap.containsKey(apiCall))
            // Marks the call as started before its first page arrives
            pagedListMap[apiCall] = Optional.absent()
        // The stream is cached in viewModelScope and observed with the view's lifecycle. Every
        // emission replaces the stored list, even for a call that is not current.
        repository.getPagedList(state, apiCall, metaData)
            .cachedIn(viewModelScope)
            .observe(view) {
                pagedListMap[apiCall] = Optional.of(it)
                if (currentApiCall == apiCall) {
                    pagedData.postValue(it)
                }
            }
    }

    fun onRefresh(lifecycleOwner: LifecycleOwner, refreshAll: Boolean) {
        if (refreshAll) {
            pagingStateMap.forEach {
                // getValue cannot fail because every state key has a metadata entry. Refreshing a
                // non-current call only updates its stored list.
                fetchData(lifecycleOwner, it.key, it.value, pagingMetaDataMap.getValue(it.key), true)
            }
        } else {
            fetchData(lifecycleOwner, currentApiCall, currentPagingStateData, currentMetaData, true)
        }
    }
}
