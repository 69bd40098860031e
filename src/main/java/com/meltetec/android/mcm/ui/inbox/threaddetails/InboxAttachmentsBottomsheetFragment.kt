/*
 * A bottom sheet that lets the user add attachments to an inbox thread from the photo library, the
 * camera or PDF documents, and shows the pending uploads. It shares InboxThreadViewModel with its
 * parent fragment: every picker result goes to attachFiles, and the list follows uploadUiItemsData
 * to redraw its rows and show or hide the empty state. The camera path checks or requests the
 * CAMERA permission first, then creates a temp file URI. That URI is kept across saved state and
 * attached only when the capture succeeds. Deleting a row comes back through
 * AttachmentUploadListener and removes the file by its name.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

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
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MenuRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.R as McmR
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ScreenSource
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.mcm.ui.inbox.databinding.FragmentInboxAttachmentsBottomsheetBinding
import com.meltetec.android.mcm.ui.inbox.upload.AttachmentBuilder
import com.meltetec.android.mcm.ui.inbox.upload.AttachmentUploadAdapter
import com.meltetec.android.mcm.ui.inbox.upload.AttachmentUploadListener
import com.meltetec.android.mcm.ui.inbox.upload.PickAttachmentImages
import com.meltetec.android.mcm.util.PermissionUtils
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.visibleElseInvisible
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class InboxAttachmentsBottomsheetFragment : BottomSheetDialogFragment(), AttachmentUploadListener {
    lateinit var binding: FragmentInboxAttachmentsBottomsheetBinding
    /**
     * Scoped to the parent fragment, so this sheet and its parent see the same attachment state;
     * requireParentFragment throws if the sheet is not shown as a child of a fragment.
     */
    val viewModel: InboxThreadViewModel by viewModels(
        ownerProducer = ::requireParentFragment
    )
    lateinit var adapter: AttachmentUploadAdapter

    /**
     * The launchers are registered in field initializers because registerForActivityResult must be
     * called before the fragment is created.
     */
    private val chooseImagesResult =
        registerForActivityResult(PickAttachmentImages()) { uriList ->
            viewModel.attachFiles(uriList, requireContext())
        }

    private val chooseFilesResult =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uriList ->
            viewModel.attachFiles(uriList, requireContext())
        }

    /**
     * TakePicture reports only a Boolean, so the target URI is kept here for the result callback
     * to attach.
     */
    private var latestCameraCaptureUri: Uri? = null

    /**
     * A failed or cancelled capture attaches nothing, and so does a null URI.
     */
    private val takeImageResult = registerForActivityResult(ActivityResultContracts.TakePicture()) { succeeded ->
        if (succeeded) {
            latestCameraCaptureUri?.let { viewModel.attachFiles(listOf(it), requireContext()) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the URI lets a capture that finishes after this fragment was recreated still
        // find its file.
        savedInstanceState?.getParcelable<Uri>(KEY_LATEST_CAMERA_CAPTURE_URI)?.let { latestCameraCaptureUri = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        latestCameraCaptureUri?.let { outState.putParcelable(KEY_LATEST_CAMERA_CAPTURE_URI, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInboxAttachmentsBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addAttachmentButton.setOnClickListener { showUploadMenu(it, R.menu.menu_upload_popup) }
        // The empty state's footer opens the same popup as the add button.
        binding.emptyStateView.onFooterClicked()
            .subscribe { binding.addAttachmentButton.callOnClick() }
        binding.doneButton.setOnClickListener { dismiss() }
        setupUploadList()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only CAMERA_REQUEST_CODE is handled; any other request code is ignored.
        when (requestCode) {
            CAMERA_REQUEST_CODE -> {
                // Only the first requested permission is checked, which matches the
                // single-permission request made in this fragment.
                if (permissions.firstOrNull() == Manifest.permission.CAMERA) onCameraPermissionResult(grantResults)
            }
        }
    }

    /**
     * There are three outcomes: if granted, capture starts; if denied but a rationale may still be
     * shown, a snackbar offers to ask again; otherwise, typically after "don't ask again", a toast
     * is shown.
     */
    private fun onCameraPermissionResult(grantResults: IntArray) {
        when {
            PermissionUtils.wasPermissionGranted(grantResults) -> {
                takeImage()
            }
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(), Manifest.permission.CAMERA
            ) -> {
                showNoCameraPermissionSnack()
            }
            else -> {
                Toast.makeText(requireContext(), McmR.string.no_camera_permissions, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun showNoCameraPermissionSnack() {
        val listener = View.OnClickListener {
            // The rationale is checked again at tap time; if it no longer applies, tapping OK
            // requests nothing.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                PermissionUtils.requestPermissions(this, CAMERA_REQUEST_CODE, Manifest.permission.CAMERA)
            }
        }
        themeAndMakeSnackbar(binding.root, McmR.string.camera_permission_required_error_message, Snackbar.LENGTH_LONG)
            .setAction(McmR.string.ok, listener)
            .show()
    }

    fun takeImage() {
        // The block runs only once the lifecycle is at least STARTED; if no temp URI can be made,
        // nothing is stored or launched.
        lifecycleScope.launchWhenStarted {
            val fileUri = AttachmentBuilder.getTempFileUri(requireContext(), requireActivity())
            fileUri?.let {
                // The URI is stored before launching, so the result callback can read it.
                latestCameraCaptureUri = fileUri
                takeImageResult.launch(fileUri)
            }
        }
    }

    fun setupUploadList() {
        adapter = AttachmentUploadAdapter(this)
        binding.uploadsList.adapter = adapter
        binding.uploadsList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Collection runs in the view lifecycle's scope and only while STARTED, so it stops with
        // the view and never touches a destroyed binding. An empty list shows the empty state;
        // otherwise that view is made invisible but keeps its layout space.
        viewModel.uploadUiItemsData.onEach {
            binding.emptyStateView.visibleElseInvisible(it.isEmpty())
            adapter.updateAttachments(it)
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    @Suppress("RestrictedApi")
    @SuppressLint("RestrictedApi")
    fun showUploadMenu(
        view: View,
        @MenuRes menuRes: Int
    ) {
        val uploadMenu = PopupMenu(requireContext(), view)
        uploadMenu.menuInflater.inflate(menuRes, uploadMenu.menu)

        // Only the first menu item is restyled, at 0.75× size and bold across its full title;
        // getItem(0) throws if the inflated menu is empty.
        uploadMenu.menu.getItem(0).let { menuItem ->
            val spannableTitle = SpannableString(menuItem.title)
            spannableTitle.setSpan(RelativeSizeSpan(0.75f), 0, spannableTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableTitle.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                spannableTitle.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            menuItem.title = spannableTitle
        }

        // The listener returns true for every item, so clicks are consumed even for ids not
        // matched below.
        uploadMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.photoLibrary -> {
                    Analytics.inboxTapUploadAttachment("photos", ScreenSource.INBOX_THREAD)
                    // The MIME filter passed to PickAttachmentImages limits the picker to images.
                    chooseImagesResult.launch("image/*")
                }
                R.id.takePhoto -> {
                    Analytics.inboxTapUploadAttachment("camera", ScreenSource.INBOX_THREAD)
                    if (PermissionUtils.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
                        takeImage()
                    } else {
                        PermissionUtils.requestPermissions(this, CAMERA_REQUEST_CODE, Manifest.permission.CAMERA)
                    }
                }
                R.id.chooseFile -> {
                    Analytics.inboxTapUploadAttachment("documents", ScreenSource.INBOX_THREAD)
                    // The document picker is limited to PDFs.
                    chooseFilesResult.launch(arrayOf(APP_PDF_MIME_TYPE))
                }
            }
            true
        }

        // MenuBuilder is a restricted AppCompat class, hence the suppressions; it is used only to
        // force the optional icons to show.
        if (uploadMenu.menu is MenuBuilder) {
            val showIcons = uploadMenu.menu as MenuBuilder
            showIcons.setOptionalIconsVisible(true)
            // 0 dp converts to 0 px at any density, so each InsetDrawable below adds no horizontal
            // space around its icon.
            val accumulatingIconMargin =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics).toInt()
            for (menuItem in showIcons.visibleItems) {
                menuItem.icon?.let { menuItem.icon = InsetDrawable(it, accumulatingIconMargin, 0, accumulatingIconMargin, 0) }
            }
        }

        uploadMenu.show()
    }

    override fun onDeleteClicked(uploadUiItem: AttachmentBuilder.UploadUiItem) {
        // The file is removed by fileName alone, so the view model matches on that name.
        viewModel.removeAttachedFile(uploadUiItem.fileName)
    }

    companion object {
        const val APP_PDF_MIME_TYPE = "application/pdf"
        /**
         * This must match the code passed to requestPermissions for onRequestPermissionsResult to
         * route the result.
         */
        const val CAMERA_REQUEST_CODE = 6060
        /**
         * This is the Bundle key used by onSaveInstanceState and onCreate for the pending camera
         * URI.
         */
        private const val KEY_LATEST_CAMERA_CAPTURE_URI = "latest_camera_capture_uri"
    }
}
