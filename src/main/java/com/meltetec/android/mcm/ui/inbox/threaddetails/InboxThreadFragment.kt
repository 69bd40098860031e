/*
 * Shows one inbox conversation: a paged list of messages, a reply composer, and menu actions that
 * change the thread's status. The composer is a rich HTML editor for email threads and a plain
 * text field with a character counter for SMS threads. The view model supplies thread metadata and
 * paging load states. combineMessageAndMetadataLoadingStates merges these into one ThreadUiState,
 * and handleUiStateChange renders that state, which also renders the metadata and decides whether
 * the reply input and a clearance sheet appear. Results of sending, status changes and tag loading
 * come back through the ResourceView objects handed out here. Fields marked @State survive
 * recreation through StateSaver, and the settings and thread-details sheets are found again by tag
 * and re-subscribed.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Base64
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.api.value.inbox.SendMessageResponse
import com.meltetec.android.mcm.api.value.inbox.ThreadMedium
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus
import com.meltetec.android.mcm.data.events.InboxMessageSent
import com.meltetec.android.mcm.data.events.InboxThreadStatusChanged
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.fcm.InboxNotification
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.getValueFromEnum
import com.meltetec.android.mcm.ui.bottomsheets.TooltipBottomSheetFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.SubscriberTagsListMode
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.SubscriberTagsListUiItem
import com.meltetec.android.mcm.ui.inbox.InboxComponent
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.mcm.ui.inbox.ThreadLabelsListMode
import com.meltetec.android.mcm.ui.inbox.databinding.FragmentInboxThreadBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.dpToPx
import com.meltetec.android.uicomponents.utils.onInitialized
import com.meltetec.android.uicomponents.utils.showOrHideKeyboard
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.visibleElseGone
import com.meltetec.android.uicomponents.utils.visibleElseInvisible
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import com.google.android.material.R as MaterialR
import com.meltetec.android.mcm.R as McmR
import com.meltetec.android.uicomponents.R as UiR
import com.onetrust.otpublishers.headless.R as OneTrustR

/**
 * The fragment is also the listener for message rows: it passes itself to the paging adapter, so
 * rows call back into showCommentHint and onDownloadClicked.
 */
class InboxThreadFragment : BaseFragment(), InboxMessagesListener {

    /**
     * Fixed tags let childFragmentManager find a restored sheet after recreation, so its
     * subscriptions can be attached again.
     */
    companion object {
        const val ATTACHMENTS_SHEET_TAG = "InboxThreadFragment.Tag.AttachmentsSheet"
        const val MESSAGE_SETTINGS_SHEET_TAG = "InboxThreadFragment.Tag.MessageSettingsSheet"
        const val THREAD_DETAILS_SHEET_TAG = "InboxThreadFragment.Tag.ThreadDetailsSheet"
        /**
         * Used only to show the clearance sheet; nothing looks this tag up again.
         */
        const val CAN_SEND_CLEARANCE_BOTTOM_SHEET_TAG =
            "InboxThreadFragment.Tag.CanSendClearanceBottomSheet"

        /**
         * Records which status change is in flight so its progress snackbar can be shown again
         * after the view is recreated. NONE means nothing is pending and shows no snackbar.
         */
        enum class UpdateStatus {
            COMPLETED, ONGOING, TRASH, UNREAD, NONE
        }
    }

    /**
     * Builds the view model with this fragment, audienceId and threadId, so injection must finish
     * before viewModel is first read.
     */
    @Inject
    lateinit var viewModelFactory: InboxThreadViewModel.Factory

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Inject
    lateinit var flagManager: FlagManager

    @Inject
    lateinit var rxSharedPreferences: RxSharedPreferences

    /**
     * audienceId and threadId are filled by the generated binder in onCreate and must be set
     * before viewModel is created.
     */
    @Argument
    lateinit var audienceId: String

    @Argument
    lateinit var threadId: String

    /**
     * The settings sheet opens only when both fromNameOptions and defaultFromNameSetting are
     * non-null.
     */
    @Argument
    @ParcelableArgument
    @JvmField var fromNameOptions: InboxInfo.Settings.FromNameOptions? = null

    @Argument
    @ParcelableArgument
    @JvmField var defaultFromNameSetting: FromNameSetting? = null

    /**
     * The user's choice from the settings sheet. When it is non-null it takes precedence over
     * defaultFromNameSetting in activeFromNameSelection.
     */
    @State
    var selectedFromName: FromNameSetting? = null

    /**
     * Set once any clearance sheet has been shown, so later renders and recreations do not show
     * another one.
     */
    @State
    var hasSeenConsentSheet: Boolean = false

    /**
     * Reset to NONE when the status request stops showing progress, so recreation after completion
     * does not bring the progress snackbar back.
     */
    @State
    var updateStatus: UpdateStatus = UpdateStatus.NONE

    /**
     * Stays null until the first tag data arrives. Until then the thread-details sheet refuses to
     * open. Tag edits made elsewhere replace the list in onRestart.
     */
    @State
    var activeContactTags: ArrayList<String>? = null

    /**
     * Passed with every send call and toggled from the message settings sheet.
     */
    @State
    var includeOptOutFooter: Boolean = false

    /**
     * Created lazily on first access, which happens in onCreate after injection and argument
     * binding. Moving that access earlier would read uninitialised lateinit fields.
     */
    internal val viewModel:
        InboxThreadViewModel by viewModels { viewModelFactory.creator(this, audienceId, threadId) }

    private val binding: FragmentInboxThreadBinding by viewBinding(FragmentInboxThreadBinding::inflate)

    /**
     * Registered when the fragment is constructed, because the activity result API needs
     * registration before the fragment is created. The callback writes the attachment chosen in
     * onDownloadClicked. If the user cancels, uri is null and nothing is written.
     */
    private val createFileLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument()
    ) { uri ->
        val dataUrl = attachmentBeingDownloaded?.dataUrl()
        if (uri != null) {
            writeAttachmentToFile(uri, dataUrl)
        }
    }

    /**
     * The last rendered metadata. It supplies the medium for sending, the thread for the details
     * sheet, and the item re-rendered after a status change.
     */
    private var uiItem: ThreadDetailsUiItem? = null
    private var progressSnackbar: Snackbar? = null
    private var inputHtml: String? = null
    /**
     * Assigned in setUpPagedMessagesList. Calling refreshMessages before then throws because the
     * field is not yet initialised.
     */
    internal lateinit var paginatedAdapter: InboxMessagesPagingAdapter
    /**
     * Holds the activity's soft-input mode from onStart so onStop can put it back.
     */
    private var originalSoftInputMode: Int = 0
    /**
     * Kept so the old badge can be detached before a new one is attached, which avoids stacking
     * badges.
     */
    private var attachmentBadge: BadgeDrawable? = null
    /**
     * Set by refreshMessages(true) and cleared by combineMessageAndMetadataLoadingStates once
     * loading has settled, giving a one-shot scroll to the newest message.
     */
    private var pendingScrollToLatestMessage = false
    private var attachmentBeingDownloaded: AttachmentUiItem? = null
    /**
     * Drives which status items the menu shows. While it is null the status items keep the
     * visibility declared in the menu resource.
     */
    private var currentThreadStatus: ThreadStatus? = null
    /**
     * The add-tags menu item is shown and enabled only while this is non-null.
     */
    private var contactId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        InboxComponent.INITIALIZER(this).inject(this)
        InboxThreadFragment_Arguments.bind(this)
        setHasOptionsMenu(true)
        viewModel.attachLiveData(this)
        viewModel.initialLoad()
        // Registered against the fragment's own lifecycle rather than the view's, so one observer
        // lives across view recreations.
        observeMessageNotifications()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets a loading title until metadata arrives and renderMetadata replaces it.
        ToolbarSetupUtils.setupToolbar(
            this,
            binding.toolbar,
            requireContext().getString(R.string.inbox_loading_messages),
            true,
            binding.messagesList
        )

        binding.settingsButton.setOnClickListener {
            showMessageSettings()
        }

        binding.sendButton.setOnClickListener {
            buildAndSendMessage()
        }

        binding.toolbar.setOnClickListener { showThreadDetailsSheet() }

        // Retry from the full-screen error reloads both messages and metadata, without a forced
        // scroll.
        binding.errorView.onFooterClicked().subscribe {
            refreshMessages(false)
            viewModel.refreshThreadMetaData()
        }

        binding.richEditor.setEditorFontSize(18)
        binding.richEditor.setPadding(0, 16.dpToPx(requireContext()), 0, 8.dpToPx(requireContext()))
        binding.boldTextButton.setOnClickListener { binding.richEditor.setBold() }
        binding.underlineTextButton.setOnClickListener { binding.richEditor.setUnderline() }
        binding.italicizeTextButton.setOnClickListener { binding.richEditor.setItalic() }

        // The draft HTML is kept in inputHtml so it can be put back into the editor when the view
        // is recreated. Send stays enabled only while the text is non-blank.
        binding.richEditor.setOnTextChangeListener { text ->
            inputHtml = text
            binding.sendButton.isEnabled = text.isNotBlank()
        }

        // Deferred until the attach button is initialised, because the badge's horizontal offset
        // is half the button's width.
        binding.attachButton.onInitialized { setUpAttachBadge() }
        binding.attachButton.setOnClickListener {
            showAttachments()
        }
        // Restores UI that depends on saved state: it re-subscribes restored sheets, sets the
        // reply placeholder, shows any in-flight status snackbar, and puts back the draft.
        checkForDialogRecreation()
        renderFromName(activeFromNameSelection)
        updateStatusAndShowSnackbar(updateStatus)
        inputHtml?.let { binding.richEditor.setHtml(it) }
        // The SMS field gets the helper's input filter plus a watcher that updates the counter and
        // the send button.
        binding.etTextMessage.filters = arrayOf<InputFilter>(InboxSmsHelper.getCustomInputFilter())
        binding.etTextMessage.addTextChangedListener(smsTextWatcher())
        setUpPagedMessagesList()
        // launchThreadDetails starts each time the view reaches RESUMED and is cancelled when it
        // drops below, so it restarts on every resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launchThreadDetails(this@InboxThreadFragment)
            }
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun setUpAttachBadge() {
        viewModel
            .uploadUiItemsData
            .onEach {
                attachmentBadge?.let {
                    BadgeUtils.detachBadgeDrawable(
                        it,
                        binding.attachButton
                    )
                }
                if (it.isNotEmpty()) {
                    attachmentBadge = BadgeDrawable.create(requireContext()).apply {
                        number = it.size
                        verticalOffset = 0
                        horizontalOffset = binding.attachButton.width / 2
                        backgroundColor = ContextCompat.getColor(requireContext(), UiR.color.kale1)
                        BadgeUtils.attachBadgeDrawable(
                            this,
                            binding.attachButton,
                            binding.attachmentFrame
                        )
                    }
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * After recreation the FragmentManager restores these sheets, but their Rx subscriptions are
     * gone. This re-attaches them so choices made in a restored sheet still reach the fragment.
     */
    private fun checkForDialogRecreation() {
        (childFragmentManager
            .findFragmentByTag(MESSAGE_SETTINGS_SHEET_TAG) as? MessageSettingsBottomSheetFragment)
            ?.also(::subscribeToMessageSettingsSheet)
        (childFragmentManager
            .findFragmentByTag(THREAD_DETAILS_SHEET_TAG) as? ThreadDetailsBottomsheetFragment)
            ?.also(::subscribeToThreadDetailsSheet)
    }

    /**
     * Rebuilt whenever updateThreadStatusMenuOptions invalidates the menu, so visibility always
     * follows the latest currentThreadStatus and contactId.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_thread_details, menu)
        currentThreadStatus?.apply {
            threadStatusOptions(this).forEach {
                menu.findItem(it.first)?.isVisible = it.second
            }
        }
        menu.findItem(R.id.inbox_view_add_tags).isEnabled = contactId != null
        menu.findItem(R.id.inbox_view_add_tags).isVisible = contactId != null
    }

    /**
     * Each status action fires the view model request and shows a progress snackbar at once. The
     * outcome arrives later through setStatusResourceView.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.inbox_view_add_tags -> {
                featureNavigator.goToEditTags(
                    this,
                    audienceId,
                    contactId!!,
                    SubscriberTagsListMode.SEARCH,
                    "inbox_thread"
                )
                true
            }
            R.id.inbox_mark_as_completed -> {
                viewModel.markThreadAsComplete()
                updateStatusAndShowSnackbar(UpdateStatus.COMPLETED)
                true
            }
            R.id.inbox_mark_as_trash -> {
                viewModel.markThreadAsTrash()
                updateStatusAndShowSnackbar(UpdateStatus.TRASH)
                true
            }
            R.id.inbox_mark_as_ongoing -> {
                // Passes true here, whereas the automatic move of a NEW thread in renderMetadata
                // passes false.
                viewModel.markThreadAsOngoing(true)
                updateStatusAndShowSnackbar(UpdateStatus.ONGOING)
                true
            }
            R.id.inbox_view_thread_details -> {
                showThreadDetailsSheet()
                true
            }
            R.id.inbox_mark_as_unread -> {
                viewModel.markThreadAsUnread()
                updateStatusAndShowSnackbar(UpdateStatus.UNREAD)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Always consumes the back press. setupInProgressWarnDialog decides whether to actually leave,
     * and any visible progress snackbar is dismissed.
     */
    override fun onBackPressed(): Boolean {
        setupInProgressWarnDialog()
        progressSnackbar?.apply {
            if (isShown) {
                dismiss()
            }
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Adjust-resize keeps the composer above the keyboard while this screen is started. The
        // previous mode is restored in onStop.
        originalSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onStop() {
        super.onStop()
        requireActivity().window.setSoftInputMode(originalSoftInputMode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    /**
     * Handles edits made on other screens. Edited tags replace activeContactTags by name, with
     * null tags giving an empty list; for example, tags "a" and "b" become ["a", "b"]. An edited
     * label set triggers a metadata reload.
     */
    override fun onRestart() {
        super.onRestart()
        subscribeToEvents(
            getEventViewModel().tagsEditedLiveData,
            getEventViewModel().threadLabelsEditedLiveData
        ) { tagsEdited, threadLabelsEdited ->
            if (tagsEdited != null) {
                activeContactTags =
                    ArrayList(tagsEdited.tags?.map { it.name } ?: listOf())
            }
            if (threadLabelsEdited != null) {
                viewModel.refreshThreadMetaData()
            }
        }
    }

    private fun buildAndSendMessage() {
        // Falls back to UNKNOWN when no metadata has been rendered yet, which sends through the
        // HTML branch.
        val medium: ThreadMedium = uiItem?.thread?.medium ?: ThreadMedium.UNKNOWN
        // SMS sends the plain text field and returns early, so the send-and-mark-done preference
        // applies only to the HTML path. Blank input sends nothing on either path.
        if (medium == ThreadMedium.SMS) {
            binding.etTextMessage.text?.let { text ->
                if (text.isNotBlank()) {
                    viewModel.sendMessage(
                        audienceId,
                        threadId,
                        text.toString(),
                        activeFromNameSelection,
                        medium,
                        includeOptOutFooter
                    )
                }
            }
            return
        }
        binding.richEditor.html?.let { html ->
            if (html.isNotBlank()) {
                if (
                    isSendAndMarkDoneEnabled
                ) {
                    viewModel.sendMessageAndMarkDone(
                        audienceId,
                        threadId,
                        html,
                        activeFromNameSelection,
                        medium,
                        includeOptOutFooter
                    )
                } else {
                    viewModel.sendMessage(
                        audienceId,
                        threadId,
                        html,
                        activeFromNameSelection,
                        medium,
                        includeOptOutFooter
                    )
                }
            }
        }
    }

    /**
     * Read from preferences on every send. It is false when unset, and a null value is also
     * treated as false.
     */
    private val isSendAndMarkDoneEnabled get() =
        rxSharedPreferences.getBoolean("Inbox.Pref.SendAndMarkDone", false).get() ?: false

    private fun setUpPagedMessagesList() {
        paginatedAdapter = InboxMessagesPagingAdapter(this)
        binding.messagesList.adapter = paginatedAdapter
        // The layout is reversed, so adapter position 0 is drawn at the bottom. That is why
        // scrolling to position 0 shows the latest message.
        binding.messagesList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
    }

    /**
     * Picks the composer by medium. Email shows the rich editor, formatting bar and a subject
     * subtitle. SMS shows the plain field without a subtitle. Any other medium hides the whole
     * send container here.
     */
    private fun renderMetadata(uiItem: ThreadDetailsUiItem) {
        this.uiItem = uiItem
        currentThreadStatus = uiItem.thread.status
        val showSubtitle = when (uiItem.thread.medium) {
            ThreadMedium.EMAIL -> {
                binding.richEditor.visibleElseGone(true)
                binding.formattingOptionsContainer.visibleElseGone(true)
                binding.etTextMessage.visibleElseGone(false)
                binding.textCounter.visibleElseGone(false)
                binding.sendButton.setColorFilter(requireContext().getColor(UiR.color.primary_action_color))
                true
            }
            ThreadMedium.SMS -> {
                binding.richEditor.visibleElseGone(false)
                binding.formattingOptionsContainer.visibleElseGone(false)
                binding.etTextMessage.visibleElseGone(true)
                false
            }
            else -> {
                binding.sendMessageContainer.visibleElseGone(false)
                false
            }
        }

        val threadToolbarTitle = uiItem.contactName(requireContext())
        val threadToolbarSubtitle = if (showSubtitle) {
            uiItem.subject(requireContext())
        } else {
            null
        }
        ToolbarSetupUtils.setupToolbar(
            this,
            binding.toolbar,
            threadToolbarTitle,
            threadToolbarSubtitle,
            true
        )

        // Taken from the contact's emailId. A null value hides the add-tags menu item once the
        // menu is rebuilt.
        contactId = uiItem.thread.contact?.emailId
        updateThreadStatusMenuOptions()
        // Opening a NEW thread moves it to ongoing automatically, with false passed instead of the
        // true used by the menu action.
        if (uiItem.thread.status == ThreadStatus.NEW) {
            viewModel.markThreadAsOngoing(false)
        }
    }

    // Used to render the reply input.
    private fun renderMessageInput(uiItem: ThreadDetailsUiItem, threadStatus: ThreadStatus) {
        // The reply box is shown only when the thread is not in trash and all three permission
        // checks pass.
        binding.sendMessageContainer.visibleElseGone(
            threadStatus != ThreadStatus.TRASH &&
                uiItem.consentsToOneToOneMsg() &&
                uiItem.canAccountSendMessages() &&
                uiItem.canSendClearance()
        )

        // Account can't send messages
        if (!uiItem.canAccountSendMessages() && !hasSeenConsentSheet) {
            showCanSendClearanceBottomSheet(
                title = null,
                description = getString(R.string.inbox_account_unable_to_send)
            )
            return
        }

        // User not consented to receiving one-to-one messages
        if (!uiItem.consentsToOneToOneMsg() && !hasSeenConsentSheet) {
            showCanSendClearanceBottomSheet(
                title = getString(R.string.inbox_thread_consent_opt_out_title),
                description = getString(R.string.inbox_thread_consent_opt_out_message)
            )
            return
        }

        // User does not have clearance to send to contact
        if (!uiItem.canSendClearance() && !hasSeenConsentSheet) {
            // The clearance action pair holds a string resource for the button label and the URL
            // it opens. When no body is given, a generic message is used.
            val clearanceAction = uiItem.clearanceAction()
            Timber.i("User not permitted to send inbox message, clearance code: ${uiItem.clearanceCode()}")
            showCanSendClearanceBottomSheet(
                title = uiItem.clearanceTitle()?.let { getString(it) },
                description = getString(
                    uiItem.clearanceBody()
                        ?: McmR.string.clearance_msg_user_can_send
                ),
                action = clearanceAction?.let { getString(it.first) },
                actionUrl = clearanceAction?.second
            )
        }
    }

    /**
     * Setting the flag after showing stops the repeated renders from each Data state and each
     * status change from stacking sheets.
     */
    private fun showCanSendClearanceBottomSheet(
        title: String?,
        description: String?,
        action: String? = null,
        actionUrl: String? = null
    ) {
        TooltipBottomSheetFragment_Arguments.newInstanceWithCustomAction(title, description, action, actionUrl)
            .show(childFragmentManager, CAN_SEND_CLEARANCE_BOTTOM_SHEET_TAG)
        hasSeenConsentSheet = true
    }

    /**
     * Leaves at once when the rich editor is blank and no uploads are pending. Otherwise a
     * non-cancelable dialog asks for confirmation. Confirming closes the dialog, leaves the screen
     * and hides the keyboard.
     */
    private fun setupInProgressWarnDialog() {
        val draftBlank = binding.richEditor.html.isNullOrBlank()
        if (draftBlank && viewModel.uploadUiItemsData.value.isEmpty()) {
            systemOnBackPressed()
        } else {
            val alert = AlertDialog.Builder(requireContext())
                .setTitle(R.string.messaged_unsaved_title)
                .setCancelable(false)
                .setMessage(R.string.message_unsaved_body)
                .setNegativeButton(R.string.message_unsaved_changes_positive) { dialog, id ->
                    dialog.cancel()
                }
                .setPositiveButton(R.string.message_unsaved_changes_negative) { dialog, id ->
                    dialog.cancel()
                    systemOnBackPressed()
                    requireView().showOrHideKeyboard(false)
                }
                .create()
            alert.show()
        }
    }

    /**
     * Reacts only to an unread notification for this thread. It reloads with a scroll to the
     * newest message, passes the notification id (0 when missing), and marks the message read so
     * the same value, replayed by LiveData to a later observer, is not handled twice.
     */
    private fun observeMessageNotifications() {
        InboxNotification.latestNotificationLiveData.observe(this) { message ->
            if (threadId == message?.threadId && message.isRead.not()) {
                refreshMessages(true)
                viewModel.onNewMessageNotification(message.notificationId ?: 0, requireContext())
                message.isRead = true
            }
        }
    }

    /**
     * A false argument never clears a pending scroll. It only avoids requesting a new one.
     */
    private fun refreshMessages(autoScrollToLatestMessage: Boolean = false) {
        if (autoScrollToLatestMessage) {
            pendingScrollToLatestMessage = true
        }
        paginatedAdapter.refresh()
    }

    /**
     * Branches are checked in order. Example: metadata Loaded, refresh Loading and no pending
     * scroll gives Progress(fullScreen = true). With a pending scroll, the same input gives
     * Progress(fullScreen = false), so the list stays visible during a refresh after sending. Once
     * refresh and append are NotLoading with metadata Loaded, the pending flag is consumed and
     * Data with scrollToLatest is returned.
     */
    internal fun combineMessageAndMetadataLoadingStates(
        loadState: CombinedLoadStates,
        metadata: Loadable<ThreadDetailsUiItem>
    ): ThreadUiState {

        val scrollToLatestMessage = metadata is Loadable.Loaded &&
            loadState.refresh is LoadState.NotLoading &&
            loadState.append is LoadState.NotLoading &&
            pendingScrollToLatestMessage

        return when {
            scrollToLatestMessage -> {
                // Clearing here makes the scroll one-shot. Later emissions yield plain Data.
                pendingScrollToLatestMessage = false
                Data((metadata as Loadable.Loaded).data, scrollToLatest = true)
            }
            else -> {
                val isRefreshing = loadState.refresh is LoadState.Loading
                val isAppending = loadState.append is LoadState.Loading
                val metadataIsRefreshing = metadata is Loadable.Loading

                val isRefreshingOrMetaDataRefreshing = isRefreshing || metadataIsRefreshing

                // Full screen progress only for refresh or metadata loading, not for appending
                val shouldDisplayFullScreenProgress = isRefreshingOrMetaDataRefreshing && !pendingScrollToLatestMessage

                when {
                    shouldDisplayFullScreenProgress ->
                        Progress(fullScreen = true)
                    isRefreshingOrMetaDataRefreshing || isAppending ->
                        Progress(fullScreen = false)
                    // Errors are checked only after all loading cases, so a refresh still in
                    // progress hides an earlier error.
                    loadState.refresh is LoadState.Error || metadata is Loadable.Error ->
                        Error(fullScreen = true)
                    loadState.append is LoadState.Error ->
                        Error(fullScreen = false)
                    metadata is Loadable.Loaded ->
                        Data(metadata.data)
                    else -> Error(fullScreen = true)
                }
            }
        }
    }

    /**
     * Full-screen progress and full-screen error both hide the list, while line progress keeps it
     * visible. A full-screen error also clears the toolbar title.
     */
    internal fun handleUiStateChange(state: ThreadUiState) {
        val showProgressAsFullScreen = state is Progress && state.fullScreen
        val showProgressAsProgressLine = state is Progress && !state.fullScreen
        binding.fullscreenProgressContainer.visibleElseGone(showProgressAsFullScreen)
        binding.progressLineContainer.visibleElseGone(showProgressAsProgressLine)

        val showErrorAsFullScreen = state is Error && state.fullScreen
        val showErrorAsSnackbar = state is Error && !state.fullScreen

        binding.errorView.visibleElseGone(showErrorAsFullScreen)
        if (showErrorAsFullScreen) {
            ToolbarSetupUtils.setupToolbar(this, binding.toolbar, "", true)
        }

        binding.messagesList.visibleElseGone(!showErrorAsFullScreen && !showProgressAsFullScreen)
        // A snackbar error returns early, so metadata and input are not re-rendered for that
        // state.
        if (showErrorAsSnackbar) {
            themeAndMakeSnackbar(binding.root,
                R.string.inbox_thread_details_generic_error, Snackbar.LENGTH_SHORT
            ).show()
            return
        }

        // Renders the metadata before the input, because renderMessageInput may override the send
        // container visibility that renderMetadata set.
        if (state is Data) {
            val metaData = state.metadata
            renderMetadata(metaData)
            renderMessageInput(metaData, metaData.thread.status)
            if (state.scrollToLatest) {
                binding.messagesList.scrollToPosition(0)
            }
        }
    }

    /**
     * States produced by combineMessageAndMetadataLoadingStates and consumed by
     * handleUiStateChange.
     */
    sealed class ThreadUiState
    data class Progress(val fullScreen: Boolean) : ThreadUiState()
    data class Error(val fullScreen: Boolean) : ThreadUiState()
    data class Data(
        val metadata: ThreadDetailsUiItem,
        val scrollToLatest: Boolean = false
    ) : ThreadUiState()

    /**
     * Maps each status menu item to whether it is visible for the given status. Example: ONGOING
     * shows complete, trash and unread but hides ongoing. NEW shows only complete and trash.
     */
    private fun threadStatusOptions(currentStatus: ThreadStatus): List<Pair<Int, Boolean>> {
        return listOf(
            Pair(
                R.id.inbox_mark_as_completed,
                listOf(ThreadStatus.ONGOING, ThreadStatus.NEW, ThreadStatus.TRASH).contains(
                    currentStatus
                )
            ),

            Pair(
                R.id.inbox_mark_as_ongoing,
                listOf(ThreadStatus.TRASH, ThreadStatus.COMPLETE).contains(currentStatus)
            ),

            Pair(
                R.id.inbox_mark_as_trash,
                listOf(ThreadStatus.ONGOING, ThreadStatus.NEW, ThreadStatus.COMPLETE).contains(
                    currentStatus
                )
            ),

            Pair(
                R.id.inbox_mark_as_unread,
                listOf(ThreadStatus.ONGOING, ThreadStatus.COMPLETE, ThreadStatus.TRASH).contains(
                    currentStatus
                )
            )
        )
    }

    private fun updateThreadStatusMenuOptions() {
        // Makes the activity rebuild the menu, which calls onCreateOptionsMenu again with the
        // current status and contactId.
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * The sheet's choice wins, and the argument default is the fallback.
     */
    private val activeFromNameSelection: FromNameSetting?
        get() = selectedFromName ?: defaultFromNameSetting

    /**
     * When no name resolves from the options, the placeholder reads "tap to reply". Otherwise it
     * names the sender.
     */
    private fun renderFromName(fromNameSetting: FromNameSetting?) {
        val fromName = fromNameOptions?.getValueFromEnum(fromNameSetting)
        val fromNameHintRes = if (fromName.isNullOrBlank()) {
            getString(R.string.inbox_tap_to_reply)
        } else {
            getString(R.string.inbox_replying_as, fromName)
        }
        binding.richEditor.setPlaceholder(fromNameHintRes)
    }

    private fun showAttachments() {
        // A new sheet is created on each tap. Nothing subscribes to it here.
        val sheet = InboxAttachmentsBottomsheetFragment()
        sheet.show(childFragmentManager, ATTACHMENTS_SHEET_TAG)
    }

    /**
     * Does nothing unless both the default setting and the options exist. The sheet opens with the
     * default setting and the current footer flag.
     */
    fun showMessageSettings() {
        defaultFromNameSetting?.let { from ->
            fromNameOptions?.let { options ->
                MessageSettingsBottomSheetFragment_Arguments
                    .newInstance(from, options, includeOptOutFooter).apply {
                        show(this@InboxThreadFragment.childFragmentManager, MESSAGE_SETTINGS_SHEET_TAG)
                        subscribeToMessageSettingsSheet(this)
                    }
            }
        }
    }

    /**
     * A from-name choice is stored and shown in the placeholder at once. The footer flag is stored
     * for the next send.
     */
    private fun subscribeToMessageSettingsSheet(sheetFragment: MessageSettingsBottomSheetFragment) {
        sheetFragment.fromNameChangedSubject
            .subscribe { fromName ->
                selectedFromName = fromName
                renderFromName(selectedFromName)
            }
        sheetFragment.optOutFooterEnabledSubject
            .subscribe { enabled ->
                includeOptOutFooter = enabled
            }
    }

    override fun showCommentHint() {
        // Shown with an empty tag, so it is never looked up again.
        TooltipBottomSheetFragment_Arguments.newInstance(
            getString(R.string.inbox_thread_comment_explanation_title),
            getString(R.string.inbox_thread_comment_explanation_description)
        ).also { it.show(childFragmentManager, "") }
    }

    /**
     * Remembers the attachment, then asks the system to create a document with a suggested file
     * name. The result lands in createFileLauncher.
     */
    override fun onDownloadClicked(attachmentUiItem: AttachmentUiItem) {
        attachmentBeingDownloaded = attachmentUiItem
        createFileLauncher.launch(attachmentUiItem.uniqueFileName(requireContext()))
    }

    /**
     * Returns silently until both metadata and the contact tag list are available.
     */
    private fun showThreadDetailsSheet() {
        val uiItem = uiItem ?: return
        val activeTags = activeContactTags ?: return
        if (uiItem.thread == null) return
        val sheet = ThreadDetailsBottomsheetFragment_Arguments.newInstance(uiItem.thread, activeTags)
        sheet.show(childFragmentManager, THREAD_DETAILS_SHEET_TAG)
        subscribeToThreadDetailsSheet(sheet)
        Analytics.inboxThreadMetadataOpened()
    }

    /**
     * Decodes the base64 payload and writes it through a writable file descriptor for the chosen
     * URI. Blank data, or any exception while decoding or writing, shows the failure snackbar.
     * Success and failure both clear attachmentBeingDownloaded.
     */
    private fun writeAttachmentToFile(uri: Uri, base64Data: String?) {
        if (base64Data.isNullOrBlank()) {
            onAttachmentDownloadError()
            return
        }
        try {
            val data = Base64.decode(base64Data, Base64.DEFAULT)
            val file = requireNotNull(requireContext().contentResolver.openFileDescriptor(uri, "w"))
            val fileOutputStream = FileOutputStream(file.fileDescriptor)
            fileOutputStream.write(data)
            fileOutputStream.flush()
            fileOutputStream.close()
            file.close()
            onAttachmentDownloadSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            onAttachmentDownloadError()
        }
    }

    /**
     * The snackbar action opens the system downloads view.
     */
    private fun onAttachmentDownloadSuccess() {
        themeAndMakeSnackbar(binding.root,
            getString(R.string.inbox_file_saved),
            Snackbar.LENGTH_LONG
        )
            .setAction(R.string.inbox_open_file) {
                startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS))
            }
            .show()
        attachmentBeingDownloaded = null
    }

    private fun onAttachmentDownloadError() {
        themeAndMakeSnackbar(binding.root,
            getString(R.string.inbox_file_not_saved),
            Snackbar.LENGTH_SHORT
        ).show()
        attachmentBeingDownloaded = null
    }

    /**
     * Each click stream lives until the view is destroyed. Contact and tag actions dismiss any
     * visible progress snackbar before navigating. Tag edits use EDIT for managing and SEARCH for
     * adding, and labels follow the same split.
     */
    private fun subscribeToThreadDetailsSheet(sheet: ThreadDetailsBottomsheetFragment) {
        sheet.viewContactClicked()
            .compose(bindUntilDestroyView2())
            .subscribe { audienceContactId ->
                progressSnackbar?.apply {
                    if (isShown) {
                        dismiss()
                    }
                }
                featureNavigator.goToContactDetail(this, audienceContactId, audienceId)
            }
        sheet.manageTagsClicked()
            .compose(bindUntilDestroyView2())
            .subscribe { audienceContactId ->
                progressSnackbar?.apply {
                    if (isShown) {
                        dismiss()
                    }
                }
                featureNavigator.goToEditTags(
                    this,
                    audienceId,
                    audienceContactId,
                    SubscriberTagsListMode.EDIT,
                    "inbox_thread_sheet"
                )
            }
        sheet.addTagsClicked()
            .compose(bindUntilDestroyView2())
            .subscribe { audienceContactId ->
                progressSnackbar?.apply {
                    if (isShown) {
                        dismiss()
                    }
                }
                featureNavigator.goToEditTags(
                    this,
                    audienceId,
                    audienceContactId,
                    SubscriberTagsListMode.SEARCH,
                    "inbox_thread_sheet"
                )
            }
        sheet.manageLabelsClicked()
            .compose(bindUntilDestroyView2())
            .subscribe {
                featureNavigator.goToEditInboxThreadLabels(
                    this,
                    audienceId,
                    threadId,
                    ThreadLabelsListMode.EDIT
                )
            }
        sheet.addLabelsClicked()
            .compose(bindUntilDestroyView2())
            .subscribe {
                featureNavigator.goToEditInboxThreadLabels(
                    this,
                    audienceId,
                    threadId,
                    ThreadLabelsListMode.SEARCH
                )
            }
    }

    /**
     * Only showData does anything here, and it fills the tag names just once. Later changes arrive
     * through the edit events handled in onRestart.
     */
    fun activeContactTagsResourceView(): ResourceView<SubscriberTagsListUiItem> =
        object : ResourceView<SubscriberTagsListUiItem> {
            override fun showProgress(shown: Boolean) {
                // noop
            }

            override fun showError(data: SubscriberTagsListUiItem?, error: Throwable) {
                // noop
            }

            @SuppressLint("MissingSuperCall")
            override fun hideError() {
                // noop
            }

            override fun showData(data: SubscriberTagsListUiItem) {
                if (activeContactTags == null) {
                    activeContactTags = ArrayList(data.activeTags().map { it.name })
                }
            }
        }

    /**
     * Wires the send request to the composer.
     */
    @SuppressLint("MissingSuperCall")
    fun sendMessageResourceView(): ResourceView<SendMessageResponse> =
        object : ResourceView<SendMessageResponse> {
            // While sending, every composer control is disabled and the send button is replaced by
            // a spinner, which blocks a second send.
            override fun showProgress(shown: Boolean) {
                binding.sendProgress.visibleElseGone(shown)
                binding.sendButton.visibleElseInvisible(!shown)
                binding.sendButton.isEnabled = !shown
                binding.richEditor.setInputEnabled(!shown)
                binding.attachButton.isEnabled = !shown
                binding.boldTextButton.isEnabled = !shown
                binding.italicizeTextButton.isEnabled = !shown
                binding.underlineTextButton.isEnabled = !shown
                binding.etTextMessage.isEnabled = !shown
            }

            override fun showError(data: SendMessageResponse?, error: Throwable) {
                // Falls back to the generic error text when the view model cannot map the error.
                val stringRes =
                    viewModel.tryMapSendErrorToString(error) ?: McmR.string.error_generic
                showSendError(stringRes)
            }

            // After a successful send, both inputs are cleared, the counter is hidden, messages
            // reload with a scroll to the newest, and a sent event is broadcast.
            override fun showData(data: SendMessageResponse) {
                binding.richEditor.setHtml(null)
                binding.etTextMessage.setText(null)
                binding.textCounter.visibility = View.GONE
                refreshMessages(true)
                getEventViewModel().inboxMessageSentLiveData.value = InboxMessageSent()
            }

            override fun hideError() {
                // noop
            }
        }

    private fun showSendError(@StringRes message: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(McmR.string.send_error_dialog_title)
            .setMessage(message)
            .setPositiveButton(McmR.string.ok) { d, _ -> d.cancel() }
            .create()
            .show()
    }

    /**
     * Wires the status requests started from the menu and renderMetadata.
     */
    fun setStatusResourceView(): SnackbarResourceView<Pair<ThreadStatus, Boolean>> {
        return object : SnackbarResourceView<Pair<ThreadStatus, Boolean>>() {

            override fun snackbarAnchor() = binding.container

            override fun showProgress(shown: Boolean) {
                // The menu is hidden while a status request is running, which prevents overlapping
                // status changes.
                setMenuVisibility(shown.not())
                progressSnackbar?.apply {
                    when {
                        shown -> show()
                        this.isShown -> dismiss()
                        else -> Unit
                    }
                }

                // Clearing updateStatus once progress ends stops a recreated view from showing the
                // snackbar again.
                if (shown.not()) {
                    updateStatus = UpdateStatus.NONE
                }
            }

            /**
             * Stores the new status, rebuilds the menu, re-evaluates the reply input and
             * broadcasts the change to listeners.
             */
            override fun showData(data: Pair<ThreadStatus, Boolean>) {
                val status = data.first
                val snackbarFeedback = data.second
                currentThreadStatus = status
                updateThreadStatusMenuOptions()
                uiItem?.let { renderMessageInput(it, status) }

                getEventViewModel().inboxThreadStatusChangedLiveData.value =
                    InboxThreadStatusChanged(threadId, status)

                // COMPLETE, TRASH and NEW leave this screen. ONGOING stays and shows a
                // confirmation only when the flag is true.
                when (status) {
                    ThreadStatus.COMPLETE,
                    ThreadStatus.TRASH,
                    ThreadStatus.NEW -> {
                        featureNavigator.popToTargetFragmentOrRoot(this@InboxThreadFragment)
                    }
                    ThreadStatus.ONGOING -> {
                        if (snackbarFeedback) {
                            themeAndMakeSnackbar(binding.root,
                                R.string.inbox_marked_as_ongoing, Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Stores the status so the snackbar can be restored after recreation. NONE sets
     * progressSnackbar to null and shows nothing, which is what happens on a normal view creation.
     */
    private fun updateStatusAndShowSnackbar(status: UpdateStatus) {
        updateStatus = status
        progressSnackbar = when (status) {
            UpdateStatus.COMPLETED -> getProgressSnackbar(
                requireContext().getString(R.string.inbox_marking_as_completed)
            )
            UpdateStatus.ONGOING -> getProgressSnackbar(
                requireContext().getString(R.string.inbox_marking_as_ongoing)
            )
            UpdateStatus.TRASH -> getProgressSnackbar(
                requireContext().getString(R.string.inbox_marking_as_trash)
            )
            UpdateStatus.UNREAD -> getProgressSnackbar(
                requireContext().getString(R.string.inbox_marking_as_unread)
            )
            UpdateStatus.NONE -> null
        }
        progressSnackbar?.show()
    }

    /**
     * Puts a spinner beside the message inside the snackbar's text layout. The indefinite length
     * means it stays until something dismisses it.
     */
    private fun getProgressSnackbar(msg: String): Snackbar {
        val snackbar = themeAndMakeSnackbar(binding.container,
            msg, Snackbar.LENGTH_INDEFINITE
        )

        (snackbar.view.findViewById<View>(MaterialR.id.snackbar_text).parent as ViewGroup)
            .addView(ProgressBar(requireContext()))

        return snackbar
    }

    /**
     * The colours are resolved once, when the watcher is created.
     */
    private fun smsTextWatcher() = object : TextWatcher {
        private val black = ContextCompat.getColor(requireContext(), OneTrustR.color.blackOT)
        private val kale = ContextCompat.getColor(requireContext(), UiR.color.kale1)
        private val tuna = ContextCompat.getColor(requireContext(), UiR.color.tuna)
        private val red = ContextCompat.getColor(requireContext(), OneTrustR.color.redOT)
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        // The counter shows 440 minus the second value from the helper. The enable rule, however,
        // uses the raw character count.
        override fun afterTextChanged(s: Editable) {
            val characterCount = s.toString()
            val add = 440 - InboxSmsHelper.validateTextMessageCharacters(characterCount).second
            binding.textCounter.text = resources.getQuantityString(R.plurals.inbox_character_count, add, add)
            // Example: empty text hides the counter and disables send. 120 characters enables send
            // with a normal counter colour. 500 characters shows the counter in red and disables
            // send.
            when (characterCount.length) {
                0 -> {
                    binding.textCounter.visibility = View.GONE
                    binding.sendButton.setColorFilter(tuna)
                    binding.sendButton.isEnabled = false
                }
                in 1..440 -> {
                    binding.textCounter.visibility = View.VISIBLE
                    binding.textCounter.setTextColor(black)
                    binding.sendButton.setColorFilter(kale)
                    binding.sendButton.isEnabled = true
                }
                else -> {
                    binding.textCounter.visibility = View.VISIBLE
                    binding.textCounter.setTextColor(red)
                    binding.sendButton.setColorFilter(tuna)
                    binding.sendButton.isEnabled = false
                }
            }
        }
    }
}
