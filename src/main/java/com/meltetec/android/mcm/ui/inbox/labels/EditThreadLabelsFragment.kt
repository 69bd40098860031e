/*
 * Shows a thread's labels in a sectioned list, where the user can check or uncheck them, add
 * labels found or created through a search view, and save the changes. Four collections hold the
 * state: activeLabels from the last load, newlyAddedLabels added in this session, and two sets for
 * unchecked active labels and still-checked new labels. onDataChanged rebuilds the sections from
 * these, and changedLabelsList turns the two sets into the save request. The mode (EDIT, VIEW,
 * SEARCH) sets the views, the menu and what back does, and it is changed only through
 * setThreadLabelsListMode. The mode and the collections are saved through StateSaver and restored
 * in onCreate before the first load.
 */
package com.meltetec.android.mcm.ui.inbox.labels

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R as CoreR
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.api.value.inbox.UpdateInboxThreadLabelsRequest
import com.meltetec.android.mcm.data.events.ThreadLabelsEdited
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.customview.SaveChangesDialog
import com.meltetec.android.mcm.ui.inbox.InboxComponent
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.mcm.ui.inbox.ThreadLabelsListMode
import com.meltetec.android.mcm.ui.inbox.databinding.FragmentEditThreadLabelsBinding
import com.meltetec.android.mcm.ui.inbox.labels.LabelsSection.Companion.LabelSectionType
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.buttons.MCButton
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.utils.visibleElseInvisible
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import java.util.ArrayList
import java.util.HashSet
import javax.inject.Inject

class EditThreadLabelsFragment : BaseFragment() {

    companion object {
        /**
         * The same tag is used to show the dialog and to find it again after recreation, so both
         * lookups must use this constant.
         */
        private const val SAVE_DIALOG_TAG = "ThreadLabels.Tag.SaveDialog"
    }

    @Inject
    lateinit var viewModel: EditThreadLabelsViewModel
    @Inject
    lateinit var navigator: FeatureNavigator

    @Argument
    lateinit var audienceId: String
    @Argument
    lateinit var threadId: String
    @Argument
    @State lateinit var mode: ThreadLabelsListMode

    // Set on first creation so that an empty label list opens search mode
    @State var shouldShowSearchMode = false

    val binding: FragmentEditThreadLabelsBinding by viewBinding(FragmentEditThreadLabelsBinding::inflate)

    /**
     * Replaced as a whole by each successful load and cleared after a save.
     */
    @State var activeLabels = ArrayList<InboxThread.ThreadLabel>()
    /**
     * Labels picked or created in search and not yet saved; addToNewlyAddedLabelCells keeps out
     * duplicates.
     */
    @State var newlyAddedLabels = ArrayList<InboxThread.ThreadLabel>()
    /**
     * Active labels the user has unchecked; each one is sent as "inactive" on save.
     */
    @State var deselectedActiveLabels = HashSet<InboxThread.ThreadLabel>()
    /**
     * Newly added labels that are still checked; each one is sent as "active" on save, and a label
     * enters this set as soon as it is added.
     */
    @State var selectedNewlyAddedLabels = HashSet<InboxThread.ThreadLabel>()
    private val adapter = SectionedRecyclerViewAdapter()
    /**
     * The same section objects are reused for the whole fragment's life; onDataChanged detaches
     * them and re-adds them instead of making new ones.
     */
    var activeLabelsSection = LabelsSection(LabelSectionType.ACTIVE_LABELS, arrayListOf())
    var newlyAddedLabelsSection = LabelsSection(LabelSectionType.NEWLY_ADDED, arrayListOf())
    var maxActiveLabelsFooterSection = MaxLabelsFooterSection()

    private val showOverlayAnimator = object: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The view may already be gone when the animation ends
            ifBound { binding }?.overlay?.visibility = View.VISIBLE
        }
    }

    /**
     * The overlay stays visible while it fades to alpha 0 and becomes invisible only when the fade
     * ends.
     */
    private val hideOverlayAnimator = object: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            ifBound { binding }?.overlay?.visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection and argument binding must come before the state restore, so the restored mode
        // overrides the argument; initialLoad needs the bound audienceId and threadId.
        InboxComponent.INITIALIZER.invoke(this).inject(this)
        EditThreadLabelsFragment_Arguments.bind(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad(audienceId, threadId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(this, binding.toolbarETL, getString(R.string.labels_list_header), true)
        setHasOptionsMenu(true)

        // Local to this view creation, so only the first query emitted after each recreation is
        // dropped.
        var initialSearchSkipped = false
        binding.labelsSearchView.onSearchLabels().compose(bindUntilDestroyView2()).subscribe {
            // On recreation the first emitted query is skipped
            if (savedInstanceState != null && !initialSearchSkipped) {
                initialSearchSkipped = true
            } else {
                onSearchTextChange(it)
            }
        }

        binding.labelsSearchView.onClose().compose(bindUntilDestroyView2()).subscribe {
            binding.labelsSearchView.clearSearchQueryInput()
            setThreadLabelsListMode(ThreadLabelsListMode.EDIT)
        }

        // addToNewlyAddedLabelCells also switches to EDIT, so the new label is shown checked in
        // the edit list.
        binding.labelsSearchView.onLabelSelected().compose(bindUntilDestroyView2()).subscribe {
            setThreadLabelsListMode(ThreadLabelsListMode.EDIT)
            binding.labelsSearchView.clearSearchQueryInput()
            addToNewlyAddedLabelCells(it)
        }

        binding.searchButton.setOnClickListener {
            setThreadLabelsListMode(ThreadLabelsListMode.SEARCH)
        }

        binding.overlay.setOnClickListener {
            setThreadLabelsListMode(ThreadLabelsListMode.EDIT)
        }

        // A typed name becomes a label with an empty second field and from then on is handled like
        // a label picked from the results.
        binding.labelsSearchView.onLabelCreate().compose(bindUntilDestroyView2()).subscribe {
            setThreadLabelsListMode(ThreadLabelsListMode.EDIT)
            addToNewlyAddedLabelCells(InboxThread.ThreadLabel(it, ""))
            binding.labelsSearchView.clearSearchQueryInput()
        }

        binding.swipeRefresh.setOnRefreshListener { refreshData() }
        binding.labelsList.layoutManager = LinearLayoutManager(requireContext())
        binding.labelsList.adapter = adapter
        binding.errantStateView.onFooterClicked().compose(bindUntilDestroyView()).subscribe { refreshData() }

        activeLabelsSection.labelCheckedChanged().compose(bindUntilDestroyView2()).subscribe {
            onActiveLabelCheckedChanged(it)
        }

        newlyAddedLabelsSection.labelCheckedChanged().compose(bindUntilDestroyView2()).subscribe {
            onNewLabelCheckedChanged(it)
        }

        // Applies the argument or restored mode to the fresh views, which also sets the checkbox
        // visibility and rebuilds the menu.
        setThreadLabelsListMode(mode)

        // Only the first creation may open search mode for an empty list
        if (savedInstanceState == null) {
            shouldShowSearchMode = true
        }

        // A dialog that survived recreation lost its discard subscription with the old view, so it
        // is subscribed again here.
        checkForDialogRecreation()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_edit_thread_labels, menu)
        val item = menu.findItem(R.id.thread_labels_edit)
        val saveItem = menu.findItem(R.id.thread_labels_save)

        // EDIT shows only save, VIEW shows only edit, and SEARCH shows neither; the menu is
        // rebuilt by the invalidateOptionsMenu call in setThreadLabelsListMode.
        when (mode) {
            ThreadLabelsListMode.EDIT -> {
                item.isVisible = false
                saveItem.isVisible = true
            }
            ThreadLabelsListMode.VIEW -> {
                item.isVisible = true
                saveItem.isVisible = false
            }
            ThreadLabelsListMode.SEARCH -> {
                item.isVisible = false
                saveItem.isVisible = false
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.thread_labels_edit) {
            setThreadLabelsListMode(ThreadLabelsListMode.EDIT)
            return true
        } else if (item.itemId == R.id.thread_labels_save) {
            // Only the changes are sent, not the full label list.
            viewModel.saveLabels(audienceId, threadId, changedLabelsList())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back is always handled here. In EDIT, leaving is silent only when both change sets are
     * empty: a label that is added and then unchecked leaves no pending change.
     */
    override fun onBackPressed(): Boolean {
        when (mode) {
            ThreadLabelsListMode.EDIT -> {
                if (deselectedActiveLabels.isEmpty() && selectedNewlyAddedLabels.isEmpty()) {
                    forwardResult()
                } else {
                    showSaveChangesDialog()
                }
            }
            ThreadLabelsListMode.VIEW -> {
                forwardResult()
            }
            ThreadLabelsListMode.SEARCH -> {
                setThreadLabelsListMode(ThreadLabelsListMode.EDIT)
            }
        }
        return true
    }

    private fun onSearchTextChange(searchQuery: String) {
        viewModel.searchLabels(audienceId, threadId, searchQuery)
    }

    private fun forwardResult() {
        // Only activeLabels go into the result; new or unchecked labels that were not saved are
        // not reflected in it.
        getEventViewModel().threadLabelsEditedLiveData.value = ThreadLabelsEdited(activeLabels)
        navigator.popToTargetFragmentOrRoot(this)
    }

    /**
     * Loaded and newly added labels together, handed to the search view along with each set of
     * search results.
     */
    fun localLabels() = activeLabels + newlyAddedLabels

    /**
     * The mode is written first because shouldShowCheckboxes and onCreateOptionsMenu read the
     * field. Checkboxes are shown in EDIT and SEARCH and hidden in VIEW.
     */
    fun setThreadLabelsListMode(mode: ThreadLabelsListMode) {
        this.mode = mode
        when (mode) {
            ThreadLabelsListMode.EDIT -> {
                binding.run {
                    labelsSearchView.visibleElseInvisible(false)
                    toolbarETL.visibleElseInvisible(true)
                    overlay.animate().alpha(0f).setListener(hideOverlayAnimator)
                    searchButton.show()
                    ViewUtils.hideKeyboard(toolbarETL)
                    showCheckboxes(true)
                }
            }
            ThreadLabelsListMode.VIEW -> {
                binding.run {
                    labelsSearchView.visibleElseInvisible(false)
                    toolbarETL.visibleElseInvisible(true)
                    overlay.animate().alpha(0f).setListener(hideOverlayAnimator)
                    searchButton.show()
                    ViewUtils.hideKeyboard(toolbarETL)
                    showCheckboxes(false)
                }
            }
            ThreadLabelsListMode.SEARCH -> {
                binding.run {
                    labelsSearchView.visibleElseInvisible(true)
                    labelsSearchView.selectSearchQueryInput()
                    toolbarETL.visibleElseInvisible(false)
                    // The overlay must be visible before it fades in to alpha 1, or the fade would
                    // not be seen.
                    overlay.visibleElseInvisible(true)
                    overlay.animate().alpha(1f).setListener(showOverlayAnimator)
                    searchButton.hide()
                    ViewUtils.showKeyboard(toolbarETL)
                    showCheckboxes(true)
                }
            }
        }

        requireActivity().invalidateOptionsMenu()
    }

    private fun refreshData() {
        viewModel.getActiveLabels(audienceId, threadId)
    }

    /**
     * All three sections are detached first, so they are re-added in a fixed order (new, active,
     * footer) and a section whose list is empty is left out.
     */
    private fun onDataChanged() {
        adapter.removeSection(newlyAddedLabelsSection)
        adapter.removeSection(activeLabelsSection)
        adapter.removeSection(maxActiveLabelsFooterSection)

        // With 0 active and 0 new labels the empty state shows; on the first load after a fresh
        // creation the screen also switches to SEARCH.
        if (activeLabels.isEmpty() && newlyAddedLabels.isEmpty()) {
            setEmpty()
            // Open search right away when the first load has no labels
            if (shouldShowSearchMode) {
                setThreadLabelsListMode(ThreadLabelsListMode.SEARCH)
            }
        } else {
            setData()
        }

        // Cleared after every pass, so a list that becomes empty later does not reopen search.
        shouldShowSearchMode = false

        // New Labels
        if (!newlyAddedLabels.isEmpty()) adapter.addSection(newlyAddedLabelsSection)
        // Cells are rebuilt from the lists on each pass, and the check marks come back from the
        // two sets, so choices survive reloads and recreation.
        val newLabelCells = newlyAddedLabels.map { LabelCell(it) }.toMutableList()
        newLabelCells.forEach {
            if (!selectedNewlyAddedLabels.contains(it.label)) it.checked = false
        }
        newlyAddedLabelsSection.setLabelCells(newLabelCells, shouldShowCheckboxes())

        // Active Labels
        if (!activeLabels.isEmpty()) {
            adapter.addSection(activeLabelsSection)
            // The footer is added once the active list reaches 500 labels: 499 shows no footer,
            // 500 shows it.
            if (activeLabels.size >= 500) {
                adapter.addSection(maxActiveLabelsFooterSection)
            }
        }
        val activeLabelCells = activeLabels.map { LabelCell(it) }.toMutableList()
        activeLabelCells.forEach {
            if (deselectedActiveLabels.contains(it.label)) it.checked = false
        }
        activeLabelsSection.setLabelCells(activeLabelCells, shouldShowCheckboxes())

        adapter.notifyDataSetChanged()
    }

    /**
     * Labels are compared by equality, so picking the same label twice does nothing the second
     * time and the list is not rebuilt.
     */
    fun addToNewlyAddedLabelCells(label: InboxThread.ThreadLabel) {
        setThreadLabelsListMode(ThreadLabelsListMode.EDIT)
        if (!newlyAddedLabels.contains(label)) {
            newlyAddedLabels.add(label)
            selectedNewlyAddedLabels.add(label)
            onDataChanged()
        }
    }

    /**
     * The empty title and the retry button go with the footer click handler in onViewCreated,
     * which calls refreshData.
     */
    private fun setError() {
        binding.run {
            errantStateView.setContent(
                    "",
                    getString(R.string.labels_list_error_subheader),
                    CoreR.drawable.illo_error_state_general,
                    getString(CoreR.string.retry),
                    MCButton.ButtonType.FLAT_SECONDARY
            )
            labelsList.visibleElseInvisible(false)
            errantStateView.visibleElseInvisible(true)
        }
    }

    /**
     * No button is passed here, unlike the error state.
     */
    private fun setEmpty() {
        binding.run {
            errantStateView.setContent(
                    getString(R.string.labels_list_empty_header),
                    getString(R.string.labels_list_empty_subheader),
                    CoreR.drawable.illo_empty_state_general,
                    null,
                    null
            )
            labelsList.visibleElseInvisible(false)
            errantStateView.visibleElseInvisible(true)
        }
    }

    private fun setData() {
        binding.run {
            labelsList.visibleElseInvisible(true)
            errantStateView.visibleElseInvisible(false)
        }
    }

    /**
     * The discard handler is attached right after show, so discarding closes the screen without
     * saving.
     */
    private fun showSaveChangesDialog() {
        SaveChangesDialog.newInstance().apply {
            show(childFragmentManager, SAVE_DIALOG_TAG)
            subscribeToSaveChangesDialog(this)
        }
    }

    /**
     * For example, unchecking active "A" and keeping new "B" checked gives [A inactive, B active].
     * Both sets are HashSets, so the order within each group is not fixed. Empty sets give an
     * empty list.
     */
    fun changedLabelsList(): MutableList<UpdateInboxThreadLabelsRequest.LabelUpdate> {
        val labelsList = ArrayList<UpdateInboxThreadLabelsRequest.LabelUpdate>()

        deselectedActiveLabels.forEach {
            labelsList.add(UpdateInboxThreadLabelsRequest.LabelUpdate(it.name, "inactive"))
        }

        selectedNewlyAddedLabels.forEach {
            labelsList.add(UpdateInboxThreadLabelsRequest.LabelUpdate(it.name, "active"))
        }

        return labelsList
    }

    /**
     * Reuses the cells the sections already hold and changes only whether their checkboxes show.
     */
    private fun showCheckboxes(show: Boolean) {
        activeLabelsSection.setLabelCells(activeLabelsSection.getLabelCells(), show)
        newlyAddedLabelsSection.setLabelCells(newlyAddedLabelsSection.getLabelCells(), show)
        adapter.notifyDataSetChanged()
    }

    private fun shouldShowCheckboxes(): Boolean {
        return mode == ThreadLabelsListMode.EDIT || mode == ThreadLabelsListMode.SEARCH
    }

    /**
     * Checking the label again removes it from the set, which leaves it with no pending change.
     */
    fun onActiveLabelCheckedChanged(state: Pair<InboxThread.ThreadLabel, Boolean>) {
        val label = state.first
        if (state.second) {
            deselectedActiveLabels.remove(label)
        } else {
            deselectedActiveLabels.add(label)
        }
    }

    fun onNewLabelCheckedChanged(state: Pair<InboxThread.ThreadLabel, Boolean>) {
        val label = state.first
        if (state.second) {
            selectedNewlyAddedLabels.add(label)
        } else {
            selectedNewlyAddedLabels.remove(label)
        }
    }

    /**
     * A load replaces only activeLabels; the new labels and the two sets are kept and applied
     * again to the rebuilt cells. An error swaps the list for the error view.
     */
    fun activeLabelsResourceView(): ResourceView<List<InboxThread.ThreadLabel>> {
        return object : ResourceView<List<InboxThread.ThreadLabel>> {
            override fun showData(data: List<InboxThread.ThreadLabel>) {
                activeLabels = ArrayList(data)
                onDataChanged()
            }

            override fun showProgress(progress: Boolean) {
                binding.swipeRefresh.isRefreshing = progress
            }

            override fun showError(data: List<InboxThread.ThreadLabel>?, e: Throwable?) {
                setError()
            }

            override fun hideError() {}
        }
    }

    /**
     * Search errors are not shown; results stay as they were.
     */
    fun searchLabelsResourceView(): ResourceView<List<InboxThread.ThreadLabel>> {
        return object : ResourceView<List<InboxThread.ThreadLabel>> {
            override fun showData(data: List<InboxThread.ThreadLabel>) {
                binding.labelsSearchView.setSearchResults(data, localLabels())
            }

            override fun showProgress(progress: Boolean) {
                binding.labelsSearchView.setProgress(progress)
            }

            override fun hideError() {}
            override fun showError(data: List<InboxThread.ThreadLabel>?, e: Throwable?) {}
        }
    }

    /**
     * After a successful save the screen goes to VIEW and all four collections are cleared, so
     * nothing is sent twice, and then the active labels are reloaded.
     */
    fun saveLabelsResourceView(): RetryResourceView<Boolean> {
        return object : RetryResourceView<Boolean>() {
            override fun showData(data: Boolean) {
                setThreadLabelsListMode(ThreadLabelsListMode.VIEW)
                activeLabels.clear()
                newlyAddedLabels.clear()
                deselectedActiveLabels.clear()
                selectedNewlyAddedLabels.clear()
                viewModel.getActiveLabels(audienceId, threadId)
            }

            override fun showProgress(progress: Boolean) {
                binding.swipeRefresh.isRefreshing = progress
            }

            override fun snackbarAnchor(): ViewGroup {
                return binding.coordinatorLayout
            }

            /**
             * A retry works out the changes again from the current sets instead of reusing the
             * first request.
             */
            override fun refresh() {
                viewModel.saveLabels(audienceId, threadId, changedLabelsList())
            }
        }
    }

    private fun checkForDialogRecreation() {
        val dialog = childFragmentManager.findFragmentByTag(SAVE_DIALOG_TAG)
        if (dialog != null) {
            subscribeToSaveChangesDialog(dialog as SaveChangesDialog)
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeToSaveChangesDialog(dialog: SaveChangesDialog) {
        dialog.onDiscardTrigger().compose(bindUntilDestroyView2()).subscribe {
            forwardResult()
        }
    }
}
