/*
 * Backs one inbox thread screen: it loads the thread's metadata into a state flow and pages its
 * messages, then merges the two into display models with an optional source footer. Sending,
 * marking done and status changes each run in their own IO coroutine and report through
 * ResourceLiveData fields the fragment observes after attachLiveData. Attachments picked by the
 * user are held in uploadUiItemsData until a send reads them and clears them on success. Contact
 * tags are fetched through an RxJava chain instead of coroutines.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.insertFooterItem
import androidx.paging.map
import androidx.savedstate.SavedStateRegistryOwner
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.retrofit.asGenericErrorResponse
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.SendMessageRequest
import com.meltetec.android.mcm.api.value.inbox.SendMessageResponse
import com.meltetec.android.mcm.api.value.inbox.ThreadMedium
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus
import com.meltetec.android.mcm.data.InboxRepository
import com.meltetec.android.mcm.feedback.FeedbackRepository
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.mapToAnalyticsThreadMedium
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine
import com.meltetec.android.mcm.mvvm.loadPagedData
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.SubscriberTagsListUiItem
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagRepository
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagsSortOption
import com.meltetec.android.mcm.ui.inbox.upload.AttachmentBuilder
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * The audience and thread ids are fixed per instance, so one view model serves exactly one thread;
 * Factory supplies them when it is created.
 */
@Suppress("LongParameterList")
class InboxThreadViewModel @Inject constructor(
    private val inboxRepository: InboxRepository,
    private val tagsListRepository: TagRepository,
    private val feedbackRepository: FeedbackRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val currentAccount: MCMAccount,
    private val audienceId: String,
    private val threadId: String,
    private val attachmentBuilder: AttachmentBuilder,
) : BaseViewModel<InboxThreadFragment>() {

    /**
     * Receives progress and success from sendMessage, but only progress from
     * sendMessageAndMarkDone, which reports its final outcome on setStatusData.
     */
    val sendMessageData = ResourceLiveData<SendMessageResponse>()
    /**
     * Success carries the new status paired with whether the fragment should show a success
     * snackbar.
     */
    val setStatusData = ResourceLiveData<Pair<ThreadStatus, Boolean>>()
    val activeContactTagsData = ResourceLiveData<SubscriberTagsListUiItem>()

    /**
     * Must stay declared above messagesFlow, because buildMessagesFlow reads threadMetadataFlow
     * while the constructor is still initializing properties in order; declared later, it would be
     * null at that point.
     */
    private val _threadMetadataFlow: MutableStateFlow<Loadable<ThreadDetailsUiItem>> =
        MutableStateFlow(Loadable.Loading())
    val threadMetadataFlow: StateFlow<Loadable<ThreadDetailsUiItem>> = _threadMetadataFlow

    /**
     * Replaced wholesale on every attach or remove, never edited in place, and emptied only after
     * a send succeeds.
     */
    val uploadUiItemsData: MutableStateFlow<List<AttachmentBuilder.UploadUiItem>> = MutableStateFlow(listOf())

    /**
     * Paged thread items combined with the `threadMetadataFlow` data, loaded separately. Once the metadata is loaded,
     * the thread source is appended as the very last item of the list (a "footer") with `insertFooterItem`, and all
     * items are mapped to the display model (InboxMessagesAdapterModel).
     */
    val messagesFlow = buildMessagesFlow()

    /**
     * Links each ResourceLiveData to its resource view on the fragment; call this before
     * triggering loads so their emissions have a receiver.
     */
    override fun attachLiveData(view: InboxThreadFragment) {
        activeContactTagsData.attach(view, view.activeContactTagsResourceView())
        sendMessageData.attach(view, view.sendMessageResourceView(), true, true)
        setStatusData.attach(view, view.setStatusResourceView(), true, true)
    }

    /**
     * Only loads metadata; the paged messages start from messagesFlow itself once it is collected.
     */
    fun initialLoad() {
        getThreadDetails()
    }

    /**
     * Cancelling an id that is not currently shown is harmless, which is why the notification path
     * can call it unconditionally.
     */
    fun dismissNotification(id: Int, context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(id)
    }

    /**
     * Dismiss the notification and update the thread status to `ongoing`.
     */
    fun onNewMessageNotification(notifId: Int, context: Context) {
        // awaitAll only waits for both calls to return; markThreadAsOngoing just launches its own
        // coroutine, so the status request is still running when this one completes.
        viewModelScope.launch {
            awaitAll(
                // dismiss notification
                async { dismissNotification(notifId, context) },
                // set the thread status as ongoing
                async { markThreadAsOngoing(false) }
            )
        }
    }

    /**
     * Same call as initialLoad; re-running it makes the combined messagesFlow re-emit with fresh
     * metadata.
     */
    fun refreshThreadMetaData() {
        getThreadDetails()
    }

    /**
     * Get the thread metadata and map it, together with whether the current account can send, to a
     * `ThreadDetailsUiItem`.
     */
    fun getThreadDetails() {
        // The block's result is handed to launchCoroutine along with _threadMetadataFlow, which is
        // how the Loaded metadata reaches buildMessagesFlow.
        launchCoroutine(
            dispatcherProvider,
            _threadMetadataFlow,
            block = {
                // call details endpoint
                val threadDetails = inboxRepository.getThreadDetails(audienceId, threadId)
                // map to uiItem
                ThreadDetailsUiItem(
                    thread = threadDetails,
                    canAccountSend = currentAccount.canSend()
                )
            }
        )
    }

    /**
     * combine re-emits whenever either the paged data or the metadata emits, so a metadata refresh
     * rebuilds the footer and comment names without reloading pages; cachedIn sits before combine
     * so the cached pages survive each rebuild.
     */
    fun buildMessagesFlow() =
        loadPagedData(PagedThreadMessagesApiCall(inboxRepository, audienceId, threadId))
            // cache it in the `viewModelScope` to properly handle paging buffer state in the ViewModel layer
            .cachedIn(viewModelScope)
            // combine the paged flow with the `threadMetadataFlow` flow
            .combine(threadMetadataFlow) { pagedData, threadMetadata ->
                val threadDetails = if (threadMetadata is Loadable.Loaded) threadMetadata.data else null
                // Stays null while metadata is Loading or failed, and also whenever the thread has
                // no source item; in those cases no footer is added.
                val optionalSource = threadDetails?.sourceUiItem()
                // Only comment rows use the contact name; they receive null until metadata is
                // Loaded.
                val contactName = threadDetails?.contactName()

                pagedData
                    .map { messageItem ->
                        when (messageItem) {
                            is ThreadMessageUiItem -> {
                                // Any item that is not a message, comment or activity makes the
                                // mapping throw IllegalArgumentException, which fails the whole
                                // flow instead of skipping the item.
                                InboxMessagesAdapterModel.MessageModel(
                                    uiItem = messageItem
                                )
                            }
                            is ThreadCommentUiItem -> {
                                InboxMessagesAdapterModel.CommentModel(
                                    uiItem = messageItem,
                                    contactName = contactName
                                )
                            }
                            is ThreadActivityUiItem -> {
                                InboxMessagesAdapterModel.ActivityModel(
                                    uiItem = messageItem
                                )
                            }
                            else -> throw IllegalArgumentException("Found an unexpected thread item type")
                        }
                    }
                    .let {
                        // insert the original source as footer
                        if (optionalSource != null) {
                            // The footer is added after the mapping, so it is never passed through
                            // the when above.
                            it.insertFooterItem(
                                item = InboxMessagesAdapterModel.SourceModel(optionalSource)
                            )
                        } else {
                            it
                        }
                    } to threadMetadata
            }

    @SuppressLint("CheckResult")
    fun fetchActiveContactTags(
        listId: String,
        memberId: String,
        sortOption: TagsSortOption
    ) {
        // startWith emits progress before the request starts, so observers see progress first and
        // then exactly one success or failure.
        tagsListRepository
            .getTags(listId, memberId, sortOption)
            .compose(retrofitObservableTransformer())
            .map { Resource.success(SubscriberTagsListUiItem(it)) }
            .startWith(Resource.progress(activeContactTagsData))
            .subscribe(
                {
                    activeContactTagsData.postValue(it)
                },
                {
                    // Errors are logged and also posted as a failure, so the tags view leaves its
                    // progress state.
                    Timber.e(it)
                    activeContactTagsData.postValue(Resource.failure(activeContactTagsData, it))
                }
            )
    }

    fun sendMessage(
        audienceId: String,
        threadId: String,
        messageBody: String,
        fromNameSetting: FromNameSetting?,
        threadMedium: ThreadMedium,
        includeOptOutFooter: Boolean,
    ) {
        // A request error raised here goes to the handler built around sendMessageData, and the
        // later steps do not run, so analytics, clearing the uploads and the feedback trigger
        // happen only after a successful send.
        viewModelScope.launch(
            context = dispatcherProvider.io() + RequestCoroutineExceptionHandler(sendMessageData, Throwable())
        ) {
            sendMessageData.postValue(Resource.progress(sendMessageData))
            // map the attached files to request attachments
            val attachments = uploadUiItemsData.value.run {
                if (isEmpty()) {
                    null
                } else {
                    map {
                        SendMessageRequest.Attachment(
                            fileName = it.fileName,
                            mimeType = it.mimeType,
                            dataUrl = it.dataUrl
                        )
                    }
                }
            }
            val messageResponse = inboxRepository.sendMessageExistingThread(
                audienceId,
                threadId,
                messageBody,
                attachments,
                fromNameSetting,
                includeOptOutFooter
            )
            // When attachments is null this yields "0".
            val attachmentsCount = "${attachments?.size ?: 0}"
            Analytics.inboxMessageSent(
                attachmentsCount,
                BaseGeneratedAnalytics.ScreenSource.INBOX_THREAD,
                BaseGeneratedAnalytics.OptionalBoolean.FALSE,
                threadMedium.mapToAnalyticsThreadMedium()
            )
            // Cleared only after success, so a failed send keeps the picked files for a retry.
            uploadUiItemsData.update { emptyList() }

            feedbackRepository.setTriggerActionOccurred(true)
            sendMessageData.postValue(Resource.success(messageResponse))
        }
    }

    /**
     * Differs from sendMessage in discarding the send response, tagging analytics TRUE and
     * finishing through setThreadStatus instead of posting success on sendMessageData.
     */
    fun sendMessageAndMarkDone(
        audienceId: String,
        threadId: String,
        messageBody: String,
        fromNameSetting: FromNameSetting?,
        threadMedium: ThreadMedium,
        includeOptOutFooter: Boolean,
    ) {
        viewModelScope.launch(
            context = dispatcherProvider.io() + RequestCoroutineExceptionHandler(sendMessageData, Throwable())
        ) {
            sendMessageData.postValue(Resource.progress(sendMessageData))
            // map the attached files to request attachments
            val attachments = uploadUiItemsData.value.run {
                if (isEmpty()) {
                    null
                } else {
                    map {
                        SendMessageRequest.Attachment(
                            fileName = it.fileName,
                            mimeType = it.mimeType,
                            dataUrl = it.dataUrl
                        )
                    }
                }
            }
            inboxRepository.sendMessageExistingThread(
                audienceId,
                threadId,
                messageBody,
                attachments,
                fromNameSetting,
                includeOptOutFooter
            )
            val attachmentsCount = "${attachments?.size ?: 0}"
            Analytics.inboxMessageSent(
                attachmentsCount,
                BaseGeneratedAnalytics.ScreenSource.INBOX_THREAD,
                BaseGeneratedAnalytics.OptionalBoolean.TRUE,
                threadMedium.mapToAnalyticsThreadMedium()
            )
            uploadUiItemsData.update { emptyList() }
            // Starts a separate coroutine, so this one ends right away; the status result and any
            // status error arrive on setStatusData.
            setThreadStatus(ThreadStatus.COMPLETE, showSuccessSnackbar = true, sendAnalyticsEvent = true)
        }
    }

    /**
     * isUserInitiated drives both the snackbar and the analytics event; the notification path
     * passes false, so both stay off there.
     */
    fun markThreadAsOngoing(isUserInitiated: Boolean) {
        setThreadStatus(ThreadStatus.ONGOING, isUserInitiated, sendAnalyticsEvent = isUserInitiated)
    }

    fun markThreadAsTrash() {
        setThreadStatus(ThreadStatus.TRASH, sendAnalyticsEvent = true)
    }

    fun markThreadAsComplete() {
        setThreadStatus(ThreadStatus.COMPLETE, sendAnalyticsEvent = true)
    }

    fun attachFiles(uris: List<Uri>, context: Context) {
        // When attemptFilesAttach returns null, the current uploads are left unchanged; otherwise
        // the list is replaced by a copy of what the builder returns.
        attachmentBuilder.attemptFilesAttach(uris, context)?.run { uploadUiItemsData.update { toList() } }
    }

    fun removeAttachedFile(fileName: String) {
        // The builder returns the items still held after removal, and that set replaces the flow's
        // contents.
        val remainingItems = attachmentBuilder.removeAttachedFile(fileName)
        uploadUiItemsData.update { remainingItems.toList() }
    }

    fun markThreadAsUnread() {
        setThreadStatus(ThreadStatus.NEW, sendAnalyticsEvent = true)
    }

    /**
     * Each call launches its own coroutine, so rapid calls can overlap, and the order in which
     * their results are posted is not fixed.
     */
    fun setThreadStatus(
        threadStatus: ThreadStatus,
        showSuccessSnackbar: Boolean = false,
        sendAnalyticsEvent: Boolean
    ) {
        viewModelScope.launch(
            context = dispatcherProvider.io() + RequestCoroutineExceptionHandler(setStatusData, Throwable())
        ) {
            setStatusData.postValue(Resource.progress(setStatusData))
            inboxRepository.setThreadStatus(
                audienceId = audienceId,
                threadId = threadId,
                threadStatus = threadStatus
            )
            // The analytics source is always "menu", whichever caller changed the status.
            if (sendAnalyticsEvent) {
                Analytics.inboxThreadStatusChanged(
                    threadStatus.toString(),
                    "menu"
                )
            }
            setStatusData.postValue(Resource.success(threadStatus to showSuccessSnackbar))
        }
    }

    /**
     * Map some send error exceptions to an error string from resources.
     */
    fun tryMapSendErrorToString(exception: Throwable): Int? {
        // When the error cannot be read as a generic error response, detail is null and every
        // branch fails, so the result is null.
        val response = exception.asGenericErrorResponse()
        val detail = response?.detail

        // Checks run in order and the first match wins: a detail containing "Contact opted out",
        // "sms" and "needs more credits" maps to the consent string, not the credits one.
        return if (detail?.contains("Contact opted out") == true && detail.contains("sms")) {
            R.string.clearance_msg_contact_consents_to_sms
        } else if (detail?.contains("needs more credits") == true) {
            R.string.clearance_msg_out_of_cookies
        } else if (detail?.contains("reached out too long ago") == true) {
            R.string.clearance_msg_get_created_at
        } else {
            null
        }
    }

    /**
     * Holds the injected singletons, while creator adds the per-thread audience and thread ids for
     * each screen.
     */
    @SuppressWarnings("LongParameterList")
    class Factory @Inject constructor(
        private val inboxRepository: InboxRepository,
        private val tagRepository: TagRepository,
        private val feedbackRepository: FeedbackRepository,
        private val dispatcherProvider: DispatcherProvider,
        private val currentAccount: MCMAccount,
        private val attachmentBuilder: AttachmentBuilder
    ) {
        fun creator(
            owner: SavedStateRegistryOwner,
            audienceId: String,
            threadId: String,
        ) = object : AbstractSavedStateViewModelFactory(owner, null) {

            // The key, the requested class and the SavedStateHandle are ignored, and the cast to T
            // is unchecked, so asking for any other class fails only where the result is used.
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle) =
                InboxThreadViewModel(
                    inboxRepository,
                    tagRepository,
                    feedbackRepository,
                    dispatcherProvider,
                    currentAccount,
                    audienceId,
                    threadId,
                    attachmentBuilder
                ) as T
        }
    }
}
