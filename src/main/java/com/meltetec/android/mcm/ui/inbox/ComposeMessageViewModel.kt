/*
 * Sends the first message of a new inbox thread for ComposeMessageFragment and reports the outcome
 * through one ResourceLiveData. attachLiveData binds that live data to the fragment's resource
 * view. sendMessage posts progress, calls the repository, and then posts the created thread as
 * success.
 */
package com.meltetec.android.mcm.ui.inbox

import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.data.InboxRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

class ComposeMessageViewModel @Inject constructor(
    private val inboxRepository: InboxRepository,
    private val sendMessageData: ResourceLiveData<InboxThread>,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<ComposeMessageFragment>() {

    override fun attachLiveData(view: ComposeMessageFragment) {
        sendMessageData.attach(view, view.sendMessageResource(), true, true)
    }

    fun sendMessage(
        audienceId: String,
        contactId: String,
        subject: String?,
        messageBody: String,
        fromNameSetting: FromNameSetting?,
        includeConsentLink: Boolean,
    ) {
        // Runs on the IO dispatcher with a request exception handler built around sendMessageData.
        // If the repository call throws, the block stops there and the success value is never
        // posted.
        viewModelScope.launch(
            dispatcherProvider.io() + RequestCoroutineExceptionHandler(sendMessageData, Throwable())
        ) {
            // Posted rather than set because the block runs off the main thread, and progress goes
            // out before the network call.
            sendMessageData.postValue(Resource.progress(sendMessageData))
            val sendMessageResponse = inboxRepository.sendMessageNewThread(
                audienceId, contactId, subject, messageBody, fromNameSetting, includeConsentLink
            )
            sendMessageData.postValue(Resource.success(sendMessageResponse.thread))
        }
    }
}
