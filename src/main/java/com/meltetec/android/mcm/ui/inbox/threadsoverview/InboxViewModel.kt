/*
 * Drives the inbox screen for one audience through three channels. inboxData carries inbox info
 * paired with a status, bulkStatusData reports bulk status changes, and threadsFlow pages threads.
 * The selected status lives in a StateFlow that switchThreadStatus changes, and each change
 * restarts paging for the new status. Every paged call receives totalThreadCount, and
 * threadsCountFlow exposes it once it is non-null.
 */
package com.meltetec.android.mcm.ui.inbox.threadsoverview

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.map
import androidx.savedstate.SavedStateRegistryOwner
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus
import com.meltetec.android.mcm.data.InboxRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine
import com.meltetec.android.mcm.mvvm.loadPagedData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * The inbox of one audience: its settings, the threads of the selected status page by page (behind
 * a header that carries the status and the total count) and bulk status changes.
 */
class InboxViewModel(
    private val inboxRepository: InboxRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val audienceId: String,
) : BaseViewModel<InboxFragment>() {

    val inboxData = ResourceLiveData<InboxUiItem>()
    val bulkStatusData = ResourceLiveData<Boolean>()

    private val threadStatus = MutableStateFlow(defaultThreadStatus)
    /**
     * Null means no count yet. The same MutableStateFlow is handed to every
     * PagedInboxThreadsApiCall, which can write the total into it.
     */
    private val totalThreadCount = MutableStateFlow<Int?>(null)

    /**
     * filterNotNull keeps collectors silent until a count exists, then passes on each non-null
     * value.
     */
    val threadsCountFlow: Flow<Int> = totalThreadCount.filterNotNull()

    /**
     * flatMapLatest cancels paging for the old status when a new one arrives. Each page maps to
     * ThreadModel rows, with one HeaderModel for the status inserted first. cachedIn keeps the
     * result in viewModelScope, so a re-collecting fragment reuses the loaded pages.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val threadsFlow: Flow<PagingData<InboxAdapterModel>> = threadStatus.flatMapLatest { status ->
        loadPagedData(PagedInboxThreadsApiCall(inboxRepository, audienceId, status, totalThreadCount)).map { page ->
            page.map<_, InboxAdapterModel> { InboxAdapterModel.ThreadModel(InboxThreadUiItem(it)) }
                .insertHeaderItem(item = InboxAdapterModel.HeaderModel(status))
        }
    }.cachedIn(viewModelScope)

    override fun attachLiveData(view: InboxFragment) {
        inboxData.attach(view, view.inboxDataResourceView())
        bulkStatusData.attach(view, view.bulkStatusDataResourceView())
    }

    fun initialLoad(audienceId: String) {
        // Refreshes only when inboxData.initialLoad() returns true, using the status currently
        // selected (INBOX at first). This method and the next two use the audienceId passed in;
        // threadsFlow uses the one given at construction.
        if (inboxData.initialLoad()) refreshInbox(audienceId, threadStatus.value)
    }

    /**
     * Pairs fresh inbox info with the given status. It does not touch threadStatus, so the paged
     * list follows only switchThreadStatus.
     */
    fun refreshInbox(audienceId: String, status: ThreadStatus) {
        launchCoroutine(dispatcherProvider, inboxData) {
            InboxUiItem(inboxRepository.getInboxInfo(audienceId), status)
        }
    }

    fun bulkSetThreadStatus(audienceId: String, status: ThreadStatus, threadIds: List<String>) {
        launchCoroutine(dispatcherProvider, bulkStatusData) {
            // After this call returns, true only marks completion; nothing here reloads
            // threadsFlow.
            inboxRepository.bulkSetThreadStatus(audienceId, status, threadIds)
            true
        }
    }

    fun switchThreadStatus(status: ThreadStatus) {
        // A StateFlow ignores a value equal to the current one, so picking the status already
        // shown neither restarts paging nor adds a header.
        threadStatus.value = status
    }

    class Factory @Inject constructor(
        private val inboxRepository: InboxRepository,
        private val dispatcherProvider: DispatcherProvider,
    ) {
        /**
         * Returns a factory that builds a fresh InboxViewModel for any requested class, ignoring
         * key and the SavedStateHandle. The cast assumes modelClass is InboxViewModel.
         */
        fun creator(owner: SavedStateRegistryOwner, audienceId: String) =
            object : AbstractSavedStateViewModelFactory(owner, null) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle) =
                    InboxViewModel(inboxRepository, dispatcherProvider, audienceId) as T
            }
    }

    companion object {
        val defaultThreadStatus = ThreadStatus.INBOX
    }
}
