/*
 * Builds and sends an inbox message to one contact. The user picks a from-name, a contact, a
 * subject, a rich-text HTML body, an opt-out footer flag and attachments, and the fragment
 * validates them before passing them to ComposeMessageViewModel.sendMessage. onCreate restores the
 * @State fields, injects dependencies, binds arguments and starts the first load. onViewCreated
 * wires the views and re-renders any restored state. inboxDataResource and sendMessageResource
 * return the views that show loaded inbox settings and send results, and the first of these is
 * what fills fromNameOptions. Picked files go to the view model, whose uploadUiItemsData flow
 * feeds the attachment list, and back presses are intercepted to warn about unsent content.
 */
package com.meltetec.android.mcm.ui.inbox.compose

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.api.value.inbox.ThreadMedium
import com.meltetec.android.mcm.data.events.InboxMessageSent
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.model.PreselectedContact
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.bottomsheets.TooltipBottomSheetFragment_Arguments
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.getValueFromEnum
import com.meltetec.android.mcm.ui.inbox.FromNameSettingResourceProvider
import com.meltetec.android.mcm.ui.inbox.InboxComponent
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.mcm.ui.inbox.databinding.FragmentComposeMessageBinding
import com.meltetec.android.mcm.ui.inbox.upload.AttachmentBuilder
import com.meltetec.android.mcm.ui.inbox.upload.AttachmentUploadAdapter
import com.meltetec.android.mcm.ui.inbox.upload.AttachmentUploadListener
import com.meltetec.android.mcm.ui.inbox.upload.PickAttachmentImages
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.PermissionUtils
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.showOrHideKeyboard
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.visibleElseGone
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class ComposeMessageFragment : BaseFragment(), AttachmentUploadListener {

    val binding by viewBinding(FragmentComposeMessageBinding::inflate)

    /**
     * Saved and restored by the state saver, and passed unchanged to sendMessage; no code in this
     * class assigns it.
     */
    @State
    var medium = ThreadMedium.UNKNOWN

    /**
     * Created in setupUploadList during onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AttachmentUploadAdapter

    @Inject
    lateinit var currentAccount: MCMAccount

    @Inject
    lateinit var viewModel: ComposeMessageViewModel

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    /**
     * Filled by ComposeMessageFragment_Arguments.bind in onCreate, which must run before
     * initialLoad reads it.
     */
    @Argument
    lateinit var audienceId: String

    /**
     * When non-null, it overrides any restored contact on every view creation and the contact cell
     * gets no click listener, so the contact cannot be changed.
     */
    @Argument
    @ParcelableArgument
    @JvmField var preselectedContactInfo: PreselectedContact? = null

    /**
     * Compared with "contact_detail" to choose the analytics screen source, and forwarded to
     * sendMessage.
     */
    @Argument
    lateinit var source: String

    /**
     * Null until showData supplies the default or the user picks one from the bottom sheet;
     * checkReadyToSend refuses to send while it is null.
     */
    @State
    var selectedFromName: FromNameSetting? = null
    private var fromNameOptions: InboxInfo.Settings.FromNameOptions? = null

    @State
    var selectedContactId: String? = null

    @State
    var selectedContactName: String? = null

    /**
     * Mirrors the editor HTML on every text change so onViewCreated can reload the editor after
     * recreation.
     */
    @State
    var inputHtml: String? = null

    @State
    var isOptOutFooterEnabled: Boolean = false

    /**
     * Captured in onStart and written back in onStop, so the resize mode applies only while this
     * fragment is started.
     */
    private var originalSoftInputMode: Int = 0

    /**
     * TakePicture reports only success or failure, so the target URI is kept here to know which
     * file to attach.
     */
    private var latestCameraCaptureUri: Uri? = null

    /**
     * Launchers are registered as property initializers because the Activity Result API requires
     * registration before the fragment is created; each returned URI list goes to attachFiles.
     */
    private val chooseImagesResult = registerForActivityResult(PickAttachmentImages()) {
        viewModel.attachFiles(it, requireContext())
    }

    private val chooseFilesResult = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) {
        viewModel.attachFiles(it, requireContext())
    }

    /**
     * Only when the camera reports success is the remembered URI attached, wrapped as a one-item
     * list.
     */
    private val takeImageResult = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) latestCameraCaptureUri?.let { viewModel.attachFiles(listOf(it), requireContext()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        InboxComponent.INITIALIZER(this).inject(this)
        ComposeMessageFragment_Arguments.bind(this)
        // The injected instance is replaced by the one ViewModelFactory attaches to this fragment,
        // and every later call goes to the returned object.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad(audienceId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbar
        val scrollview = binding.scrollview
        ToolbarSetupUtils.setupToolbar(this, toolbar, "", true, scrollview)
        // If fromNameOptions is still null, the safe call leaves the secondary text null until
        // showData renders it again.
        renderFromName(selectedFromName)
        with(binding) {
            preselectedContactInfo?.let { contactInfo ->
                selectedContactId = contactInfo.id
                selectedContactName = contactInfo.name
                binding.contactCellArrow.visibleElseGone(false)
            } ?: run {
                binding.contactCellArrow.visibleElseGone(true)
                contactCell.setOnClickListener {
                    featureNavigator.goToSelectContactFromComposeThread(this@ComposeMessageFragment, audienceId)
                }
            }
            // Renders only when an id exists; a null name shows as an empty string.
            selectedContactId?.let { renderSelectedContact(selectedContactName) }
            // Failed validation resets the button progress itself, while on a send attempt the
            // progress is driven by sendMessageResource.showProgress.
            sendButton.pressHoldSucceeded().subscribe {
                if (checkReadyToSend()) {
                    buildAndSendMessage()
                } else {
                    sendButton.setProgress(false)
                }
            }
            // Richtext editor setup
            richEditor.setEditorFontSize(16)
            richEditor.setPadding(16, 16, 16, 16)
            boldTextButton.setOnClickListener { richEditor.setBold() }
            underlineTextButton.setOnClickListener { richEditor.setUnderline() }
            italicizeTextButton.setOnClickListener { richEditor.setItalic() }
            // Keeps inputHtml current so onSaveInstanceState always captures the latest body.
            richEditor.setOnTextChangeListener { inputHtml = it }
            richEditor.setEditorBackgroundColor(
                ContextCompat.getColor(requireContext(), com.meltetec.android.uicomponents.R.color.parsnip1)
            )
            richEditor.setPlaceholder(getString(R.string.inbox_message))
        }

        // Upload Setup
        binding.uploadButton.setOnClickListener { showUploadMenu(it, R.menu.menu_upload_popup) }

        // Opt Out
        binding.optOutLabel.setOnClickListener { showOptOutFooterTooltip() }
        // The switch is set from the restored flag before its listener is attached, so restoring
        // does not trigger the callback.
        binding.optOutSwitch.isChecked = isOptOutFooterEnabled
        binding.optOutSwitch.setOnCheckedChangeListener { _, isChecked -> isOptOutFooterEnabled = isChecked }

        // Scrolls to the bottom 350 ms after the editor gains focus rather than at once, while the
        // window may still be resizing under SOFT_INPUT_ADJUST_RESIZE.
        binding.richEditor.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.scrollview.postDelayed({ binding.scrollview.smoothScrollTo(0, binding.scrollview.height) }, 350)
            }
        }

        setupUploadList()
        // The child fragment manager restores an open from-name sheet, but its selection
        // subscription ended with the old view, so it is re-subscribed here.
        checkForDialogRecreation()
        // Runs after editor setup so the restored HTML is not overwritten by later configuration.
        inputHtml?.let { binding.richEditor.setHtml(it) }
    }

    /**
     * Returning true claims the back press, and setupInProgressWarnDialog decides whether to
     * actually leave.
     */
    override fun onBackPressed(): Boolean {
        // navigate up is managed here, we don't want the default behavior automatically popping the back stack
        setupInProgressWarnDialog()
        return true
    }

    /**
     * Only the camera request is handled; results for any other request code or permission are
     * ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSION_CAMERA && permissions.firstOrNull() == Manifest.permission.CAMERA) {
            onCameraPermissionResult(grantResults)
        }
    }

    /**
     * There are three outcomes: granted opens the camera, deniable-again shows a snackbar that can
     * re-ask, and a permanent denial shows a long toast.
     */
    private fun onCameraPermissionResult(grantResults: IntArray) {
        if (PermissionUtils.wasPermissionGranted(grantResults)) {
            takeImage()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
            // Provide additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            showNoCameraPermissionSnack()
        } else {
            // User denied the permission, and check the "Don't ask again" checkbox.
            Toast.makeText(requireContext(), com.meltetec.android.mcm.R.string.no_camera_permissions, Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun showNoCameraPermissionSnack() {
        themeAndMakeSnackbar(binding.root,
            com.meltetec.android.mcm.R.string.camera_permission_required_error_message,
            Snackbar.LENGTH_LONG
        ).setAction(com.meltetec.android.mcm.R.string.ok) {
            // Request permission again. This would happen if the user denied the request previously, but
            // didn't check the "Don't ask again" checkbox.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                PermissionUtils.requestPermissions(this, REQUEST_PERMISSION_CAMERA, Manifest.permission.CAMERA)
            }
        }.show()
    }

    /**
     * flowWithLifecycle collects only while the view lifecycle is at least STARTED, and launchIn
     * on the view scope cancels the collection when the view is destroyed.
     */
    private fun setupUploadList() {
        adapter = AttachmentUploadAdapter(this)
        binding.uploadsList.adapter = adapter
        binding.uploadsList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        viewModel.uploadUiItemsData
            .onEach { adapter.updateAttachments(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun takeImage() {
        // The camera is launched only once the fragment is started, and if getTempFileUri returns
        // null nothing happens and the remembered URI is left unchanged.
        lifecycleScope.launchWhenStarted {
            val tempFileUri = AttachmentBuilder.getTempFileUri(requireContext(), requireActivity())
            tempFileUri?.let {
                latestCameraCaptureUri = it
                takeImageResult.launch(it)
            }
        }
    }

    /**
     * The popup uses the menu's first item as a title, restyled to 75% size and bold. MenuBuilder
     * is restricted API, hence the lint suppression, and it is needed to make icons visible in a
     * popup.
     */
    @SuppressLint("RestrictedApi")
    private fun showUploadMenu(view: View, @MenuRes menuRes: Int) {
        val popup = PopupMenu(requireContext(), view)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(menuRes, popup.menu)

        // Shrink title size
        val title = popup.menu.getItem(0).title
        popup.menu.getItem(0).title = SpannableString(title).apply {
            setSpan(RelativeSizeSpan(0.75f), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Each branch logs its analytics event before acting, and the listener always returns
        // true, so every click counts as handled.
        popup.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.photoLibrary) {
                Analytics.inboxTapUploadAttachment("photos", analyticsScreenSource)
                // Any image MIME type is accepted from the photo library.
                chooseImagesResult.launch("image/*")
            } else if (item.itemId == R.id.takePhoto) {
                Analytics.inboxTapUploadAttachment("camera", analyticsScreenSource)
                // Without camera permission the request goes out first, and the camera is opened
                // later from onCameraPermissionResult.
                if (PermissionUtils.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
                    takeImage()
                } else {
                    PermissionUtils.requestPermissions(this, REQUEST_PERMISSION_CAMERA, Manifest.permission.CAMERA)
                }
            } else if (item.itemId == R.id.chooseFile) {
                Analytics.inboxTapUploadAttachment("documents", analyticsScreenSource)
                // The document picker is limited to PDF files.
                chooseFilesResult.launch(arrayOf("application/pdf"))
            }
            true
        }

        // Inset the icons
        if (popup.menu is MenuBuilder) {
            val menuBuilder = popup.menu as MenuBuilder
            menuBuilder.setOptionalIconsVisible(true)
            // Converts a dp value to whole pixels for the current display.
            val inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics).toInt()
            for (item in menuBuilder.visibleItems) {
                item.icon?.let { item.icon = InsetDrawable(it, inset, 0, inset, 0) }
            }
        }

        popup.show()
    }

    /**
     * Only the message body and attachments count as unsent work, so a typed subject alone leaves
     * without a prompt. Confirming leaves and hides the keyboard, while the other button just
     * closes the dialog.
     */
    fun setupInProgressWarnDialog() {
        if ((!messageBody.isNullOrBlank()) || viewModel.uploadUiItemsData.value.isNotEmpty()) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.messaged_unsaved_title)
                .setCancelable(false)
                .setMessage(R.string.message_unsaved_body)
                .setNegativeButton(R.string.message_unsaved_changes_positive) { dialog, _ -> dialog.cancel() }
                .setPositiveButton(R.string.message_unsaved_changes_negative) { dialog, _ ->
                    dialog.cancel()
                    systemOnBackPressed()
                    requireView().showOrHideKeyboard(false)
                }
                .create()
                .show()
        } else {
            systemOnBackPressed()
        }
    }

    /**
     * Looks up the sheet by the same tag used in showFromNameBottomSheet.
     */
    private fun checkForDialogRecreation() {
        (childFragmentManager.findFragmentByTag(TAG_BOTTOM_SHEET_FROM_NAME) as? TwoLineCellBottomsheetFragment)?.run {
            subscribeToFromNameOptionsBottomSheet(this)
        }
    }

    /**
     * Any source other than "contact_detail", including an empty string, maps to
     * INBOX_COMPOSE_MESSAGE.
     */
    val analyticsScreenSource: BaseGeneratedAnalytics.ScreenSource
        get() = if (source == "contact_detail") {
            BaseGeneratedAnalytics.ScreenSource.CONTACT_DETAIL
        } else {
            BaseGeneratedAnalytics.ScreenSource.INBOX_COMPOSE_MESSAGE
        }

    /**
     * Each time onRestart runs, it subscribes to the shared contact-selected event and replaces
     * the current contact id and name with the event's.
     */
    override fun onRestart() {
        super.onRestart()

        subscribeToEvents(getEventViewModel().contactSelectedLiveData) { contactSelected ->
            selectedContactId = contactSelected.contactId
            selectedContactName = contactSelected.name
            renderSelectedContact(selectedContactName)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState) // Do this last
    }

    /**
     * The checks run in a fixed order and only the first failure is shown. For example, with no
     * contact and an empty body, only the select-contact error appears. Every failing case returns
     * false.
     */
    fun checkReadyToSend(): Boolean {
        // This needs both the loaded options and a selection, so it stays false until inbox data
        // has been shown.
        val hasFromName = (fromNameOptions != null && selectedFromName != null)
        val canSend = currentAccount.canSend()
        val hasContact = !selectedContactId.isNullOrBlank()
        val hasMessage = !messageBody.isNullOrBlank()
        return when {
            !hasFromName -> {
                showError(R.string.inbox_unable_to_send_try_again)
                false
            }
            !canSend -> {
                showError(R.string.inbox_account_unable_to_send)
                false
            }
            !hasContact -> {
                showError(R.string.inbox_select_contact_before_sending)
                false
            }
            !hasMessage -> {
                showError(R.string.inbox_message_cannot_be_empty)
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * The id and body are copied into locals so they can be smart-cast after the null check. If
     * either is null it returns silently, while subject may be null or empty.
     */
    fun buildAndSendMessage() {
        val contactId = selectedContactId
        val messageBody = messageBody
        if (contactId == null || messageBody == null) {
            return
        }
        viewModel.sendMessage(
            audienceId,
            contactId,
            subject,
            messageBody,
            selectedFromName,
            isOptOutFooterEnabled,
            source,
            medium
        )
    }

    private fun renderFromName(fromNameSetting: FromNameSetting?) {
        // The enum is mapped to its display value through the loaded options, so nothing shows
        // until those options exist.
        binding.fromNameCell.secondaryText = fromNameOptions?.getValueFromEnum(fromNameSetting)
    }

    fun renderSelectedContact(contactName: String?) {
        binding.contactCell.secondaryText = contactName ?: ""
    }

    val subject: String?
        get() {
            return binding.subjectLineInput.text?.toString()
        }

    /**
     * Reads the editor's current HTML on each access rather than the saved inputHtml copy.
     */
    private val messageBody: String?
        get() = binding.richEditor.html

    private fun showError(@StringRes resId: Int) {
        themeAndMakeSnackbar(binding.root, resId, Snackbar.LENGTH_SHORT).show()
    }

    override fun onStart() {
        super.onStart()
        originalSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onStop() {
        super.onStop()
        requireActivity().window.setSoftInputMode(originalSoftInputMode)
    }

    fun showOptOutFooterTooltip() {
        val bottomSheet = TooltipBottomSheetFragment_Arguments.newInstance(
            requireContext().getString(R.string.inbox_compose_opt_out_hint_title),
            requireContext().getString(R.string.inbox_compose_opt_out_hint_message)
        )
        bottomSheet.show(childFragmentManager, TAG_OPT_OUT_BOTTOM_SHEET)
    }

    /**
     * Returns without showing anything if options or a selection are missing. The preselected row
     * is the one whose first primary-text argument equals the current display value, or null if
     * none matches.
     */
    private fun showFromNameBottomSheet() {
        val fromNameOps = fromNameOptions ?: return
        val selectedFromName = selectedFromName ?: return
        val resources = FromNameSettingResourceProvider.toTwoLineCellResourceArray(fromNameOps)
        val fromNameVal = fromNameOps.getValueFromEnum(selectedFromName)
        val selectedItem = resources.find { it.primaryTextArgs()?.firstOrNull() == fromNameVal }
        val bottomSheet = TwoLineCellBottomsheetFragment_Arguments.newInstance(
            getString(R.string.inbox_from_with_colon),
            resources,
            selectedItem,
            true,
            true,
            -1
        )
        bottomSheet.show(childFragmentManager, TAG_BOTTOM_SHEET_FROM_NAME)
        subscribeToFromNameOptionsBottomSheet(bottomSheet)
    }

    /**
     * The subscription lasts until the view is destroyed. Each pick updates the selection and then
     * dismisses the sheet.
     */
    private fun subscribeToFromNameOptionsBottomSheet(bottomSheet: TwoLineCellBottomsheetFragment) {
        bottomSheet.cellSelected()
            .compose(bindUntilDestroyView())
            .subscribe {
                this.handleFromNameSelection((it as FromNameSettingResourceProvider).fromNameSetting)
                bottomSheet.dismiss()
            }
    }

    fun handleFromNameSelection(fromNameSetting: FromNameSetting) {
        this.selectedFromName = fromNameSetting
        renderFromName(selectedFromName)
    }

    /**
     * refresh reloads the inbox data for the same audience, and progress display is deliberately
     * ignored.
     */
    fun inboxDataResource(): SnackbarResourceView<InboxInfo> =
        object : RetryResourceView<InboxInfo>() {
            override fun snackbarAnchor(): ConstraintLayout {
                return binding.container
            }

            override fun refresh() {
                viewModel.getInboxData(audienceId)
            }

            override fun showData(data: InboxInfo) {
                // A restored or user-chosen from-name is kept, and the account default is used
                // only when none is set yet.
                selectedFromName = selectedFromName ?: data.settings.defaultFromNameEnum
                fromNameOptions = data.settings.fromNameOptions
                // The from-name cell becomes clickable only once options exist, so the sheet
                // cannot open before data loads.
                binding.fromNameCell.setOnClickListener { showFromNameBottomSheet() }
                renderFromName(selectedFromName!!)
            }

            override fun showProgress(progress: Boolean) {
                // no-op
            }
        }

    fun sendMessageResource(): SnackbarResourceView<InboxThread> =
        object : SnackbarResourceView<InboxThread>() {
            override fun snackbarAnchor(): ViewGroup {
                return binding.root
            }

            // The send button is disabled while a send is in progress to block duplicate sends.
            override fun showProgress(progress: Boolean) {
                binding.sendButton.setProgress(progress)
                binding.sendButton.isEnabled = !progress
            }

            // Posts a sent event with the contact's full name, or a generic label when the thread
            // has no contact, then pops back to the target fragment or the root.
            override fun showData(data: InboxThread) {
                val contactName = data.contact?.fullName ?: getString(R.string.inbox_message_contact)
                getEventViewModel().inboxMessageSentLiveData.value = InboxMessageSent(true, contactName)
                featureNavigator.popToTargetFragmentOrRoot(this@ComposeMessageFragment)
            }
        }

    override fun onDeleteClicked(uploadUiItem: AttachmentBuilder.UploadUiItem) {
        // Attachments are removed by file name, not by list position.
        viewModel.removeAttachedFile(uploadUiItem.fileName)
    }

    companion object {

        /**
         * Fixed tags let the child fragment manager find these sheets again after recreation.
         */
        private const val TAG_BOTTOM_SHEET_FROM_NAME = "ComposeMessageFragment.Tag.FromNameSheet"
        private const val TAG_OPT_OUT_BOTTOM_SHEET = "ComposeMessageFragment.Tag.OptOutBottomSheet"

        /**
         * Must match the check in onRequestPermissionsResult for the camera result to be handled.
         */
        private const val REQUEST_PERMISSION_CAMERA = 6182
    }
}
