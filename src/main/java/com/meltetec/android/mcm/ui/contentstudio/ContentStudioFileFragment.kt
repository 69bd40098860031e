/*
 * Shows one content studio file's details and preview, and lets the user rename, move, copy the
 * URL of, download or delete it. Every action reads the file through fileToRender, which prefers
 * updatedFile over the argument, so after an update later actions use the new values. Rename, move
 * and delete go through the injected view model, and deleteResourceView and updateResourceView
 * supply snackbar-based views that show progress and handle the returned data. Downloads go to the
 * system DownloadManager, with a storage permission check below Android Q. A receiver registered
 * between onStart and onStop reports when a download completes.
 */
package com.meltetec.android.mcm.ui.contentstudio

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.ContentStudioFolder
import com.meltetec.android.mcm.api.value.FileManagerFile
import com.meltetec.android.mcm.data.events.ContentStudioFileUpdated
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.databinding.FragmentContentStudioFileBinding
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ClipboardUtils
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.visibleElseGone

import javax.inject.Inject

class ContentStudioFileFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: ContentStudioFileViewModel

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    private val binding by viewBinding(FragmentContentStudioFileBinding::inflate)

    @Argument
    @ParcelableArgument
    lateinit var originalFile: FileManagerFile

    /**
     * Null until an update succeeds. It is saved in the instance state bundle and restored in
     * onCreate before the view is built, so a recreated fragment shows the renamed or moved file
     * rather than the argument.
     */
    @State
    var updatedFile: FileManagerFile? = null

    /**
     * Holds the snackbar from the latest showIndefiniteProgress(true, …), so a later call can
     * dismiss it.
     */
    private var progressSnackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: injection fills viewModel and featureNavigator, argument binding fills
        // originalFile, and state restore fills updatedFile. All of this must happen before
        // onViewCreated calls fileToRender.
        ContentStudioComponent.INITIALIZER(this).inject(this)
        ContentStudioFileFragment_Arguments.bind(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        // The injected instance is passed to ViewModelFactory, and the field is replaced with the
        // instance it returns.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderFile(fileToRender())
        with(binding) {
            renameButton.setOnClickListener { onRenameClicked() }
            moveButton.setOnClickListener { onMoveClicked() }
            copyUrlButton.setOnClickListener { onCopyUrlClicked() }
            downloadButton.setOnClickListener { onDownloadClicked() }
            deleteButton.setOnClickListener { onDeleteClicked() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onStart() {
        super.onStart()
        // Exported so the system download service can deliver the broadcast. The filter matches
        // every download-complete broadcast, not only downloads started here.
        ContextCompat.registerReceiver(
            requireContext(),
            fileDownloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two must stay symmetric.
        requireContext().unregisterReceiver(fileDownloadReceiver)
    }

    private fun fileToRender(): FileManagerFile {
        return updatedFile ?: originalFile
    }

    /**
     * Called on first view creation and again after each successful update, so it resets the
     * toolbar title, labels and image each time.
     */
    private fun renderFile(file: FileManagerFile) {
        val contentStudioFileUiItem = ContentStudioFileUiItem(file)

        with(binding) {
            ToolbarSetupUtils.setupToolbar(
                this@ContentStudioFileFragment,
                toolbarCSF,
                contentStudioFileUiItem.fileName(),
                true,
                scrollviewCSF
            )

            createdAtLabel.setContent(contentStudioFileUiItem.createdAtLabel(requireContext()))
            dimensionsLabel.setContent(contentStudioFileUiItem.dimensionsLabel())
            sizeLabel.setContent(contentStudioFileUiItem.sizeLabel())
            createdByLabel.setContent(contentStudioFileUiItem.createdByLabel())

            // Loads the full-size URL itself as the preview. On failure, glideListener hides the
            // image and shows the no-preview container with the file name.
            Glide.with(requireContext())
                .load(contentStudioFileUiItem.file.fullSizeUrl)
                .apply(RequestOptions.centerInsideTransform())
                .listener(glideListener)
                .into(image)
        }
    }

    private fun showThumbnailUnavailableView() {
        binding.image.visibleElseGone(false)
        binding.noPreviewFileName.text = fileToRender().name
        binding.noPreviewContainer.visibleElseGone(true)
    }

    private fun onRenameClicked() {
        val file = fileToRender()

        // The sheet is prefilled with the current name. The subscription lives until the view is
        // destroyed, so a name saved after that is ignored.
        val bottomSheet = ContentStudioRenameFileBottomSheet_Arguments.newInstance(file.name)
        bottomSheet.show(childFragmentManager, "")

        bottomSheet.nameSaved()
            .compose(bindUntilDestroyView2())
            .subscribe { updatedName ->
                val folderId = if (file.folderId == "0") null else file.folderId
                val fileId = file.id
                viewModel.updateFile(fileId, folderId, updatedName)
            }
    }

    private fun onMoveClicked() {
        val file = fileToRender()

        val currentFolderId = file.folderId
        val moveFileBottomSheet = ContentStudioMoveFileBottomSheet_Arguments
            .newInstance(currentFolderId)
        moveFileBottomSheet.show(childFragmentManager, "")

        moveFileBottomSheet.folderSelections()
            .compose(bindUntilDestroyView2())
            .subscribe { folderSelection: ContentStudioFolder ->
                viewModel.updateFile(file.id, folderSelection.id.toString(), file.name)
            }
    }

    private fun onCopyUrlClicked() {
        val file = fileToRender()
        ClipboardUtils.copyToClipboard(requireContext(), "", file.fullSizeUrl)
        themeAndMakeSnackbar(binding.root, R.string.content_studio_file_url_copied, Snackbar.LENGTH_SHORT).show()
    }

    private fun onDownloadClicked() {
        // From Android Q onward the download proceeds without a permission request. Below Q,
        // WRITE_EXTERNAL_STORAGE is checked first, because the download targets the public
        // Downloads directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadFile()
        } else {
            val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            val permissionResult = ContextCompat.checkSelfPermission(requireContext(), permission)
            val permissionGranted = permissionResult == PackageManager.PERMISSION_GRANTED
            val shouldShowRationale = shouldShowRequestPermissionRationale(permission)
            // If the permission is already granted, the download starts. Otherwise, when Android
            // says a rationale is due, the dialog explains first. In every other case the system
            // prompt is launched directly.
            when {
                permissionGranted -> downloadFile()
                shouldShowRationale -> showDownloadPermissionRationale()
                else -> requestStoragePermission.launch(permission)
            }
        }
    }

    private val fileDownloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            themeAndMakeSnackbar(binding.root, R.string.content_studio_file_downloaded, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Registered in a property initializer, so registration happens at construction, before the
     * fragment is created, as the Activity Result API requires. A denial shows a long snackbar and
     * starts no download.
     */
    private val requestStoragePermission =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            when (isGranted) {
                true -> downloadFile()
                false -> {
                    themeAndMakeSnackbar(
                        binding.root,
                        R.string.content_studio_storage_permission_needed_message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }

    private fun showDownloadPermissionRationale() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.content_studio_storage_permission_needed_title)
            .setMessage(R.string.content_studio_storage_permission_needed_message)
            .setPositiveButton(R.string.okay) { _, _ ->
                requestStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->

            }
            .show()
    }

    private fun onDeleteClicked() {
        showDeleteConfirmationDialog()
    }

    private fun downloadFile() {
        val file = fileToRender()
        val uri = Uri.parse(file.fullSizeUrl)
        val fileNameToSave = getFileNameToSave(file)

        val downloadManager =
            requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The saved file takes its name from getFileNameToSave, is placed in the public Downloads
        // directory, and gets a notification that stays visible after completion.
        val request = DownloadManager.Request(uri).apply {
            setTitle(fileNameToSave)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileNameToSave)
        }
        downloadManager.enqueue(request)
    }

    /**
     * Takes the text after the last slash of the URL. For example, "a/b/photo.png" gives
     * "photo.png". A URL with no slash falls back to the file's display name.
     */
    private fun getFileNameToSave(file: FileManagerFile): String {
        val downloadUrl = file.fullSizeUrl

        if (downloadUrl.contains("/")) {
            return try {
                downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length)
            } catch (exception: Exception) {
                file.name
            }
        }
        return file.name
    }

    /**
     * Each show builds and shows a new indefinite snackbar and overwrites the reference. A hide
     * dismisses only the latest one, and only if it is still on screen.
     */
    private fun showIndefiniteProgress(show: Boolean, @StringRes messageResId: Int) {
        if (show) {
            progressSnackbar = themeAndMakeSnackbar(
                binding.root,
                messageResId,
                duration = Snackbar.LENGTH_INDEFINITE
            )
            progressSnackbar!!.show()
        } else {
            if (progressSnackbar != null && progressSnackbar!!.isShown) {
                progressSnackbar?.dismiss()
            }
        }
    }

    private fun showDeleteConfirmationDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.content_studio_confirm_delete_title)
            .setMessage(R.string.content_studio_confirm_delete_message)
            .setPositiveButton(R.string.content_studio_confirm_delete_positive) { _, _ ->
                viewModel.deleteFile(fileToRender().id)
            }
            .setNegativeButton(R.string.content_studio_confirm_delete_negative) { _, _ ->

            }
            .show()
    }

    /**
     * On success it posts a file-updated event so observers can refresh, then navigates back out
     * of this screen.
     */
    fun deleteResourceView(): SnackbarResourceView<Boolean> {
        return object : SnackbarResourceView<Boolean>() {
            override fun snackbarAnchor(): ConstraintLayout {
                return binding.root
            }

            override fun showProgress(progress: Boolean) {
                showIndefiniteProgress(progress, R.string.content_studio_deleting)
            }

            override fun showData(data: Boolean) {
                getEventViewModel().contentStudioFileUpdatedLiveData.value = ContentStudioFileUpdated()
                featureNavigator.popToTargetFragmentOrRoot(this@ContentStudioFileFragment)
            }
        }
    }

    fun updateResourceView(): SnackbarResourceView<FileManagerFile> {
        return object : SnackbarResourceView<FileManagerFile>() {
            override fun snackbarAnchor(): ConstraintLayout {
                return binding.root
            }

            /**
             * Move, rename and delete are disabled while an update runs; copy URL and download
             * stay enabled.
             */
            override fun showProgress(progress: Boolean) {
                binding.moveButton.isEnabled = !progress
                binding.renameButton.isEnabled = !progress
                binding.deleteButton.isEnabled = !progress
                showIndefiniteProgress(progress, R.string.content_studio_updating)
            }

            /**
             * Stores the returned file so the next state save includes it, re-renders from it,
             * confirms with a snackbar and posts the same file-updated event as delete.
             */
            override fun showData(file: FileManagerFile) {
                updatedFile = file
                renderFile(fileToRender())
                themeAndMakeSnackbar(binding.root, R.string.content_studio_file_updated, Snackbar.LENGTH_SHORT).show()
                getEventViewModel().contentStudioFileUpdatedLiveData.value = ContentStudioFileUpdated()
            }
        }
    }

    private val glideListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            showThumbnailUnavailableView()
            // Returning true tells Glide the failure is handled, so Glide does not apply its own
            // error handling to the target. Returning false in onResourceReady lets Glide set the
            // drawable on the image view as usual.
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }
}
