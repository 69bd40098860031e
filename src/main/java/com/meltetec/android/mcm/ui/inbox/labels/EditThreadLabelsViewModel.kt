/*
 * Holds three resource streams for the active labels, the search results and the save result, and
 * fills each through a coroutine that calls the inbox repository. attachLiveData connects each
 * stream to the fragment's matching resource view, so it must run before posted values can show.
 * searchLabels debounces queries by cancelling the previous job. saveLabels yields true once the
 * label updates are sent.
 */
package com.meltetec.android.mcm.ui.inbox.labels

import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.api.value.inbox.UpdateInboxThreadLabelsRequest
import com.meltetec.android.mcm.data.InboxRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class EditThreadLabelsViewModel @Inject constructor(
    val repository: InboxRepository,
    val activeLabelsData: ResourceLiveData<List<InboxThread.ThreadLabel>>,
    val searchLabelsData: ResourceLiveData<List<InboxThread.ThreadLabel>>,
    val saveLabelsData: ResourceLiveData<Boolean>,
    val dispatcherProvider: DispatcherProvider
) : BaseViewModel<EditThreadLabelsFragment>() {

    /**
     * Holds the pending search so that a newer query or a blank query can cancel it before its
     * delayed request runs.
     */
    var searchJob: Job? = null

    override fun attachLiveData(view: EditThreadLabelsFragment) {
        view.activeLabelsResourceView().let {
            activeLabelsData.attach(view, it)
        }
        view.searchLabelsResourceView().let {
            searchLabelsData.attach(view, it)
        }
        view.saveLabelsResourceView().let {
            saveLabelsData.attach(view, it)
        }
    }

    fun initialLoad(audienceId: String, threadId: String) {
        // Fetches only when activeLabelsData.initialLoad() returns true, so repeated calls can
        // skip the request.
        if (activeLabelsData.initialLoad()) {
            getActiveLabels(audienceId, threadId)
        }
    }

    fun getActiveLabels(audienceId: String, threadId: String) {
        launchCoroutine(
            dispatcherProvider, activeLabelsData
        ) {
            repository.getThreadDetails(audienceId, threadId).labels
        }
    }

    fun searchLabels(audienceId: String, threadId: String, searchQuery: String) {
        val query = searchQuery.trim()
        // A query such as "   " trims to empty, so the pending search is cancelled and an empty
        // success list is posted directly, without any request.
        if (query.isBlank()) {
            searchJob?.cancel()
            searchLabelsData.postValue(Resource.success(emptyList()))
        } else {
            // Each non-blank call cancels the previous job first: typing "ab" and then "abc"
            // within 500 ms leaves only the "abc" request running, because the earlier job is
            // still in its delay.
            searchJob?.cancel()
            searchJob = launchCoroutine(
                dispatcherProvider, searchLabelsData
            ) {
                // Allow a search buffer for typing
                delay(500L)
                repository.searchLabels(audienceId, threadId, query).labels
            }
        }
    }

    fun saveLabels(
        audienceId: String,
        threadId: String,
        requestData: List<UpdateInboxThreadLabelsRequest.LabelUpdate>
    ) {
        launchCoroutine(dispatcherProvider, saveLabelsData) {
            repository.updateThreadLabels(audienceId, threadId, requestData)
            // Reached only when updateThreadLabels returns without throwing; a failure stops the
            // block before this line.
            true
        }
    }
}
