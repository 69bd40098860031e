/*
 * Exposes the inbox API as suspend functions: it lists inboxes, pages through threads and
 * messages, sends messages, changes thread status and edits labels. Most methods forward their
 * arguments to ApiV3KotlinWebService unchanged. Both public send variants go through sendMessage,
 * which builds a single SendMessageRequest. Writes that return nothing discard the service result,
 * so failures reach callers only as exceptions thrown by the service. No state is held beyond the
 * injected service.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.inbox.BulkSetThreadStatusRequest
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.GetInboxThreadsResponse
import com.meltetec.android.mcm.api.value.inbox.GetInboxesResponse
import com.meltetec.android.mcm.api.value.inbox.GetThreadMessagesResponse
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.api.value.inbox.SearchInboxLabelsResponse
import com.meltetec.android.mcm.api.value.inbox.SendMessageRequest
import com.meltetec.android.mcm.api.value.inbox.SendMessageResponse
import com.meltetec.android.mcm.api.value.inbox.SetThreadStatusRequest
import com.meltetec.android.mcm.api.value.inbox.ThreadMedium
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus
import com.meltetec.android.mcm.api.value.inbox.UpdateInboxThreadLabelsRequest
import javax.inject.Inject

class InboxRepository @Inject constructor(
    private val webService: ApiV3KotlinWebService
) {

    /**
     * Empty companion object.
     */
    companion object {}

    suspend fun getInboxes(): GetInboxesResponse {
        return webService.getInboxes()
    }

    suspend fun getInboxInfo(audienceId: String): InboxInfo {
        return webService.getInboxInfo(audienceId)
    }

    suspend fun getThreads(
        audienceId: String,
        cursor: String?,
        count: Int,
        status: ThreadStatus
    ): GetInboxThreadsResponse {
        // The service takes count before cursor, the reverse of this method's parameter order.
        return webService.getInboxThreads(audienceId, count, cursor, status)
    }

    suspend fun getThreadDetails(audienceId: String, threadId: String): InboxThread {
        return webService.getInboxThreadDetails(audienceId, threadId)
    }

    suspend fun getThreadMessages(
        audienceId: String,
        threadId: String,
        cursor: String?,
        count: Int
    ): GetThreadMessagesResponse {
        // Asks the service to include comments, attachments and activities with each page of
        // messages.
        return webService.getInboxThreadMessages(
            audienceId,
            threadId,
            count,
            cursor,
            include = "comments,attachments,activities"
        )
    }

    /**
     * A new thread is addressed by contactId with a subject, and threadId stays null.
     */
    suspend fun sendMessageNewThread(
        audienceId: String,
        contactId: String,
        subject: String,
        messageBody: String,
        attachments: List<SendMessageRequest.Attachment>?,
        fromNameSetting: FromNameSetting?,
        includeConsentLink: Boolean
    ): SendMessageResponse {
        return sendMessage(
            audienceId = audienceId,
            contactId = contactId,
            subject = subject,
            messageBody = messageBody,
            attachments = attachments,
            fromNameSetting = fromNameSetting,
            includeConsentLink = includeConsentLink
        )
    }

    /**
     * A reply is addressed by threadId, leaving contactId and subject null.
     */
    suspend fun sendMessageExistingThread(
        audienceId: String,
        threadId: String,
        messageBody: String,
        attachments: List<SendMessageRequest.Attachment>?,
        fromNameSetting: FromNameSetting?,
        includeConsentLink: Boolean
    ): SendMessageResponse {
        return sendMessage(
            audienceId = audienceId,
            threadId = threadId,
            messageBody = messageBody,
            attachments = attachments,
            fromNameSetting = fromNameSetting,
            includeConsentLink = includeConsentLink
        )
    }

    /**
     * Callers are expected to set either threadId or contactId; this method passes both through as
     * given without checking them.
     */
    suspend fun sendMessage(
        audienceId: String,
        threadId: String? = null,
        contactId: String? = null,
        subject: String? = null,
        messageBody: String,
        attachments: List<SendMessageRequest.Attachment>? = null,
        fromNameSetting: FromNameSetting?,
        includeConsentLink: Boolean
    ): SendMessageResponse {
        // The medium is always EMAIL and the fifth positional argument is always null. Because the
        // arguments are positional, their order must match MessageContent's constructor.
        val request = SendMessageRequest(
            threadId = threadId,
            contactId = contactId,
            messageContent = SendMessageRequest.MessageContent(
                messageBody,
                attachments,
                ThreadMedium.EMAIL,
                subject,
                null,
                fromNameSetting,
                includeConsentLink
            )
        )

        return webService.sendInboxMessage(audienceId, request)
    }

    suspend fun setThreadStatus(audienceId: String, threadId: String, threadStatus: ThreadStatus) {
        val request = SetThreadStatusRequest(status = threadStatus)
        // The service result is discarded.
        webService.setInboxThreadStatus(audienceId, threadId, request)
    }

    suspend fun bulkSetThreadStatus(audienceId: String, newStatus: ThreadStatus, threadIds: List<String>) {
        // All thread ids go in one request carrying a single status.
        webService.bulkSetInboxThreadStatus(
            audienceId,
            BulkSetThreadStatusRequest(
                newStatus = newStatus,
                threadIds = threadIds
            )
        )
    }

    suspend fun updateThreadLabels(
        audienceId: String,
        threadId: String,
        labelUpdates: List<UpdateInboxThreadLabelsRequest.LabelUpdate>
    ) {
        // The label updates are sent as given in one request; the service result is discarded.
        val request = UpdateInboxThreadLabelsRequest(
            labels = labelUpdates
        )
        webService.updateInboxThreadLabels(audienceId, threadId, request)
    }

    suspend fun searchLabels(audienceId: String, threadId: String, query: String): SearchInboxLabelsResponse {
        return webService.searchInboxLabels(audienceId, threadId, query)
    }

}
