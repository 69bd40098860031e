/*
 * Lets the user pick tags for a subscriber being created, showing three adapter sections: recently
 * used tags, tags added during this session, and the tags passed in as arguments. Checkbox streams
 * from each section update deselectedTags or selectedRecentTags, and those sets together with
 * newlyAddedTags decide what saveTagsAndExit stores as recent tags and posts as a TagsEdited
 * event. Back press in edit mode posts the unchanged currentTags if nothing was touched, otherwise
 * it asks to save. State fields are restored in onCreate, and onViewCreated rebuilds the cells
 * from them.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.data.events.TagsEdited
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagsSection.Companion.TagSectionType.CURRENT_TAGS
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagsSection.Companion.TagSectionType.NEWLY_ADDED
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagsSection.Companion.TagSectionType.RECENT_TAGS
import com.meltetec.android.uicomponents.resourceproviders.PrimaryTextResourceProvider
import com.meltetec.android.uicomponents.utils.ViewUtils
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class NewSubscriberTagsFragment : BaseSubscriberTagsFragment() {

    @Inject lateinit var viewModel: NewSubscriberTagsViewModel
    @Inject lateinit var featureNavigator: FeatureNavigator

    /**
     * Tags from the current or newly added sections that the user unchecked; rechecking removes
     * them again.
     */
    @State var deselectedTags: HashSet<Tag> = hashSetOf()
    /**
     * Recent tags the user checked; only these reach the saved result from the recent section.
     */
    @State var selectedRecentTags: HashSet<Tag> = hashSetOf()
    @Argument @State lateinit var currentTags: ArrayList<Tag>
    @Argument lateinit var analyticsSource: String

    /**
     * Not saved in state; rebuilt in onViewCreated from currentTags and deselectedTags.
     */
    lateinit var currentTagCells: List<TagCell>

    @Argument lateinit var listId: String
    @State var recentTagCells: ArrayList<TagCell> = arrayListOf()
    @State var newlyAddedTags: ArrayList<TagCell> = arrayListOf()
    @State var sortOption: TagsSortOption = TagsSortOption.RECENT
    @State var mode: SubscriberTagsListMode = SubscriberTagsListMode.EDIT

    // Adapter Sections
    var newlyAddedTagsSection: TagsSection =
            TagsSection(NEWLY_ADDED, arrayListOf())
    var currentTagsSection: TagsSection =
            TagsSection(CURRENT_TAGS, arrayListOf())
    var recentTagsSection: TagsSection =
            TagsSection(RECENT_TAGS, arrayListOf())

    val adapter: SectionedRecyclerViewAdapter = SectionedRecyclerViewAdapter()

    override fun injectFragment() {
        SubscriberTagsListComponent.ADD_INITIALIZER(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments bind first and saved state is restored over them, so a restored currentTags
        // takes precedence over the argument value.
        NewSubscriberTagsFragment_Arguments.bind(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_new_subscriber_tags, menu)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A cell starts checked unless its tag was deselected before recreation.
        currentTagCells = currentTags.map { TagCell(it, !deselectedTags.contains(it)) }
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        val recentTags = viewModel.getRecentTags(requireContext())
        // Drops recent tags already shown as current or newly added, so each tag sits in one
        // section. Example: recent [A, B, C], current [A], newly added [C] gives [B].
        val recentTagsFiltered =
                recentTags.filter { !currentTags.contains(it) }.filter { newlyAddedTags.none { tagCell -> tagCell.tag == it } }
        // Checked state comes from the restored selectedRecentTags.
        recentTagCells = ArrayList(recentTagsFiltered.map { TagCell(it, selectedRecentTags.contains(it)) })
        // Reapplies the restored mode to the views.
        setSubscriberTagsListMode(mode)
        setHasOptionsMenu(true)
        binding.addContactFAB.show()

        // Subscriptions end with the view; current and newly added share one handler because
        // unchecking either means deselection.
        currentTagsSection.tagCheckedChanged()
                .compose(bindUntilDestroyView2())
                .subscribe { onActiveTagCheckedChanged(it) }
        newlyAddedTagsSection.tagCheckedChanged()
                .compose(bindUntilDestroyView2())
                .subscribe { onActiveTagCheckedChanged(it) }
        recentTagsSection.tagCheckedChanged()
                .compose(bindUntilDestroyView2())
                .subscribe { onRecentTagCheckedChanged(it) }

        binding.swipeRefresh.isEnabled = false
        binding.recyclerViewTagsList.layoutManager = LinearLayoutManager(requireContext())
        // Sections appear in this order: recent, newly added, current.
        adapter.addSection(recentTagsSection)
        adapter.addSection(newlyAddedTagsSection)
        adapter.addSection(currentTagsSection)
        when {
            // With nothing to show, the empty state is used and search opens directly on first
            // creation; after recreation the restored mode is kept.
            currentTags.isEmpty() && newlyAddedTags.isEmpty() && recentTagsFiltered.isEmpty() -> {
                setEmpty()
                if (savedInstanceState == null) setSubscriberTagsListMode(SubscriberTagsListMode.SEARCH)
            }
            else -> setData()
        }
        when {
            recentTagsFiltered.isNotEmpty() -> {
                setSectionVisible(recentTagsSection, true)
                recentTagsSection.setTagCells(recentTagCells, true)
            }
            else -> setSectionVisible(recentTagsSection, false)
        }
        when {
            newlyAddedTags.isEmpty() -> setSectionVisible(newlyAddedTagsSection, false)
            else -> {
                setSectionVisible(newlyAddedTagsSection, true)
                newlyAddedTagsSection.setTagCells(this.newlyAddedTags, true)
            }
        }
        when {
            currentTags.isEmpty() -> setSectionVisible(currentTagsSection, false)
            else -> {
                setSectionVisible(currentTagsSection, true)
                // The section gets a fresh mutable copy, not currentTagCells itself.
                currentTagsSection.setTagCells(currentTagCells.toMutableList(), true)
            }
        }
        binding.recyclerViewTagsList.adapter = adapter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    /**
     * Always returns true, so the back press is consumed in every mode.
     */
    override fun onBackPressed(): Boolean {
        when (mode()) {
            SubscriberTagsListMode.EDIT -> {
                when {
                    // With no pending change, forwardResult posts the original currentTags.
                    newlyAddedTags.isEmpty() && deselectedTags.isEmpty() && selectedRecentTags.isEmpty() -> forwardResult()
                    else -> showSaveChangesDialog()
                }
            }
            SubscriberTagsListMode.SEARCH -> setSubscriberTagsListMode(SubscriberTagsListMode.EDIT)
            SubscriberTagsListMode.VIEW -> {
                logViewModeError()
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.new_subscriber_tags_edit_or_save -> saveTagsAndExit()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stored so onBackPressed and state saving see the current mode.
     */
    override fun setSubscriberTagsListMode(mode: SubscriberTagsListMode) {
        this.mode = mode
        when (mode) {
            SubscriberTagsListMode.EDIT -> {
                binding.tagsSearchView.visibility = View.INVISIBLE
                binding.toolbar.visibility = View.VISIBLE
                binding.overlay.animate().alpha(0f).setListener(hideOverlayAnimator)
                binding.addContactFAB.show()
                ViewUtils.hideKeyboard(binding.toolbar)
            }
            SubscriberTagsListMode.SEARCH -> {
                binding.tagsSearchView.visibility = View.VISIBLE
                binding.tagsSearchView.selectEditText()
                binding.toolbar.visibility = View.INVISIBLE
                binding.overlay.visibility = View.VISIBLE
                binding.overlay.animate().alpha(1f).setListener(showOverlayAnimator)
                binding.addContactFAB.hide()
                ViewUtils.showKeyboard(binding.toolbar)
            }
            SubscriberTagsListMode.VIEW -> {
                logViewModeError()
            }
        }
    }

    override fun onTagCreated(tag: Tag) {
        addNewTag(tag)
    }

    /**
     * Reports the stored option, which onSortSelected updates after re-sorting.
     */
    override fun sortOption(): TagsSortOption = sortOption

    /**
     * Re-sorts newly added cells in place and current cells into a new list; recent cells are left
     * as they are. Alphabetical compares lowercased names with Locale.ROOT, so "beta" and "Alpha"
     * order as Alpha, beta. Recent puts the newest nativeCreatedDate first.
     */
    override fun onSortSelected(sortOption: PrimaryTextResourceProvider) {
        val sortOptionEnum = sortOption as TagsSortOption
        when (sortOptionEnum) {
            TagsSortOption.ALPHABETICAL -> {
                if (newlyAddedTags.size > 1) newlyAddedTags.sortBy { tagCell -> tagCell.tag.name.lowercase(Locale.ROOT) }
                currentTagCells = currentTagCells.sortedBy { it.tag.name.lowercase(Locale.ROOT) }
            }
            TagsSortOption.RECENT -> {
                if (newlyAddedTags.size > 1) newlyAddedTags.sortByDescending { tagCell -> tagCell.tag.nativeCreatedDate }
                currentTagCells = currentTagCells.sortedByDescending { it.tag.nativeCreatedDate }
            }
        }
        // The current section is only refreshed when it has tags, matching when onViewCreated
        // makes it visible.
        if (currentTags.isNotEmpty()) currentTagsSection.setTagCells(currentTagCells.toMutableList(), true)
        adapter.notifyDataSetChanged()
        this.sortOption = sortOptionEnum
    }

    fun mode(): SubscriberTagsListMode = mode

    /**
     * Combines every tag shown on screen, whatever its checked state.
     */
    override fun localTags(): List<Tag> {
        var localTags = arrayListOf<Tag>()
        localTags.apply {
            addAll(currentTags)
            addAll(newlyAddedTags.map { it.tag })
            addAll(recentTagCells.map { it.tag })
        }
        return localTags
    }

    /**
     * Maps the analyticsSource argument to a screen source; any other string yields null.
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
     * The Boolean is the new checked state; checking removes the tag from deselectedTags.
     */
    private fun onActiveTagCheckedChanged(tagState: Pair<Tag, Boolean>) {
        when {
            tagState.second -> deselectedTags.remove(tagState.first)
            else -> deselectedTags.add(tagState.first)
        }
    }

    /**
     * For recent tags the meaning is inverted: checking adds the tag to selectedRecentTags.
     */
    private fun onRecentTagCheckedChanged(tagState: Pair<Tag, Boolean>) {
        val tag = tagState.first
        when {
            tagState.second -> selectedRecentTags.add(tag)
            else -> selectedRecentTags.remove(tag)
        }
    }

    /**
     * setData runs first to leave the empty state, then the cell is appended already checked and
     * the whole adapter is redrawn.
     */
    fun addNewTag(tag: Tag) {
        setData()
        setSectionVisible(newlyAddedTagsSection, true)
        newlyAddedTags.add(TagCell(tag, true))
        newlyAddedTagsSection.setTagCells(newlyAddedTags, true)
        adapter.notifyDataSetChanged()
    }

    /**
     * Newly added cells come before current ones, and any deselected cell is unchecked in place,
     * changing the shared TagCell objects.
     */
    fun getAllTagCells(): List<TagCell> {
        var allTagCells = arrayListOf<TagCell>()
        allTagCells.apply {
            addAll(newlyAddedTags)
            addAll(currentTagCells)
        }
        allTagCells.forEach { tagCell ->
            if (deselectedTags.contains(tagCell.tag)) {
                tagCell.checked = false
            }
        }
        return allTagCells
    }

    /**
     * The HashSet removes duplicates. Example: newly added [X], current [A, B], deselected {B},
     * selected recent {R} gives X, A and R.
     */
    fun getTagsToBeSaved(): List<Tag> {
        val tagsToBeSaved = hashSetOf<Tag>()
        getAllTagCells()
                .filter {
                    !deselectedTags.contains(it.tag)
                }.forEach { tagCell -> tagsToBeSaved.add(tagCell.tag) }
        selectedRecentTags.forEach { tagsToBeSaved.add(it) }
        return tagsToBeSaved.toList()
    }

    /**
     * Only the visible path tells the adapter; hiding just flags the section.
     */
    fun setSectionVisible(section: TagsSection, visible: Boolean) {
        when {
            visible -> {
                section.setVisible(true)
                adapter.getAdapterForSection(section).notifySectionChangedToVisible()
            }
            else -> section.setVisible(false)
        }
    }

    /**
     * Both places that can reach view mode call this instead of changing the UI.
     */
    fun logViewModeError() {
        Timber.e("We shouldn't be able to enter the View mode from the new subscriber workflow")
    }

    /**
     * Searches within the list given by the listId argument.
     */
    override fun onSearchTextChange(tagName: String) {
        viewModel.searchTags(listId = listId, tagName = tagName)
    }

    override fun onTagFromSearchSelected(tag: Tag) {
        addNewTag(tag)
    }

    override fun onTagsDuplicateFailure() {
    }

    /**
     * Creation goes through the view model with the listId argument.
     */
    override fun onCreateTagButtonClick(tagName: String) {
        viewModel.createTag(requireContext(), listId, tagName)
    }

    /**
     * Steps run in order: store as recent, post the event, then leave the screen.
     */
    fun saveTagsAndExit() {
        val tagsToBeSaved = getTagsToBeSaved()
        viewModel.saveTagsToRecentTags(requireContext(), tagsToBeSaved)
        getEventViewModel().tagsEditedLiveData.value = TagsEdited(tagsToBeSaved)
        featureNavigator.popToTargetFragmentOrRoot(this)
    }

    /**
     * Posts currentTags exactly as received or restored, ignoring any edits.
     */
    override fun forwardResult() {
        getEventViewModel().tagsEditedLiveData.value = TagsEdited(currentTags)
        featureNavigator.popToTargetFragmentOrRoot(this)
    }
}
