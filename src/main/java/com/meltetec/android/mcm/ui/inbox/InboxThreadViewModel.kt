/*
 * Loads one inbox thread and feeds it to InboxThreadFragment. attachLiveData binds threadData to
 * the fragment's messages view. initialLoad fetches only when threadData.initialLoad() reports
 * true. getThreadDetails runs both repository calls on the IO dispatcher and posts progress, then
 * one combined ThreadDetailsUiItem.
 */
package com.meltetec.android.mcm.ui.inbox

import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.data.InboxRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class InboxThreadViewModel @Inject constructor(
    private val inboxRepository: InboxRepository,
    private val threadData: ResourceLiveData<ThreadDetailsUiItem>,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<InboxThreadFragment>() {

    override fun attachLiveData(view: InboxThreadFragment) {
        threadData.attach(view, view.messagesResourceView())
    }

    fun initialLoad(audienceId: String, threadId: String) {
        if (threadData.initialLoad())
            getThreadDetails(
                audienceId,
                threadId
            )
    }

    fun getThreadDetails(audienceId: String, threadId: String) {
        // Anything thrown in this block, including from either await, goes to
        // RequestCoroutineExceptionHandler, which is given threadData; in that case no success
        // value is posted.
        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(
                threadData,
                Throwable()
            )
        ) {
            // Progress is posted before either request starts, so a reload also shows the loading
            // state.
            threadData.postValue(Resource.progress(threadData))
            // Both requests start before either is awaited, so they run concurrently. Awaiting the
            // details first does not delay the message fetch.
            val getThreadMessages = async {
                inboxRepository.getThreadMessages(
                    audienceId,
                    threadId
                )
            }

            val getThreadDetails = async {
                inboxRepository.getThreadDetails(audienceId, threadId)
            }

            val thread = getThreadDetails.await()
            // Each message maps one-to-one, in order, to a ThreadMessageUiItem; an empty list
            // yields a thread with no messages.
            val messages = getThreadMessages.await().messages
                .map { message ->
                    ThreadMessageUiItem(message)
                }
            val result = ThreadDetailsUiItem(
                thread,
                messages
            )

            threadData.postValue(Resource.success(result))
        }
    }

}
