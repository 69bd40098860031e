/*
 * Backs the compose-message screen: it loads inbox info, keeps the attached-file list and sends
 * the message. Both network calls run on the IO dispatcher and report through ResourceLiveData,
 * posting progress first and success last, while RequestCoroutineExceptionHandler sends failures
 * to the same LiveData. attachLiveData must bind the fragment's observers before those results can
 * reach it. Attachments live in uploadUiItemsData, which is replaced wholesale with
 * AttachmentBuilder's list, and sendMessage reads its value at send time.
 */
package com.meltetec.android.mcm.ui.inbox.compose

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.OptionalBoolean
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ScreenSource
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.api.value.inbox.SendMessageRequest.Attachment
import com.meltetec.android.mcm.api.value.inbox.ThreadMedium
import com.meltetec.android.mcm.data.InboxRepository
import com.meltetec.android.mcm.feedback.FeedbackRepository
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.mapToAnalyticsThreadMedium
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.inbox.upload.AttachmentBuilder
import com.meltetec.android.mcm.ui.inbox.upload.AttachmentBuilder.UploadUiItem
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ComposeMessageViewModel @Inject constructor(
    val inboxRepository: InboxRepository,
    val feedbackRepository: FeedbackRepository,
    val inboxData: ResourceLiveData<InboxInfo>,
    val sendMessageData: ResourceLiveData<InboxThread>,
    val dispatcherProvider: DispatcherProvider,
    val attachmentBuilder: AttachmentBuilder
) : BaseViewModel<ComposeMessageFragment>() {

    /**
     * Binds inboxData and sendMessageData to the fragment's result handlers; only sendMessageData
     * gets the two extra boolean flags.
     */
    override fun attachLiveData(view: ComposeMessageFragment) {
        inboxData.attach(view, view.inboxDataResource())
        sendMessageData.attach(view, view.sendMessageResource(), true, true)
    }

    /**
     * Fetches only when inboxData.initialLoad() returns true, so a repeat call that gets false
     * leaves the existing data in place.
     */
    fun initialLoad(audienceId: String) {
        if (inboxData.initialLoad()) {
            getInboxData(audienceId)
        }
    }

    fun getInboxData(audienceId: String) {
        // Throwable() is built here on the caller's thread, so its stack trace points at this call
        // rather than at the coroutine.
        viewModelScope.launch(
            dispatcherProvider.io()
                    + RequestCoroutineExceptionHandler(inboxData, Throwable())
        ) {
            inboxData.postValue(Resource.progress(inboxData))
            val inboxInfo = inboxRepository.getInboxInfo(audienceId)
            inboxData.postValue(Resource.success(inboxInfo))
        }
    }

    fun sendMessage(
        audienceId: String,
        contactId: String,
        subject: String?,
        messageBody: String,
        fromNameSetting: FromNameSetting?,
        includeConsentLink: Boolean,
        analyticsSource: String,
        threadMedium: ThreadMedium
    ) {
        viewModelScope.launch(
            dispatcherProvider.io()
                    + RequestCoroutineExceptionHandler(sendMessageData, Throwable())
        ) {
            sendMessageData.postValue(Resource.progress(sendMessageData))
            // An empty list maps to null rather than to an empty list, so a message with no files
            // sends attachments = null. Each UploadUiItem becomes an Attachment of its name, MIME
            // type and data URL.
            val attachments: List<Attachment>? = uploadUiItemsData.value
                .takeIf {
                    it.isNotEmpty()
                }?.map {
                    Attachment(
                        it.fileName,
                        it.mimeType,
                        it.dataUrl
                    )
                }
            // Three attached files give "3" as the analytics attachmentCount; none gives "0".
            val numOfAttachments = attachments?.size ?: 0

            val sendMessageResponse = inboxRepository.sendMessage(
                audienceId = audienceId,
                contactId = contactId,
                subject = subject,
                messageBody = messageBody,
                attachments = attachments,
                fromNameSetting = fromNameSetting,
                includeConsentLink = includeConsentLink
            )

            // Only the exact string "contact_detail" maps to CONTACT_DETAIL; any other value
            // counts as the compose screen.
            val analyticsScreenSource = if (analyticsSource == "contact_detail") {
                ScreenSource.CONTACT_DETAIL
            } else {
                ScreenSource.INBOX_COMPOSE_MESSAGE
            }

            // Reached only if sendMessage returned; an exception skips analytics, the
            // feedback trigger and the success value.
            Analytics.inboxMessageSent(
                attachmentCount = numOfAttachments.toString(),
                source = analyticsScreenSource,
                enabledSendMarkDone = OptionalBoolean.FALSE,
                threadMedium = threadMedium.mapToAnalyticsThreadMedium()
            )
            // Records that a feedback-triggering action happened, before the success value reaches
            // the fragment.
            feedbackRepository.setTriggerActionOccurred(true)
            sendMessageData.postValue(Resource.success(sendMessageResponse.thread))
        }
    }

    /**
     * Starts empty; attachFiles and removeAttachedFile replace it with a copy of
     * AttachmentBuilder's current list rather than editing it in place.
     */
    val uploadUiItemsData = MutableStateFlow<List<UploadUiItem>>(mutableListOf())

    fun attachFiles(uris: List<Uri>, context: Context) {
        // A null result from attemptFilesAttach leaves the current list unchanged.
        attachmentBuilder.attemptFilesAttach(uris, context)?.let { attachedUiItems ->
            uploadUiItemsData.update {
                attachedUiItems.toMutableList()
            }
        }
    }

    fun removeAttachedFile(fileName: String) {
        // As with attaching, a null from removeAttachedFile keeps the list as it was.
        attachmentBuilder.removeAttachedFile(fileName)?.let { attachedUiItems ->
            uploadUiItemsData.update {
                attachedUiItems.toMutableList()
            }
        }
    }
}
