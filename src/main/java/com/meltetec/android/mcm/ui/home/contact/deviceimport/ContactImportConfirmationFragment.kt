/*
 * Shows the confirmation step of importing contacts from the device address book: it renders how
 * many contacts were selected, starts the import when the user taps continue or the error footer,
 * and moves to the success screen afterwards. The fragment gets its view model through injection,
 * and the view model calls back into it through the resource view built by
 * createImportResourceView. Data flows one way: onInitialDataLoaded supplies the selected count,
 * beginImport hands the selections to the view model, and the view model's result comes back
 * through showData.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ContactImportScreens
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ImportTypes
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.contact.fileimport.BaseContactImportFragment
import com.meltetec.android.mcm.ui.home.contact.fileimport.ContactImportUiItem
import com.meltetec.android.mcm.ui.home.contact.fileimport.CreateImportUiItem
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.util.ContactImportManager
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import javax.inject.Inject
import com.meltetec.android.uicomponents.R as UiR

class ContactImportConfirmationFragment : BaseContactImportFragment() {

    companion object


    @Inject
    override lateinit var viewModel: ContactImportConfirmationViewModel

    @Inject
    lateinit var importManager: ContactImportManager

    @Inject
    lateinit var navigator: FeatureNavigator

    override val importType: ImportType = ImportType.ADDRESS_BOOK

    override val importTypeAnalytics: ImportTypes = ImportTypes.ADDRESS_BOOK_IMPORT


    private var numContactsImported: Int = 0


    /**
     * Injection and view-model setup run before super.onCreate, so anything the base class does in
     * onCreate finds viewModel already set. The injected instance is replaced by the one
     * ViewModelFactory returns for this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val component = ContactComponent.INITIALIZER(this)
        component.inject(this)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarSetupUtils.setupToolbar(
            this,
            binding.toolbarOC,
            "",
            true
        )

        binding.titleCI.setText(R.string.contact_import_confirm_import_title)

        binding.continueOC.text = getString(R.string.contact_file_import_import_button)
        binding.continueOC.setOnClickListener {
            beginImport()
        }

        // The error footer retries by running the same beginImport path as the continue button.
        binding.uploadErrorContainerOC.onFooterClicked().subscribe {
            beginImport()
        }
    }

    /**
     * Builds the subtitle from a plural string and styles it with spans. Bold and the primary text
     * colour cover the first place the number's digits appear. For example, if num is 12 and "12"
     * starts at index 5, both spans cover indexes 5 to 7.
     */
    fun renderNumSelectedContacts(num: Int) {

        val text = resources.getQuantityString(
            R.plurals.contact_import_confirmation_number_contacts,
            num,
            num.toString()
        )

        val spanText = SpannableStringBuilder(text)
        val boldSpan = StyleSpan(Typeface.BOLD)
        val foregroundSpan =
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), UiR.color.primary_text))
        val urlSpan = UnderlineSpan()

        // indexOf matches the first occurrence anywhere in the text, not only a standalone number.
        val numIndex = text.indexOf(num.toString())
        val urlStartIndex = text.indexOf(getString(R.string.contact_import_confirmation_subtitle_url))

        // The underline starts where the link text begins and ends before the final character of
        // the whole text. It is skipped when the link text is absent.
        if (urlStartIndex != -1) {
            spanText.setSpan(
                urlSpan,
                urlStartIndex,
                text.length - 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        spanText.setSpan(
            boldSpan,
            numIndex,
            numIndex + num.toString().length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spanText.setSpan(
            foregroundSpan,
            numIndex,
            numIndex + num.toString().length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.subtitleCI.setText(spanText, TextView.BufferType.SPANNABLE)
    }

    /**
     * The selected interest categories are copied onto the view model before createImport runs,
     * because the upload reads them there. The content resolver is passed on so the upload can
     * read the device contacts.
     */
    fun beginImport() {
        viewModel.selectedInterestCategories = getSelectedInterestCategories()
        Analytics.contactImportProgress(
            ContactImportScreens.UPLOADING,
            ImportTypes.ADDRESS_BOOK_IMPORT
        )
        val contentResolver = requireActivity().contentResolver
        viewModel.createImport(contentResolver, shouldUpdateExistingContacts())
    }

    fun createImportResourceView(): SnackbarResourceView<CreateImportUiItem> {
        return object : SnackbarResourceView<CreateImportUiItem>() {
            override fun snackbarAnchor(): ConstraintLayout {
                return binding.containerOC
            }

            /**
             * uploadInProgress is kept in step with the progress indicator, so other code can tell
             * an upload is running.
             */
            override fun showProgress(newProgress: Boolean) {
                createImportShowProgress(newProgress)
                uploadInProgress = newProgress
            }

            /**
             * Only the import id is used here; the uploadSuccessful flag in the item is not read.
             */
            override fun showData(data: CreateImportUiItem) {
                createImportOnSuccess(data.importId)
            }

            override fun showError(throwable: Throwable) {
                createImportHideProgress()
                sharedShowError(throwable)
            }

            /**
             * Besides the base behaviour, this clears the upload error container and the file cell
             * error, so a retry starts from a clean screen.
             */
            override fun hideError() {
                super.hideError()
                binding.uploadErrorContainerOC.isVisible = false
                hideFileCellError()
            }
        }
    }

    /**
     * The count is kept in numContactsImported and rendered right away.
     */
    override fun onInitialDataLoaded(data: ContactImportUiItem) {
        super.onInitialDataLoaded(data)
        numContactsImported = data.numSelectedContacts
        renderNumSelectedContacts(numContactsImported)
    }

    /**
     * Both the audience id and name must be set, or the !! operators throw before navigation. The
     * import-in-progress marker is cleared only after navigating.
     */
    override fun moveToNextImportStep(importId: String) {
        val listName = viewModel.selectedAudience?.name
        val listId = viewModel.selectedAudience?.id
        Analytics.contactImportProgress(
            ContactImportScreens.SUCCESS,
            ImportTypes.ADDRESS_BOOK_IMPORT
        )
        featureNavigator.goToImportSuccessFromAddressBookImport(this, listId!!, listName!!)
        importManager.clearImportInProgress()

    }
}
