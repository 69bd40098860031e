/*
 * Loads an inbox screen's data into one resource live data holder, which the fragment watches
 * after attachLiveData. Each load posts progress, then fetches inbox info and the threads of one
 * status together on the IO dispatcher. When both return, it posts a success item that pairs them;
 * exceptions go to a handler given the same holder.
 */
package com.meltetec.android.mcm.ui.inbox

import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus
import com.meltetec.android.mcm.data.InboxRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class InboxViewModel @Inject constructor(
    private val inboxRepository: InboxRepository,
    val inboxData: ResourceLiveData<InboxUiItem>,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<InboxFragment>() {
    override fun attachLiveData(view: InboxFragment) {
        inboxData.attach(view, view.inboxDataResourceView())
    }

    fun initialLoad(audienceId: String) {
        // Fetches INBOX threads only when inboxData.initialLoad() returns true; otherwise nothing
        // is requested.
        if (inboxData.initialLoad()) {
            getInboxData(audienceId, ThreadStatus.INBOX)
        }
    }

    fun getInboxData(audienceId: String, status: ThreadStatus) {
        viewModelScope.launch(dispatcherProvider.io() + RequestCoroutineExceptionHandler(inboxData, Throwable())) {
            inboxData.postValue(Resource.progress(inboxData))
            // Inbox info and threads are fetched in parallel
            val inboxInfo = async { inboxRepository.getInboxInfo(audienceId) }
            val threads = async { inboxRepository.getThreads(audienceId, null, status) }
            // Both awaits must finish before the item is built, so success is posted only when
            // both fetches return.
            val item = InboxUiItem(inboxInfo.await(), threads.await().threads)
            inboxData.postValue(Resource.success(item))
        }
    }
}
