/*
 * Hosts the shared screen of a guided contact import, where the user picks an audience, tags,
 * interest categories and whether to update existing contacts, and for file imports also a source
 * file. Subclasses supply the view model, the import type, the analytics type and the step that
 * follows a created import. The view model loads the initial data and then the interest categories
 * for each audience, and two resource-view objects render the results here, while the user's
 * choices are written back to the view model. Once import creation starts,
 * createImportShowProgress, createImportOnSuccess and createImportHideProgress run a two-phase
 * progress display, and sharedShowError maps failures to a dialog, an inline file error or a
 * generic upload error. Dialogs shown with the child fragment manager are found again by tag after
 * recreation so that their button handlers are attached again.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.meltetec.android.mcm.AutoValueGsonTypeAdapterFactory
import com.meltetec.android.mcm.account.AccountAppPrefs
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.api.value.fileimport.FileImportCreateErrorResponse
import com.meltetec.android.mcm.api.value.fileimport.FileImportError
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.bottomsheets.TooltipBottomSheetFragment_Arguments
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.contact.addedit.AddContactViewFactory
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base.InterestCategoryView
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentContactImportBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.NewUrlUtil
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.extensions.getFileName
import com.meltetec.android.mcm.util.extensions.getFileSize
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.makeThemedSnackbar
import com.meltetec.android.uicomponents.utils.visibleElseGone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Basic structure and control flow for a guided import.
 */
abstract class BaseContactImportFragment : BaseFragment() {

    /**
     * Both values are 3000 ms: createImportShowProgress waits out the phase 1 time, and
     * createImportOnSuccess uses the phase 2 time to hold the progress screen.
     */
    companion object {
        // Time to give phase 1 of import to finish before going to the import progress screen.
        // This avoids showing the import progress view if import starts and completes fairly quickly.
        val PHASE_1_MAX_TIME_MS = TimeUnit.SECONDS.toMillis(3)

        // once we have started to show the import progress screen, this is the minimum time this
        // will be shown for, to avoid flickering.
        val PHASE_2_MIN_TIME_MS = TimeUnit.SECONDS.toMillis(3)
    }

    /**
     * The enum picks which cells onViewCreated shows and which error mapping sharedShowError uses,
     * and analyticsSource is passed to the tags screen by navigateToManageTags.
     */
    enum class ImportType(val analyticsSource: String) {
        ADDRESS_BOOK("contact_import"),
        FILE("file_import")
    }

    @Inject
    lateinit var flagManager: FlagManager

    @Inject
    lateinit var customTabsManager: CustomTabsManager

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Inject
    lateinit var accountPrefs: MCPreference<AccountAppPrefs>

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    /**
     * Views for the current audience's interest categories, or null when none are shown or the
     * view is gone; setUpCategoriesLayout builds them, getSelectedInterestCategories reads them,
     * and clearInterestGroups and onDestroyView drop them.
     */
    private var interestCategoryViews: List<InterestCategoryView>? = null

    val binding by viewBinding(FragmentContactImportBinding::inflate)

    /**
     * Holds the audience, tags, file and category selections across view recreation; this fragment
     * writes to it each time the user changes one of them.
     */
    abstract val viewModel: BaseContactImportViewModel<*>

    // app defined fields from sub classes
    abstract val importType: ImportType
    abstract val importTypeAnalytics: BaseGeneratedAnalytics.ImportTypes

    /**
     * Read only when exit is confirmed, to choose between the UPLOADING and ORGANIZE screens for
     * the exit event; it is false unless something sets it.
     */
    var uploadInProgress = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // accountPrefs is injected here and read by getInitialData on the next line, so injection
        // has to come first.
        ContactComponent.INITIALIZER.invoke(this).inject(this)
        // The load starts once per fragment instance rather than once per view; forceRefresh is
        // true only for the retry footer.
        getInitialData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so onCreateOptionsMenu runs and the exit item appears.
        setHasOptionsMenu(true)
        when (importType) {
            ImportType.ADDRESS_BOOK -> {
                // we dont allow the user to select a file so get rid of these columns
                binding.fileCellCI.visibility = View.GONE
                binding.fileErrorTextViewCI.visibility = View.GONE

                // if the tooManyContactsError is showing, resubscribe to the dialog events
                checkForErrorDialogRecreation()
            }
            ImportType.FILE -> {
                // Restores the cell text from viewModel.selectedFile, so a file chosen before the
                // view was recreated is shown again.
                updateFileCell()
                binding.fileCellCI.setOnClickListener {
                    // While phase 1 of import creation runs, clicks on this and the other
                    // interactive cells are ignored.
                    if (touchInteractionDisabled()) return@setOnClickListener
                    launchFileSelection()
                }
            }
        }

        binding.updateContactsLabelCI.setOnClickListener {
            if (touchInteractionDisabled()) return@setOnClickListener
            showUpdateContactsTooltip()
        }

        binding.subtitleCI.setOnClickListener {
            if (touchInteractionDisabled()) return@setOnClickListener
            // Opens a help article in a custom tab, with the link adjusted to the device language
            // by kbUrlLanguageFormatter.
            customTabsManager.launchUrl(
                requireContext(),
                NewUrlUtil.kbUrlLanguageFormatter(
                    requireContext(),
                    "https://meltetec.com/help/about-your-contacts/"
                )
            )
        }

        // The retry footer of the initial-data error view reloads with forceRefresh set to true.
        binding.initialDataErrorContainerOC.onFooterClicked().subscribe { getInitialData(true) }

        // if the showExitImportWarning is showing, resubscribe to the dialog events
        checkForExitImportWarningRecreation()
    }

    override fun onStart() {
        super.onStart()
        // Binding here and unbinding in onStop keeps the custom tabs service connected only while
        // the fragment is started.
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The views belong to the destroyed layout, and setUpCategoriesLayout builds new ones for
        // the next view.
        interestCategoryViews = null
    }

    override fun onRestart() {
        super.onRestart()
        // The audience picker and the tags screen report back through events on a shared event
        // view model, and subscribing in onRestart handles them on return from those screens; an
        // audience goes through handleAudienceChange, and edited tags replace the current list.
        subscribeToEvents(getEventViewModel().audienceSelectedLiveData, getEventViewModel().tagsEditedLiveData) { audienceEvent, tagsEditedEvent ->
            audienceEvent?.let { handleAudienceChange(it.list) }
            tagsEditedEvent?.tags?.let { renderTags(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The checked categories live only in the views, so they are copied to the view model
        // before state is saved, and setUpCategoriesLayout hands them back when it builds new
        // views.
        viewModel.selectedInterestCategories = getSelectedInterestCategories()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_contact_import, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.exit_import -> {
                showExitImportWarning()
                // Returning true consumes the exit item click so it does not reach the superclass.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun getInitialData(forceRefresh: Boolean) {
        // Passes the account's stored local default list id along with the refresh flag, and
        // results come back through initialLoadResourceView.
        viewModel.initialLoad(accountPrefs.get().localDefaultListId, forceRefresh)
    }

    fun getSelectedInterestCategories(): Map<String, Boolean> {
        // A LinkedHashMap keeps entries in view order, and if two views report the same key the
        // later one wins; with no category views the result is an empty map.
        val map = LinkedHashMap<String, Boolean>()
        interestCategoryViews?.forEach { map.putAll(it.interestCategoryValue()) }

        return map
    }

    fun shouldUpdateExistingContacts(): Boolean {
        return binding.updateContactsSwitchCI.isChecked
    }

    /**
     * Asks the user to confirm import permission before opening a file picker, or warns when no
     * supported file picker is installed.
     */
    fun launchFileSelection() {
        // The feature flag picks a picker that accepts CSV and XLSX or one that accepts CSV only,
        // and a null intent means no app can handle the request.
        val fileIntent = if (flagManager.getBoolean(FeatureFlags.XLSX_IMPORT)) {
            ImplicitIntentHelper.csvXlsxFilePickerIntent(requireContext())
        } else {
            ImplicitIntentHelper.csvFilePickerIntent(requireContext())
        }
        if (fileIntent == null) {
            warnFilePickerNotFound()
            return
        }

        // The positive button starts the picker and onActivityResult handles the result; the
        // neutral button opens the permission article and leaves the dialog open.
        val dialog = AlertDialogFragment_Arguments.newInstance(
            AlertDialogFragment.Builder()
                .setTitleResId(R.string.contact_file_import_permission_title)
                .setMessageResId(R.string.contact_file_import_permission_message)
                .setPositiveButtonResId(com.meltetec.android.mcm.R.string.ok)
                .setNegativeButtonResId(com.meltetec.android.mcm.R.string.cancel)
                .setNeutralButtonResId(R.string.contact_file_import_permission_about)
        )
        dialog.positiveClicked().subscribe {
            startActivityForResult(fileIntent, REQUEST_CODE_FILE_PICKER)
            dialog.dismiss()
        }
        dialog.negativeClicked().subscribe {
            dialog.dismiss()
        }
        dialog.neutralClicked().subscribe {
            dialog.startActivity(
                ImplicitIntentHelper.navigateToKbArticle(
                    dialog.requireContext(),
                    "https://meltetec.com/%s/help/the-importance-of-permission/"
                )!!
            )
        }
        dialog.show(parentFragmentManager, "BaseContactImportFragment.Tag.contactPermission")
    }

    /**
     * A cancelled picker usually returns no data intent, which hits the first early return and
     * keeps the previously chosen file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_FILE_PICKER -> {
                val uri = data?.data
                if (data == null) {
                    Timber.d("Unable to open file, got back a null data intent")
                    return
                }
                if (uri == null) {
                    Timber.d("Unable to open file, data uri within data intent is null")
                    return
                }
                // Stored on the view model so it survives view recreation; updateFileCell reads it
                // back and clears any shown file error.
                viewModel.selectedFile = uri
                updateFileCell()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun touchInteractionDisabled(): Boolean {
        // Stays true from createImportShowProgress(true) until createImportHideProgress, so
        // touches stay blocked while the phase 2 screen shows as well.
        return phase1InProgress
    }

    fun handleAudienceChange(selectedAudience: Audience) {
        // Choosing the same audience again keeps its loaded categories and their checked state.
        if (viewModel.selectedAudience?.id == selectedAudience.id) return // early out if same
        viewModel.selectedAudience = selectedAudience

        // Clear the selected interest categories and interest groups once the audience changes
        renderSelectedAudience(selectedAudience)
        // This also nulls the saved category selections, so choices made for the old audience are
        // not applied to the new categories, which arrive through interestCategoriesResourceView.
        clearInterestGroups()
        viewModel.loadInterestCategories(selectedAudience.id)
    }

    fun showUpdateContactsTooltip() {
        TooltipBottomSheetFragment_Arguments.newInstance(
            null,
            getString(R.string.contact_file_import_update_existing_tooltip)
        ).show(childFragmentManager, "BaseContactImportFragment.Tag.UpdateContactsTooltip")
    }

    fun setUpTagsLayout() {
        // Reveals the tag section; renderTags then decides between the add button and the tag
        // chips.
        binding.tagsHeaderCI.visibleElseGone(true)

        binding.addTagsCI.visibleElseGone(true)
        binding.tagsCI.visibleElseGone(true)
        binding.tagsDividerCI.visibleElseGone(true)

        binding.tagsHeaderCI.setOnClickListener {
            navigateToManageTags()
        }
        binding.addTagsCI.setOnClickListener {
            navigateToManageTags()
        }
        binding.tagsCI.setOnClickListener {
            navigateToManageTags()
        }
        // Shows tags already held by the view model, for example after the view is recreated.
        renderTags(viewModel.selectedTags)
    }

    fun setUpCategoriesLayout(categories: List<InterestCategory>?) {
        // null out existing categories
        val categoriesAvailable = !categories.isNullOrEmpty()
        binding.interestCategoryHeaderCI.visibleElseGone(categoriesAvailable)
        binding.categoriesContainerCI.visibleElseGone(categoriesAvailable)
        binding.categoriesDividerCI.visibleElseGone(categoriesAvailable)
        binding.categoriesContainerCI.removeAllViews()
        interestCategoryViews = null

        if (categoriesAvailable) {
            interestCategoryViews =
                AddContactViewFactory.createInterestCategoryViews(
                    requireActivity(),
                    categories!!,
                    viewModel.selectedInterestCategories
                )
            addInterestCategoryViews(interestCategoryViews!!)
        }
    }

    private fun addInterestCategoryViews(interestCategoryViews: List<InterestCategoryView>) {
        for (interestCategoryView in interestCategoryViews) {
            // Every InterestCategoryView must also be a View; any other implementation throws
            // ClassCastException here.
            val view = interestCategoryView as View
            // Each category view gets full width and its own height, stacked in the container.
            view.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            binding.categoriesContainerCI.addView(view)
        }
    }

    fun clearInterestGroups() {
        // Hides the section like setUpCategoriesLayout(null) and also forgets the saved selections
        // in the view model.
        binding.interestCategoryHeaderCI.visibility = View.GONE
        binding.categoriesContainerCI.visibility = View.GONE
        binding.categoriesDividerCI.visibility = View.GONE
        binding.categoriesContainerCI.removeAllViews()
        interestCategoryViews = null
        viewModel.selectedInterestCategories = null
    }

    private fun navigateToManageTags() {
        if (touchInteractionDisabled()) return // tag add is a phase 1 action
        // goToAddTags receives a fresh ArrayList copy, which is empty when no tags are selected.
        val currentTags = ArrayList(viewModel.selectedTags.orEmpty())
        // The tags screen needs an audience id, so without one the user sees a snackbar instead
        // and the problem is logged.
        if (viewModel.selectedAudience?.id == null) {
            view?.makeThemedSnackbar(getString(R.string.contact_import_select_audience), Snackbar.LENGTH_LONG)
            Timber.e("Unable to navigate to add tags, no selected audience found, $viewModel")
        } else {
            featureNavigator.goToAddTags(this, viewModel.selectedAudience!!.id, currentTags, importType.analyticsSource)
        }
    }

    private fun renderTags(tags: List<Tag>?) {
        // The view model is updated first so that later navigation and state saving use these
        // tags.
        viewModel.selectedTags = tags
        // A null or empty list shows only the add button; with two tags the chips and header
        // button show instead, and all names are passed with a count of 2.
        val showAddTagsButton = tags.isNullOrEmpty()
        binding.addTagsCI.visibleElseGone(showAddTagsButton)
        binding.tagsCI.visibleElseGone(!showAddTagsButton)
        binding.tagsHeaderButtonCI.visibleElseGone(!showAddTagsButton)
        if (!showAddTagsButton) {
            val tagNames = tags.orEmpty().map { tag -> tag.name }
            binding.tagsCI.setTags(tagNames, tagNames.size)
        }
    }

    fun updateFileCell() {
        val fileUri = viewModel.selectedFile
        // With no file, the prompt is shown and any existing file error is left as it is.
        if (fileUri == null) {
            binding.fileCellCI.secondaryText = getString(R.string.contact_file_import_select_file)
            return
        }

        val contentResolver = requireContext().contentResolver
        // The resolver's name is used when available, with a fallback string otherwise; a known
        // size adds a human-readable size in parentheses, and an unknown size shows the name
        // alone.
        val fileName = contentResolver.getFileName(fileUri) ?: getString(R.string.contact_file_import_unnamed_file)
        val fileSize = contentResolver.getFileSize(fileUri)
        if (fileSize == null) {
            binding.fileCellCI.secondaryText = fileName
        } else {
            binding.fileCellCI.secondaryText =
                "$fileName (${Formatter.formatFileSize(context, fileSize)})"
        }
        // A newly shown file replaces any earlier server-side file error.
        hideFileCellError()
    }

    fun showFileCellError(errorString: String) {
        binding.fileErrorTextViewCI.visibility = View.VISIBLE
        binding.fileErrorTextViewCI.text = errorString
    }

    fun hideFileCellError() {
        binding.fileErrorTextViewCI.visibility = View.GONE
    }

    fun renderSelectedAudience(audience: Audience) {
        // Requires a non-null audience name, since the assertion throws otherwise.
        binding.audienceChooserCI.setListName(audience.name!!)
        binding.audienceChooserCI.setOnClickListener {
            if (touchInteractionDisabled()) return@setOnClickListener
            // The listener is set again on each render so the picker opens with the current
            // audience id.
            featureNavigator.goToSelectAudienceWithListId(this, audience.id, ArrayList())
        }
        binding.audienceChooserCI.visibility = View.VISIBLE
    }

    fun warnFilePickerNotFound() {
        // The positive text is null when no store search intent can be built, and a click on it
        // then only dismisses the dialog.
        val playStoreSearchIntent = ImplicitIntentHelper.playStoreSearchIntent(requireContext(), "file manager")
        val positiveText =
            if (playStoreSearchIntent != null) R.string.contact_file_import_view_apps else null
        val dialog = AlertDialogFragment_Arguments.newInstance(
            AlertDialogFragment.Builder()
                .setTitleResId(R.string.contact_file_import_file_app_not_found_title)
                .setMessageResId(R.string.contact_file_import_file_app_not_found_desc)
                .setPositiveButtonResId(positiveText)
                .setNegativeButtonResId(com.meltetec.android.mcm.R.string.cancel)
        )
        dialog.positiveClicked().subscribe {
            if (playStoreSearchIntent != null) dialog.startActivity(playStoreSearchIntent)
            dialog.dismiss()
        }
        dialog.negativeClicked().subscribe {
            dialog.dismiss()
        }
        dialog.show(parentFragmentManager, "BaseContactImportFragment.Tag.AppNotFound")
    }

    /**
     * Values already on the view model win over freshly loaded ones, so an audience or categories
     * chosen before a reload stay; the result is stored back so later loads reuse it.
     */
    open fun onInitialDataLoaded(data: ContactImportUiItem) {
        val selectedAudience = viewModel.selectedAudience ?: data.selectedAudience
        val categories = viewModel.availableInterestCategories ?: data.audienceInterestCategories
        viewModel.availableInterestCategories = categories
        setUpCategoriesLayout(categories)
        viewModel.selectedAudience = selectedAudience
        renderSelectedAudience(selectedAudience)
        setUpTagsLayout()

        // finally enable the CTAs after category data is ready
        binding.continueOC.setEnabled(true)
        binding.updateContactsCellCI.visibleElseGone(true)
    }

    /**
     * Drives the initial load: a progress bar while loading, onInitialDataLoaded on data, and the
     * full error view, whose footer retries, on failure.
     */
    fun initialLoadResourceView() = object : SnackbarResourceView<ContactImportUiItem>() {
        override fun snackbarAnchor() = binding.containerOC

        override fun showProgress(progress: Boolean) {
            binding.progressCI.visibleElseGone(progress)
        }

        override fun showData(data: ContactImportUiItem) {
            onInitialDataLoaded(data)
        }

        override fun showError(throwable: Throwable) {
            showInitialDataErrorView(true)
        }

        // Only toggles the initial-data error view and skips the superclass behaviour, which the
        // lint suppression allows.
        @SuppressLint("MissingSuperCall")
        override fun hideError() {
            showInitialDataErrorView(false)
        }
    }

    /**
     * Only showData has an effect; progress and errors of the per-audience category load are
     * ignored.
     */
    fun interestCategoriesResourceView() = object : ResourceView<List<InterestCategory>> {
        override fun showProgress(progress: Boolean) {
            // stub: no progress wired here
        }

        override fun showData(data: List<InterestCategory>) {
            viewModel.availableInterestCategories = data
            setUpCategoriesLayout(data)
        }

        override fun hideError() {
            // stub: no error state for this component
        }

        override fun showError(data: List<InterestCategory>, e: Throwable) {
            // stub: no error state for this component
        }
    }

    // state of the import creation progress shown after the user clicks the CTA
    private var phase1InProgress = false
    /**
     * The job that waits out phase 1 before showing the progress screen; it is null when nothing
     * is scheduled.
     */
    private var phase1DelayJob: Job? = null
    /**
     * The time the phase 2 progress screen became visible, or null while it has not been shown.
     */
    private var phase2StartTime: Long? = null
    /**
     * Only progress == true with a live view acts here; hiding is done by
     * createImportHideProgress.
     */
    fun createImportShowProgress(progress: Boolean) {
        if (progress && view != null) {
            phase1InProgress = true
            // INVISIBLE keeps the button's space in the layout while the phase 1 bar shows.
            binding.continueOC.visibility = View.INVISIBLE
            binding.importCreationProgressBarPhase1OC.visibility = View.VISIBLE

            // schedule the import creation progress view to show after the delay completes
            phase1DelayJob = viewLifecycleOwner.lifecycleScope.launch {
                // The delay runs on the io dispatcher, and the coroutine then continues in the
                // lifecycle scope to change the view.
                withContext(dispatcherProvider.io()) {
                    delay(PHASE_1_MAX_TIME_MS)
                }
                binding.importCreationProgressContainerOC.visibility = View.VISIBLE
                phase2StartTime = System.currentTimeMillis()
            }
        }
    }

    fun createImportOnSuccess(importId: String) {
        // we're done, cancel the phase1/2 animations
        phase1DelayJob?.cancel()
        phase1DelayJob = null
        // If phase2 min. time hasn't completed then wait a bit before navigating on
        val endTimeMs = System.currentTimeMillis()
        // With no phase 2 start the difference is simply the current time, but the null check
        // below then navigates at once.
        val elapsedTime = endTimeMs - (phase2StartTime ?: 0L)

        Timber.d("checking for min time")
        // Example: phase 2 showed at t and success came at t + 1000 ms, so navigation waits
        // another 2000 ms; success before phase 2 or after 3000 ms of it navigates at once.
        if (phase2StartTime != null && elapsedTime < PHASE_2_MIN_TIME_MS) {
            // repeatOnLifecycle pauses the wait when the fragment drops below STARTED and restarts
            // the block, delay included, when it is started again, so navigation happens only
            // while visible.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    Timber.d("waiting for phase 2 minimum time to complete")
                    withContext(dispatcherProvider.io()) {
                        delay(PHASE_2_MIN_TIME_MS - elapsedTime)
                    }
                    navigateOnCreateSuccess(importId)
                    // Cancelling the outer coroutine ends repeatOnLifecycle, so the block cannot
                    // run a second time and navigate twice.
                    this@launch.cancel()
                }
            }
        } else {
            navigateOnCreateSuccess(importId)
        }
    }

    fun navigateOnCreateSuccess(importId: String) {
        Timber.d("launching")
        // Navigate to the next screen
        moveToNextImportStep(importId)

        // Resets the phase timing so a later creation attempt starts fresh.
        phase1DelayJob?.cancel()
        phase1DelayJob = null
        phase2StartTime = null
    }

    fun createImportHideProgress() {
        // Lets the user touch the form again and restores the continue button.
        phase1InProgress = false
        phase1DelayJob?.cancel() // just incase still running somehow
        binding.continueOC.visibility = View.VISIBLE
        binding.importCreationProgressBarPhase1OC.visibility = View.GONE

        // reset the phase 1/2 state
        phase1DelayJob?.cancel()
        phase1DelayJob = null
        phase2StartTime = null
    }

    /**
     * The subclass decides which screen follows a created import, given its id.
     */
    abstract fun moveToNextImportStep(importId: String)

    /**
     * Handles an Address Book API 400 error.
     */
    fun handleAddressBookApiError(knownError: FileImportError.FileImportErrorType?) {
        // For address book imports only FILE_SIZE has its own handling, the contact limit dialog;
        // every other value, null included, shows the generic upload error.
        when (knownError) {
            FileImportError.FileImportErrorType.FILE_SIZE -> {
                // too many contacts
                showTooManyContactsErrorDialog()
            }
            else -> {
                // unknown error
                binding.uploadErrorContainerOC.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Handles a File API 400 error.
     */
    fun handleKnownApiFileError(@StringRes errorString: Int) {
        // The file error appears under the file cell and the generic error is hidden, so only one
        // of them shows.
        val errorText = getString(errorString)
        showFileCellError(errorText)
        binding.uploadErrorContainerOC.visibility = View.GONE
    }

    /**
     * Shared error handler showError()
     * For both in-app address book and file import.
     */
    fun sharedShowError(throwable: Throwable) {
        // The error type comes straight from a CreateImportIllegalStateException, or from the
        // parsed body of an HTTP error that isUnableToCompleteRequest accepts; malformed JSON is
        // logged and becomes null, and any other throwable becomes null too.
        val knownError = when (throwable) {
            is CreateImportIllegalStateException -> throwable.fileImportErrorType
            is RetrofitException.Http -> {
                if (throwable.isUnableToCompleteRequest()) {
                    val importCreationReceived = throwable.errorBodyString?.let { errorString ->
                        try {
                            // The AutoValue adapter factory is registered so Gson can build the
                            // response value type.
                            GsonBuilder()
                                .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                                .create()
                                .fromJson(errorString, FileImportCreateErrorResponse::class.java)
                        } catch (e: JsonSyntaxException) {
                            Timber.e(e)
                            null
                        }
                    } as FileImportCreateErrorResponse?
                    val errorType = importCreationReceived?.firstFileImportError?.errorType
                    if (errorType == null) {
                        Timber.e("Unknown file import 400 error $importCreationReceived")
                    }
                    errorType
                } else null
            }
            else -> null
        }

        if (importType == ImportType.ADDRESS_BOOK) {
            handleAddressBookApiError(knownError)
        } else {
            when (knownError) {
                FileImportError.FileImportErrorType.FILE_NAME -> {
                    handleKnownApiFileError(R.string.contact_file_import_error_file_name)
                }
                FileImportError.FileImportErrorType.FILE_TYPE -> {
                    handleKnownApiFileError(R.string.contact_file_import_error_file_type)
                }
                FileImportError.FileImportErrorType.FILE_SIZE -> {
                    handleKnownApiFileError(R.string.contact_file_import_error_file_size)
                }
                FileImportError.FileImportErrorType.FILE_EMPTY -> {
                    handleKnownApiFileError(R.string.contact_file_import_error_file_empty)
                }
                else -> {
                    // Null and any unmapped type fall back to the generic upload error.
                    binding.uploadErrorContainerOC.visibility = View.VISIBLE
                }
            }
        }
    }

    fun showTooManyContactsErrorDialog() {
        // Shown with the child fragment manager under a fixed tag so checkForErrorDialogRecreation
        // can find it after recreation.
        val dialog = AlertDialogFragment.Builder()
            .setTitleResId(R.string.contact_address_book_import_error_contact_limit_header)
            .setMessageResId(R.string.contact_address_book_import_error_contact_limit_description)
            .setPositiveButtonResId(com.meltetec.android.mcm.R.string.ok)
            .build()
        // Button handlers do not come back with a recreated dialog, so
        // checkForErrorDialogRecreation attaches them again with this same extension.
        dialog.subscribeToErrorDialog()
        dialog.show(childFragmentManager, "BaseContactImportFragment.Tag.TooManyContactsError")
    }

    @SuppressLint("CheckResult")
    fun AlertDialogFragment.subscribeToErrorDialog() {
        this.positiveClicked().subscribe { this.dismiss() }
    }

    fun checkForErrorDialogRecreation() {
        (childFragmentManager.findFragmentByTag("BaseContactImportFragment.Tag.TooManyContactsError") as? AlertDialogFragment)
            ?.subscribeToErrorDialog()
    }

    fun checkForExitImportWarningRecreation() {
        (childFragmentManager.findFragmentByTag("ContactImportFragment.Tag.ExitImportWarning") as? AlertDialogFragment)
            ?.subscribeToExitImportWarning()
    }

    fun showExitImportWarning() {
        AlertDialogFragment.Builder()
            .setTitleResId(R.string.contact_file_import_exit_import_title)
            .setMessageResId(R.string.contact_file_import_exit_import_body)
            .setPositiveButtonResId(com.meltetec.android.mcm.R.string.ok)
            .setNegativeButtonResId(com.meltetec.android.mcm.R.string.cancel)
            .build().also {
                it.subscribeToExitImportWarning()
                it.show(childFragmentManager, "ContactImportFragment.Tag.ExitImportWarning")
            }
    }

    @SuppressLint("CheckResult")
    fun AlertDialogFragment.subscribeToExitImportWarning() {
        // Only the positive button has a handler, which logs the exit and pops the screen; cancel
        // just closes the dialog.
        this.positiveClicked()
            .subscribe {
                // The exit event reports UPLOADING when uploadInProgress is set and ORGANIZE
                // otherwise, along with the subclass's import type.
                Analytics.contactImportExited(uploadInProgress.let {
                    if (it) {
                        BaseGeneratedAnalytics.ContactImportScreens.UPLOADING
                    } else {
                        BaseGeneratedAnalytics.ContactImportScreens.ORGANIZE
                    }
                }, this@BaseContactImportFragment.importTypeAnalytics)
                // Leaves the whole import flow, going back to the home tabs or the previous
                // screen.
                featureNavigator.popToHomeTabsOrLast(this@BaseContactImportFragment)
            }
    }

    fun showInitialDataErrorView(show: Boolean) {
        // Also called with false by the initial-load view's hideError.
        binding.initialDataErrorContainerOC.visibleElseGone(show)
    }
}

/**
 * Matched in onActivityResult; results with any other request code go to the superclass.
 */
private const val REQUEST_CODE_FILE_PICKER = 78
