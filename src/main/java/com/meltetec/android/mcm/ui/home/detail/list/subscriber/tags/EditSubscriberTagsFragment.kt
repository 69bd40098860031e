/*
 * Lets the user view and change the tags on one subscriber of a list, using three groups: tags
 * active on the subscriber, tags just picked from search or created, and recently used tags that
 * are not active. The view model reports loaded data through activeTagsResourceView and save
 * results through saveTagsResourceView, and onDataChanged rebuilds the adapter sections from the
 * three lists. Checkbox events from each section update the selection sets, and changedTagsList
 * turns those sets into the save request. The mode (VIEW, EDIT or SEARCH) decides what the
 * toolbar, search bar, menu and checkboxes show, and the selection state survives recreation
 * through StateSaver.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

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
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.api.value.UpdateTagsRequestData
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.TagsEdited
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.uicomponents.resourceproviders.PrimaryTextResourceProvider
import com.meltetec.android.uicomponents.utils.ViewUtils

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import javax.inject.Inject

class EditSubscriberTagsFragment : BaseSubscriberTagsFragment() {
    @Inject
    lateinit var viewModel: EditSubscriberTagsViewModel

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    /**
     * Set to true on the first view creation. onDataChanged reads it once: if that first load is
     * empty, it opens SEARCH, then resets the flag so later empty results don't reopen search.
     */
    @State
    @JvmField
    var shouldShowSearchMode: Boolean = false

    @State
    @JvmField
    var sortOption: TagsSortOption = TagsSortOption.RECENT

    @State
    @JvmField
    var activeTags: ArrayList<Tag> = ArrayList()

    /**
     * Active tags the user unchecked. Active cells start checked, so this set records removals,
     * and changedTagsList sends them as "inactive".
     */
    @State
    @JvmField
    var deselectedActiveTags: HashSet<Tag> = HashSet()

    @State
    @JvmField
    var newlyAddedTags: ArrayList<Tag> = ArrayList()

    /**
     * Newly added tags that are still checked. A tag enters this set as soon as
     * addToNewlyAddedTagsCells adds it.
     */
    @State
    @JvmField
    var selectedNewlyAddedTags: HashSet<Tag> = HashSet()

    @State
    @JvmField
    var recentTags: ArrayList<Tag> = ArrayList()

    /**
     * Recent tags the user checked, which are sent as "active" on save.
     */
    @State
    @JvmField
    var selectedRecentTags: HashSet<Tag> = HashSet()

    /**
     * Sections are removed and re-added on every onDataChanged, so their order on screen is the
     * order they are added there.
     */
    @JvmField
    val adapter = SectionedRecyclerViewAdapter()
    @JvmField
    var recentTagsSection: TagsSection = TagsSection(TagsSection.Companion.TagSectionType.RECENT_TAGS, ArrayList())
    @JvmField
    var activeTagsSection: TagsSection = TagsSection(TagsSection.Companion.TagSectionType.ACTIVE_TAGS, ArrayList())
    @JvmField
    var newlyAddedTagsSection: TagsSection = TagsSection(TagsSection.Companion.TagSectionType.NEWLY_ADDED, ArrayList())
    /**
     * Added to the adapter only while there are at least 500 active tags.
     */
    @JvmField
    var maxActiveTagsFooterSection: MaxTagsFooterSection = MaxTagsFooterSection()

    @Argument
    lateinit var listId: String

    @Argument
    lateinit var subscriberId: String

    @Path
    @JvmField
    var path: String? = null

    /**
     * Both an argument and saved state. onCreate binds arguments before restoring state, so a
     * restored mode overrides the argument.
     */
    @Argument
    @State
    lateinit var mode: SubscriberTagsListMode

    @Argument
    lateinit var analyticsSource: String

    override fun injectFragment() {
        val component = SubscriberTagsListComponent.EDIT_INITIALIZER(this)
        component.inject(this)
    }

    fun mode(): SubscriberTagsListMode = mode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EditSubscriberTagsFragment_Arguments.bind(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad(requireContext(), listId, subscriberId, sortOption)
    }

    /**
     * Every subscription is bound to the view's lifetime, so the section and footer streams stop
     * when the view is destroyed. setSubscriberTagsListMode(mode) reapplies the current or
     * restored mode to the new views, and search mode is armed only when there is no saved state.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        binding.swipeRefresh.setOnRefreshListener { refreshData() }
        binding.recyclerViewTagsList.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewTagsList.adapter = adapter
        binding.errantStateView.onFooterClicked()
            .compose(bindUntilDestroyView())
            .subscribe { refreshData() }

        recentTagsSection.tagCheckedChanged()
            .compose(bindUntilDestroyView2())
            .subscribe { onRecentTagCheckedChanged(it) }

        activeTagsSection.tagCheckedChanged()
            .compose(bindUntilDestroyView2())
            .subscribe { onActiveTagCheckedChanged(it) }

        newlyAddedTagsSection.tagCheckedChanged()
            .compose(bindUntilDestroyView2())
            .subscribe { onNewTagCheckedChanged(it) }

        setSubscriberTagsListMode(mode)
        if (savedInstanceState == null) {
            shouldShowSearchMode = true
        }
    }

    /**
     * EDIT shows save, VIEW shows edit, and SEARCH shows neither. setSubscriberTagsListMode
     * invalidates the menu, so this runs again on each mode change.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_subscriber_tags, menu)
        val edit = menu.findItem(R.id.subscriber_tags_edit)
        val save = menu.findItem(R.id.subscriber_tags_save)
        when (mode) {
            SubscriberTagsListMode.EDIT -> {
                edit.isVisible = false
                save.isVisible = true
            }
            SubscriberTagsListMode.VIEW -> {
                edit.isVisible = true
                save.isVisible = false
            }
            SubscriberTagsListMode.SEARCH -> {
                edit.isVisible = false
                save.isVisible = false
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.subscriber_tags_edit -> {
                setSubscriberTagsListMode(SubscriberTagsListMode.EDIT)
                true
            }
            R.id.subscriber_tags_save -> {
                viewModel.saveTags(requireContext(), listId, subscriberId, changedTagsList())
                // Analytics is logged when save is tapped, before the save result is known.
                logTagSavingAnalytics()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * In EDIT, pending changes open the save dialog, and no changes return the result. SEARCH
     * steps back to EDIT instead of leaving. The method always returns true, so the back press is
     * always consumed here.
     */
    override fun onBackPressed(): Boolean {
        when (mode) {
            SubscriberTagsListMode.EDIT -> {
                if (deselectedActiveTags.isNotEmpty() || selectedNewlyAddedTags.isNotEmpty()
                    || selectedRecentTags.isNotEmpty()) {
                    showSaveChangesDialog()
                } else {
                    forwardResult()
                }
            }
            SubscriberTagsListMode.VIEW -> forwardResult()
            SubscriberTagsListMode.SEARCH -> setSubscriberTagsListMode(SubscriberTagsListMode.EDIT)
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onSearchTextChange(tagName: String) {
        viewModel.searchTags(listId, tagName, subscriberId)
    }

    /**
     * Tags picked from search and newly created tags take the same path, which also switches to
     * EDIT.
     */
    override fun onTagFromSearchSelected(tag: Tag) {
        addToNewlyAddedTagsCells(tag)
    }

    override fun onTagCreated(tag: Tag) {
        addToNewlyAddedTagsCells(tag)
    }

    override fun onTagsDuplicateFailure() {
    }

    override fun onCreateTagButtonClick(tagName: String) {
        viewModel.createTag(requireContext(), listId, tagName)
    }

    /**
     * Publishes only the last loaded activeTags through the shared event view model, then leaves
     * the screen. Unsaved newly added or recent selections are not part of the result.
     */
    override fun forwardResult() {
        getEventViewModel(this).tagsEditedLiveData.value = TagsEdited(activeTags)
        featureNavigator.popToTargetFragmentOrRoot(this)
    }

    /**
     * Joins the three lists in the order active, newly added, recent, without removing duplicates.
     */
    override fun localTags(): List<Tag> {
        val tags: MutableList<Tag> = ArrayList()
        tags.addAll(activeTags)
        tags.addAll(newlyAddedTags)
        tags.addAll(recentTags)
        return tags
    }

    override fun sortOption(): TagsSortOption {
        return sortOption
    }

    /**
     * EDIT and VIEW differ only in whether checkboxes show. SEARCH makes the overlay visible
     * before fading it in to alpha 1, while the other modes fade it out. The options menu is
     * rebuilt at the end so the edit and save items match the new mode.
     */
    override fun setSubscriberTagsListMode(mode: SubscriberTagsListMode) {
        this.mode = mode
        when (this.mode) {
            SubscriberTagsListMode.EDIT -> {
                binding.tagsSearchView.visibility = View.INVISIBLE
                binding.toolbar.visibility = View.VISIBLE
                binding.overlay.animate().alpha(0.0f).setListener(hideOverlayAnimator)
                binding.addContactFAB.show()
                ViewUtils.hideKeyboard(binding.toolbar)
                showCheckboxes(true)
            }
            SubscriberTagsListMode.VIEW -> {
                binding.tagsSearchView.visibility = View.INVISIBLE
                binding.toolbar.visibility = View.VISIBLE
                binding.overlay.animate().alpha(0.0f).setListener(hideOverlayAnimator)
                binding.addContactFAB.show()
                ViewUtils.hideKeyboard(binding.toolbar)
                showCheckboxes(false)
            }
            SubscriberTagsListMode.SEARCH -> {
                binding.tagsSearchView.visibility = View.VISIBLE
                binding.tagsSearchView.selectEditText()
                binding.toolbar.visibility = View.INVISIBLE
                binding.overlay.visibility = View.VISIBLE
                binding.overlay.animate().alpha(1.0f).setListener(showOverlayAnimator)
                binding.addContactFAB.hide()
                ViewUtils.showKeyboard(binding.toolbar)
                showCheckboxes(true)
            }
        }
        requireActivity().invalidateOptionsMenu()
    }

    private fun refreshData() {
        // In VIEW the refresh runs without the loading indicator.
        val shouldShowLoadingIndicator = mode != SubscriberTagsListMode.VIEW
        viewModel.fetchActiveTags(requireContext(), listId, subscriberId, sortOption, shouldShowLoadingIndicator)
    }

    /**
     * The cast assumes the chosen provider is a TagsSortOption. Newly added tags are sorted
     * locally, and active tags are fetched again in the new order. The fetch uses the parameter,
     * so storing the field afterwards does not change the request.
     */
    override fun onSortSelected(sortOption: PrimaryTextResourceProvider) {
        val tagSortOption = sortOption as TagsSortOption
        sortNewlyAddedTags(tagSortOption)
        viewModel.fetchActiveTags(requireContext(), listId, subscriberId, tagSortOption, true)
        this.sortOption = tagSortOption
    }

    /**
     * Sorts in place. ALPHABETICAL compares lowercased names, so "b" and "B" rank alike. RECENT
     * puts the newest nativeCreatedDate first.
     */
    fun sortNewlyAddedTags(selectedSortOption: TagsSortOption) {
        if (newlyAddedTags.isNotEmpty()) {
            when (selectedSortOption) {
                TagsSortOption.ALPHABETICAL -> if (newlyAddedTags.size > 1) {
                    newlyAddedTags.sortBy { it.name.lowercase() }
                }
                TagsSortOption.RECENT -> if (newlyAddedTags.size > 1) {
                    newlyAddedTags.sortByDescending { it.nativeCreatedDate }
                }
            }
        }
    }

    /**
     * Logs nothing when no tag changed or when analyticsSource maps to no screen source.
     */
    fun logTagSavingAnalytics() {
        if (deselectedActiveTags.isEmpty() && selectedNewlyAddedTags.isEmpty() && selectedRecentTags.isEmpty()) {
            return
        }
        val screenSource = getScreenSource()
        if (screenSource != null) {
            Analytics.contactTagsChanged(screenSource)
        }
    }

    /**
     * Maps the analyticsSource argument to a screen source, and any other string gives null.
     */
    override fun getScreenSource(): BaseGeneratedAnalytics.ScreenSource? {
        return when (analyticsSource) {
            "add_contact" -> BaseGeneratedAnalytics.ScreenSource.ADD_CONTACT
            "contact_detail" -> BaseGeneratedAnalytics.ScreenSource.CONTACT_DETAIL
            "contact_import" -> BaseGeneratedAnalytics.ScreenSource.CONTACT_IMPORT
            "inbox_thread_sheet" -> BaseGeneratedAnalytics.ScreenSource.INBOX_THREAD_SHEET
            "inbox_thread" -> BaseGeneratedAnalytics.ScreenSource.INBOX_THREAD
            "edit_contact" -> BaseGeneratedAnalytics.ScreenSource.EDIT_CONTACT
            "file_import" -> BaseGeneratedAnalytics.ScreenSource.FILE_IMPORT
            else -> null
        }
    }

    /**
     * Recent tags that are already active are dropped, so a tag never shows in both sections. For
     * example, active [A, B] with recent [B, C] leaves recent [C]. The selection sets are kept, so
     * checked states carry over into the rebuilt cells.
     */
    fun activeTagsResourceView(): ResourceView<SubscriberTagsListUiItem> {
        return object : ResourceView<SubscriberTagsListUiItem> {
            override fun showData(data: SubscriberTagsListUiItem) {
                activeTags = ArrayList(data.activeTags())
                recentTags = ArrayList(data.recentTags().filterNot { activeTags.contains(it) })
                onDataChanged()
            }

            override fun showError(data: SubscriberTagsListUiItem?, e: Throwable?) {
                setError()
            }

            override fun showProgress(progress: Boolean) {
                binding.swipeRefresh.isRefreshing = progress
            }

            override fun hideError() {
            }
        }
    }

    /**
     * Rebuilds every section from the lists and selection sets. All four sections are removed
     * first, then re-added as recent, newly added, active and footer. The empty state shows only
     * when all three lists are empty.
     */
    fun onDataChanged() {
        adapter.removeSection(newlyAddedTagsSection)
        adapter.removeSection(activeTagsSection)
        adapter.removeSection(maxActiveTagsFooterSection)
        adapter.removeSection(recentTagsSection)
        if (activeTags.isEmpty() && newlyAddedTags.isEmpty() && recentTags.isEmpty()) {
            setEmpty()
            if (shouldShowSearchMode) {
                setSubscriberTagsListMode(SubscriberTagsListMode.SEARCH)
            }
        } else {
            setData()
        }
        shouldShowSearchMode = false
        if (recentTags.isNotEmpty()) {
            adapter.addSection(recentTagsSection)
            val recentTagCells: MutableList<TagCell> = ArrayList()
            for (recentTag in recentTags) {
                recentTagCells.add(TagCell(recentTag))
            }
            // filterNot returns a new list that holds the same TagCell objects, so onEach unchecks
            // the cells in recentTagCells whose tag is not in selectedRecentTags. The other cells
            // keep the state TagCell gives them.
            recentTagCells.filterNot { selectedRecentTags.contains(it.tag) }.onEach { it.checked = false }
            recentTagsSection.setTagCells(recentTagCells, shouldShowCheckboxes())
        }
        if (newlyAddedTags.isNotEmpty()) {
            adapter.addSection(newlyAddedTagsSection)
            // Sorting runs before the cells are built, so the newly added cells follow the current
            // sort option.
            sortNewlyAddedTags(sortOption)
        }
        val newTagCells: MutableList<TagCell> = ArrayList()
        for (newlyAddedTag in newlyAddedTags) {
            newTagCells.add(TagCell(newlyAddedTag))
        }
        newTagCells.filterNot { selectedNewlyAddedTags.contains(it.tag) }.onEach { it.checked = false }
        // Runs even when the list is empty, so the section's old cells are replaced by an empty
        // list.
        newlyAddedTagsSection.setTagCells(newTagCells, shouldShowCheckboxes())
        if (activeTags.isNotEmpty()) {
            adapter.addSection(activeTagsSection)
            // Footer shown once the active tag count reaches the loading limit
            if (activeTags.size >= 500) {
                adapter.addSection(maxActiveTagsFooterSection)
            }
        }
        val activeTagCells: MutableList<TagCell> = ArrayList()
        for (activeTag in activeTags) {
            activeTagCells.add(TagCell(activeTag))
        }
        // This is the reverse of the other sections: only cells whose tag is in
        // deselectedActiveTags are unchecked.
        activeTagCells.filter { deselectedActiveTags.contains(it.tag) }
            .onEach { it.checked = false }
        activeTagsSection.setTagCells(activeTagCells, shouldShowCheckboxes())
        adapter.notifyDataSetChanged()
    }

    /**
     * Always switches to EDIT. A tag already in newlyAddedTags triggers no rebuild and is not
     * added again.
     */
    fun addToNewlyAddedTagsCells(tag: Tag) {
        setSubscriberTagsListMode(SubscriberTagsListMode.EDIT)
        if (!newlyAddedTags.contains(tag)) {
            newlyAddedTags.add(tag)
            selectedNewlyAddedTags.add(tag)
            onDataChanged()
        }
    }

    /**
     * A retry resends changedTagsList as it is at retry time. On success the screen returns to
     * VIEW and clears all lists and selection sets, so old checks don't carry over. It then
     * fetches again without the loading indicator.
     */
    fun saveTagsResourceView(): RetryResourceView<Boolean> {
        return object : RetryResourceView<Boolean>() {
            override fun refresh() {
                viewModel.saveTags(requireContext(), listId, subscriberId, changedTagsList())
            }

            override fun showData(data: Boolean) {
                setSubscriberTagsListMode(SubscriberTagsListMode.VIEW)
                activeTags.clear()
                newlyAddedTags.clear()
                deselectedActiveTags.clear()
                selectedNewlyAddedTags.clear()
                recentTags.clear()
                selectedRecentTags.clear()
                viewModel.fetchActiveTags(requireContext(), listId, subscriberId, sortOption, false)
            }

            override fun showProgress(progress: Boolean) {
                binding.swipeRefresh.isRefreshing = progress
            }

            override fun snackbarAnchor(): ViewGroup {
                return binding.coordinatorLayout
            }
        }
    }

    /**
     * For example, deselected {A}, new {B} and recent {C} give [inactive A, active B, active C].
     * The order within each group follows HashSet iteration, and no changes give an empty list.
     */
    fun changedTagsList(): List<UpdateTagsRequestData> {
        val changedTags: MutableList<UpdateTagsRequestData> = mutableListOf()
        for (tag in deselectedActiveTags) {
            changedTags.add(UpdateTagsRequestData("inactive", tag.name, tag.id))
        }
        for (tag in selectedNewlyAddedTags) {
            changedTags.add(UpdateTagsRequestData("active", tag.name, tag.id))
        }
        for (tag in selectedRecentTags) {
            changedTags.add(UpdateTagsRequestData("active", tag.name, tag.id))
        }
        return changedTags
    }

    /**
     * Re-sets each section's current cells with the new checkbox visibility, then redraws the
     * whole list.
     */
    fun showCheckboxes(checkboxVisibility: Boolean) {
        activeTagsSection.setTagCells(activeTagsSection.tagCells, checkboxVisibility)
        newlyAddedTagsSection.setTagCells(newlyAddedTagsSection.tagCells, checkboxVisibility)
        recentTagsSection.setTagCells(recentTagsSection.tagCells, checkboxVisibility)
        adapter.notifyDataSetChanged()
    }

    /**
     * Checkboxes show in EDIT and SEARCH and stay hidden in VIEW.
     */
    fun shouldShowCheckboxes(): Boolean {
        return mode == SubscriberTagsListMode.EDIT || mode == SubscriberTagsListMode.SEARCH
    }

    fun onRecentTagCheckedChanged(tagState: Pair<Tag, Boolean>) {
        val tag = tagState.first
        val isChecked = tagState.second
        if (isChecked) {
            selectedRecentTags.add(tag)
        } else {
            selectedRecentTags.remove(tag)
        }
    }

    /**
     * A checked active tag means it is kept, so checking removes it from deselectedActiveTags and
     * unchecking adds it.
     */
    fun onActiveTagCheckedChanged(tagState: Pair<Tag, Boolean>) {
        val tag = tagState.first
        val isChecked = tagState.second
        if (isChecked) {
            deselectedActiveTags.remove(tag)
        } else {
            deselectedActiveTags.add(tag)
        }
    }

    fun onNewTagCheckedChanged(tagState: Pair<Tag, Boolean>) {
        val tag = tagState.first
        val isChecked = tagState.second
        if (isChecked) {
            selectedNewlyAddedTags.add(tag)
        } else {
            selectedNewlyAddedTags.remove(tag)
        }
    }
}
