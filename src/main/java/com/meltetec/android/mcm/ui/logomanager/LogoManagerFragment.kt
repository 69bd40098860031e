/*
 * Manages the account logo through LogoManagerViewModel, whose results come back through the
 * ResourceView objects defined at the end. A photo picked on the device is size-checked and sent
 * to an upload service. The upload result returns by local broadcast to uploadFinishedReceiver,
 * which asks the model to set the uploaded file as the logo. A file chosen in content studio
 * arrives as an event and is fetched with getFileFromManager. It then reaches
 * fileManagerResourceView, which checks its size before setting it. Each size check is published
 * on fileSizeSubject, and the receiver is registered only between onStart and onStop.
 */
package com.meltetec.android.mcm.ui.logomanager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Brand
import com.meltetec.android.mcm.api.value.FileManagerResponse
import com.meltetec.android.mcm.api.value.UploadFileResponse
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint
import com.meltetec.android.mcm.navigator.LogoManagerEntryPoint
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.logomanager.databinding.FragmentLogoManagerBinding
import com.meltetec.android.mcm.ui.upload.FileToUpload
import com.meltetec.android.mcm.ui.upload.FileUploadConstants
import com.meltetec.android.mcm.ui.upload.FileUploadResult
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Shows the account's logo and lets the user add, replace or remove it. A new logo comes from the
 * device's photos (uploaded to the file manager first) or from a file picked in content studio.
 */
class LogoManagerFragment : BaseFragment() {

    /**
     * Injected first, then replaced in onCreate by what ViewModelFactory.createAndAttachToFragment
     * returns.
     */
    @Inject lateinit var viewModel: LogoManagerViewModel
    @Inject lateinit var customTabsManager: CustomTabsManager
    @Inject lateinit var flagManager: FlagManager
    @Inject lateinit var gson: Gson
    @Inject lateinit var featureNavigator: FeatureNavigator

    /**
     * Filled from arguments and overwritten by each brandResourceView.showData. setLogo gets a
     * null id while it is null.
     */
    @Argument @JvmField var brand: Brand? = null
    @Argument internal lateinit var entryPoint: LogoManagerEntryPoint
    @Path @JvmField var path: String? = null

    private val binding by viewBinding(FragmentLogoManagerBinding::inflate)

    /** Set by the social post flow: a picked image of more bytes is not used; 0 sets no limit. */
    @JvmField var imageSizeLimit = 0
    /**
     * A PublishSubject keeps no history, so a subscriber sees only checks made after it
     * subscribed.
     */
    private val fileSizeSubject = PublishSubject.create<Boolean>()

    /** Emits, for each image picked, whether it is within [imageSizeLimit]. */
    fun getFileSizeSubject(): Observable<Boolean> = fileSizeSubject

    fun uiStateIsAvailable() = isAdded && view != null

    /**
     * Passes when no limit is set or the size fits, and emits the outcome either way. With
     * imageSizeLimit 500000, a 600000-byte image returns false and emits false; a limit of 0 lets
     * any size through.
     */
    private fun withinSizeLimit(size: Long) = (imageSizeLimit <= 0 || size <= imageSizeLimit).also { fileSizeSubject.onNext(it) }

    /**
     * Registered while the fragment is constructed, as activity result launchers must be before it
     * is created. A null uri means the picker was closed, and nothing happens.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        // A provider that gives no descriptor yields 0 bytes, which passes any limit.
        val size = requireContext().contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: 0L
        if (!withinSizeLimit(size)) return@registerForActivityResult
        val file = FileToUpload(uri.lastPathSegment ?: "image.jpg", uri)
        // The upload runs in a service. Its outcome comes back only as a broadcast, which
        // uploadFinishedReceiver gets only if the fragment is started by then.
        requireContext().startService(
            featureNavigator.intentForFileUpload(requireContext(), FileUploadEntryPoint.LOGO_MANAGER, arrayListOf(file), null)
        )
    }

    private val uploadFinishedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val result = intent.getSerializableExtra("FileUploadActivity.Extra.UploadFileResult") as FileUploadResult
            val response = intent.getParcelableExtra<UploadFileResponse>("FileUploadActivity.Extra.UploadFileResponse")
            // SUCCESS without a response, or any result other than SUCCESS and FAILURE, changes
            // nothing.
            if (result == FileUploadResult.SUCCESS && response != null) {
                // Passes photos as the source label, where fileManagerResourceView passes
                // content_studio.
                viewModel.setLogo(brand?.id, response.fileId, entryPoint.analyticsSource, "photos")
            } else if (result == FileUploadResult.FAILURE) {
                showSnackbar(R.string.logo_manager_error_upload_message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogoManagerFragment_Arguments.bind(this)
        LogoManagerComponent.INITIALIZER(this).inject(this)
        // The injected model is swapped for the attached one before initialLoad runs on it.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(this, binding.logoManagerToolbar, getString(R.string.logo_manager), true, binding.scrollView)
        // Shows the brand passed in at once, so a logo or empty state appears before any load
        // result.
        brand?.let { brandResourceView.showData(it) }
        // Both the empty-state and replace buttons open the same source dialog.
        listOf(binding.emptyButton, binding.replaceButton).forEach { it.setOnClickListener { showImageSourceDialog() } }
        // Without a brand there is no id to remove, so the click does nothing.
        binding.removeButton.setOnClickListener { brand?.let { viewModel.removeLogo(it.id) } }
        binding.errorButton.setOnClickListener { viewModel.loadBrands() }
        // A file picked in content studio while this screen waited in the back stack comes back as the current value.
        getEventViewModel().contentStudioFileSelected.observe(this, "LogoManagerFragment", Observer { selected ->
            selected.file?.let { viewModel.getFileFromManager(it.id) }
        }, false)?.file?.let { viewModel.getFileFromManager(it.id) }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so there is one registration at a time and
        // broadcasts sent while stopped are not received.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            uploadFinishedReceiver,
            IntentFilter(FileUploadConstants.getUploadFinishedIntentAction(FileUploadEntryPoint.LOGO_MANAGER))
        )
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(uploadFinishedReceiver)
    }

    private fun showImageSourceDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.logo_manager_dialog_title)
            .setItems(LogoManagerDialogOptions.getStringArray(requireContext())) { _, which ->
                when (LogoManagerDialogOptions.get(which)) {
                    LogoManagerDialogOptions.CONTENT_STUDIO ->
                        featureNavigator.goToContentStudio(this, FileUploadEntryPoint.LOGO_MANAGER, true)
                    LogoManagerDialogOptions.PHOTOS -> pickPhoto.launch("image/*")
                    // Covers an index that LogoManagerDialogOptions.get does not map; the dialog
                    // just closes.
                    null -> {}
                }
            }
            .show()
    }

    /**
     * Every flag defaults to false, so a call shows only the named groups and hides the rest. For
     * example, showState(error = true) hides the progress, logo and empty views.
     */
    private fun showState(progress: Boolean = false, logo: Boolean = false, empty: Boolean = false, error: Boolean = false) {
        binding.progressBar.isVisible = progress
        binding.progressTextView.isVisible = progress
        binding.logoViewGroup.isVisible = logo
        binding.emptyViewGroup.isVisible = empty
        binding.errorViewGroup.isVisible = error
    }

    private fun showSnackbar(messageResId: Int) {
        themeAndMakeSnackbar(binding.root, messageResId, Snackbar.LENGTH_LONG).show()
    }

    val brandResourceView = object : ResourceView<Brand> {
        override fun showProgress(inProgress: Boolean) {
            // True hides logo, empty and error groups through showState. False changes nothing;
            // only showData or showError replace the progress state.
            if (inProgress) showState(progress = true)
        }

        override fun showData(data: Brand?) {
            // Keeps the latest brand so later set and remove calls use its id.
            brand = data
            val url = data?.logo?.url
            // A brand whose logo has no url counts as empty.
            showState(logo = url != null, empty = url == null)
            // Glide.with(fragment) ties the image load to this fragment's lifecycle.
            url?.let { Glide.with(this@LogoManagerFragment).load(it).into(binding.logoImage) }
        }

        override fun showError(data: Brand?, error: Throwable) {
            showState(error = true)
        }

        override fun hideError() {
            // Hides only the error group; the other groups stay as they were until the next
            // showState.
            binding.errorViewGroup.isVisible = false
        }
    }

    /**
     * Shows the setting-logo text while busy. On failure it shows the same upload error message
     * the receiver uses for a failed upload.
     */
    fun setLogoResourceView() = progressResourceView<Brand>(R.string.logo_manager_progress_setting_logo, R.string.logo_manager_error_upload_message)

    /**
     * Shows the removing-logo text while busy and a removal error snackbar on failure.
     */
    fun removeLogoResourceView() = progressResourceView<Irrelevant>(R.string.logo_manager_progress_removing_logo, R.string.logo_manager_error_removing_message)

    fun fileManagerResourceView() = object : ResourceView<FileManagerResponse> {
        // No progress is shown while file details are fetched.
        override fun showProgress(inProgress: Boolean) {}

        override fun showData(data: FileManagerResponse?) {
            data ?: return
            // Cleared before the size check, so it is cleared even when the check rejects the
            // file.
            viewModel.removeFileManagerData()
            // The size is widened to Long and checked like the photo path, emitting the outcome on
            // fileSizeSubject.
            if (!withinSizeLimit(data.size.toLong())) return
            viewModel.setLogo(brand?.id, data.id, entryPoint.analyticsSource, "content_studio")
        }

        override fun showError(data: FileManagerResponse?, error: Throwable) {
            showSnackbar(R.string.logo_manager_error_generic_image)
        }

        override fun hideError() {}
    }

    /** A request whose result shows through brandResourceView: only its progress text and failure show here. */
    private fun <T> progressResourceView(progressResId: Int, errorResId: Int) = object : ResourceView<T> {
        override fun showProgress(inProgress: Boolean) {
            // Toggles only the progress views and leaves the logo, empty and error groups as they
            // are, unlike brandResourceView, which hides them through showState.
            binding.progressBar.isVisible = inProgress
            binding.progressTextView.isVisible = inProgress
            // The text is set only when showing, so hiding leaves the last text on the hidden
            // view.
            if (inProgress) binding.progressTextView.setText(progressResId)
        }

        override fun showData(data: T) {}

        override fun showError(data: T, error: Throwable) {
            showSnackbar(errorResId)
        }

        override fun hideError() {}
    }
}
