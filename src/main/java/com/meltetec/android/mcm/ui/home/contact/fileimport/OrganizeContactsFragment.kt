/*
 * Drives the "organize" step of a file import, where the user confirms a chosen file, interest
 * categories and whether existing contacts are updated. Tapping continue, or the footer of the
 * upload error, validates that a file is picked and then passes the choices to the view model's
 * createImport. The result comes back through the resource view built in
 * createFileImportResourceView, which shows progress, errors or success. Navigation to column
 * matching then clears the in-progress import state held by the injected ContactImportManager.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ContactImportScreens
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ImportTypes
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.util.ContactImportManager
import com.meltetec.android.mcm.util.ToolbarSetupUtils

import javax.inject.Inject

class OrganizeContactsFragment : BaseContactImportFragment() {

    override val importType: ImportType = ImportType.FILE
    override val importTypeAnalytics: ImportTypes = ImportTypes.FILE_IMPORT

    @Inject
    override lateinit var viewModel: OrganizeContactsViewModel

    @Inject
    lateinit var importManager: ContactImportManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen first, because the very next lines use importManager and
        // viewModel.
        FileImportComponent.INITIALIZER(this).inject(this)
        // Only a fresh start clears the in-progress import; a recreated fragment, with a saved
        // state, keeps whatever the manager already holds.
        if (savedInstanceState == null) {
            importManager.clearImportInProgress()
        }
        // The field is reassigned to the instance the factory returns, so all later calls go
        // through that attached view model.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarSetupUtils.setupToolbar(this, binding.toolbarOC, "", false)
        // The error footer and the continue button both start the same createImport, so a failed
        // upload is retried by the same validation and request.
        binding.uploadErrorContainerOC.onFooterClicked().subscribe {
            createImport()
        }
        binding.continueOC.setOnClickListener {
            createImport()
        }
        binding.titleCI.setText(R.string.contact_file_import_organize_title)
        // The disclaimer string is parsed as HTML in legacy mode, so markup in the resource is
        // rendered rather than shown as text.
        binding.subtitleCI.text = Html.fromHtml(
            getString(R.string.contact_file_import_organize_disclaimer),
            Html.FROM_HTML_MODE_LEGACY
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Orientation control returns to the user when the view goes away.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    override fun onBackPressed(): Boolean {
        showExitImportWarning()
        // Returning true consumes the back press, so the user sees the exit warning instead of
        // leaving directly.
        return true
    }

    fun createImport() {
        // Required file
        if (viewModel.selectedFile == null) {
            // With no file chosen, the error appears on the file cell and nothing reaches the view
            // model.
            val error = getString(R.string.contact_file_import_error_required_file)
            showFileCellError(error)
            return
        }

        // This must be set before createImport, because the view model reads
        // selectedInterestCategories with a non-null assertion.
        viewModel.selectedInterestCategories = getSelectedInterestCategories()
        viewModel.createImport(requireActivity().contentResolver, shouldUpdateExistingContacts())

        Analytics.contactImportProgress(
            ContactImportScreens.UPLOADING,
            ImportTypes.FILE_IMPORT,
        )
    }

    override fun moveToNextImportStep(importId: String) {
        launchColumnMatching(importId)
    }

    fun launchColumnMatching(importId: String) {
        Analytics.contactImportProgress(
            ContactImportScreens.COLUMN_MATCHING,
            ImportTypes.FILE_IMPORT,
        )

        // Both the audience id and the name are asserted non-null, so a selected audience is a
        // precondition of this step.
        val audienceId = viewModel.selectedAudience?.id!!
        val hasTags = importManager.selectedTags.isNullOrEmpty().not()
        // True only when at least one category is marked true; a null map gives false.
        val hasInterestCategories = importManager.selectedInterestCategories?.containsValue(true) ?: false
        val audienceName = viewModel.selectedAudience?.name!!

        featureNavigator.goToFileImportColumnMatching(
            this,
            audienceId,
            importId,
            ArrayList(viewModel.availableInterestCategories.orEmpty()),
            audienceName,
            hasTags,
            hasInterestCategories,
            shouldUpdateExistingContacts()
        )
        // The shared import state is cleared only after the navigation call has been made with the
        // values read above.
        importManager.clearImportInProgress()
    }

    fun createFileImportResourceView(): SnackbarResourceView<CreateImportUiItem> =
        object : SnackbarResourceView<CreateImportUiItem>() {
            override fun snackbarAnchor(): ConstraintLayout = binding.containerOC

            override fun showProgress(newProgress: Boolean) {
                createImportShowProgress(newProgress)
                // The flag mirrors the latest progress state, true while the request runs.
                uploadInProgress = newProgress
            }

            override fun showData(data: CreateImportUiItem) {
                createImportOnSuccess(data.importId)
            }

            override fun showError(throwable: Throwable) {
                createImportHideProgress()
                // Progress is hidden before the shared error handling, so the spinner does not
                // stay on screen over the error.
                sharedShowError(throwable)
            }

            override fun hideError() {
                super.hideError()
                // Hiding errors also collapses the upload error container and the file cell error,
                // not just the base error.
                binding.uploadErrorContainerOC.visibility = View.GONE
                hideFileCellError()
            }
        }

    companion object
}
