package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.databinding.FragmentSubscriberTagsListBinding
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.ui.customview.SaveChangesDialog
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.buttons.MCButton
import com.meltetec.android.uicomponents.resourceproviders.PrimaryTextResourceProvider
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import org.joda.time.DateTime

/**
 * Used both to show and to find the dialog, so the two must stay the same string or restored
 * dialogs are not found.
 */
private const val SaveDialog = "BaseSubscriberTagsFragment.Tag.SaveDialog"

/**
 * Handles all user interactions and ui of the add/remove tags experience.
 *
 * The user may search for existing tags,
 * pick a tag from the search results,
 * pick a sorting for the local tag list,
 * and create a new tag.
 *
 * Api communication depend on the extending class
 *
 */
abstract class BaseSubscriberTagsFragment : BaseFragment() {

    val binding by viewBinding(FragmentSubscriberTagsListBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before onViewCreated uses any injected members.
        injectFragment()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: ScrollElevationToolbar = binding.toolbar
        ToolbarSetupUtils.setupToolbar(
            this,
            toolbar,
            getString(R.string.tags_list_header),
            true
        )

        // Handles search query change.
        var ignoreFirstSearchUpdate = false
        // After recreation, the first query emission is dropped and every later one is passed on.
        // On a fresh start (no saved state), every emission reaches onSearchTextChange.
        binding.tagsSearchView.onSearchTags()
            .compose(bindUntilDestroyView2<String>())
            .subscribe { searchQuery ->
                // don't trigger a search when rotating screens
                if (savedInstanceState == null || ignoreFirstSearchUpdate) {
                    onSearchTextChange(searchQuery)
                } else {
                    // This branch runs at most once, because after it the flag is true and the
                    // first branch always wins.
                    ignoreFirstSearchUpdate = true
                }
            }

        // Handles search close event.
        binding.tagsSearchView.onClose()
            .compose(bindUntilDestroyView2<Irrelevant>())
            .subscribe {
                // Clears leftover text before returning to edit mode, so reopening search starts
                // empty.
                binding.tagsSearchView.clearEditText() // clear any text left over
                setSubscriberTagsListMode(SubscriberTagsListMode.EDIT) // hide search
            }

        // Handles existing contact tag selection from search results.
        binding.tagsSearchView.onTagSelected()
            .compose(bindUntilDestroyView2<Tag>())
            .subscribe { tag ->
                setSubscriberTagsListMode(SubscriberTagsListMode.EDIT)
                // The selected tag is mutated and stamped with the current time before the
                // subclass receives it. The create path stamps created tags the same way.
                tag.nativeCreatedDate = DateTime.now()
                binding.tagsSearchView.clearEditText()
                onTagFromSearchSelected(tag)
            }

        // Handles case of creating a duplicate tag.
        binding.tagsSearchView.onCreateDisabled()
            .compose(bindUntilDestroyView2<Irrelevant>())
            .subscribe {
                onTagsDuplicateFailure()
            }

        // Handles viewing search experience.
        RxView.clicks(binding.addContactFAB)
            .compose(bindToOldLifecycle<Void>())
            .subscribe {
                setSubscriberTagsListMode(SubscriberTagsListMode.SEARCH)
            }

        // Handles when search is viewed and user chooses to go back to edit experience without any selection.
        RxView.clicks(binding.overlay)
            .compose(bindToOldLifecycle<Void>())
            .subscribe {
                setSubscriberTagsListMode(SubscriberTagsListMode.EDIT)
            }

        // Handles new contact tag creation.
        binding.tagsSearchView.onTagCreate()
            .compose(bindUntilDestroyView2<String>())
            .subscribe { tagName ->
                setSubscriberTagsListMode(SubscriberTagsListMode.EDIT)
                onCreateTagButtonClick(tagName)
            }

        // Handles local tag list sort selection.
        binding.sortView.setSelections(sortOption(), TagsSortOption.values().toList())
        // Selections are set before subscribing. sortOption() may be null when nothing is selected
        // yet.
        binding.sortView.onSelectionChanged()
            .compose(bindToOldLifecycle<PrimaryTextResourceProvider>())
            .subscribe { onSortSelected(it) }

        // Subscriptions made with bindUntilDestroyView2 end with the view. A SaveChangesDialog
        // restored by childFragmentManager after recreation therefore has no discard listener
        // until this runs.
        checkForDialogRecreation()
    }

    /**
     * Called when the user picks a sort option for the local tag list.
     */
    abstract fun onSortSelected(sortOption: PrimaryTextResourceProvider)

    /**
     * The sort option currently selected for the local tag list.
     */
    abstract fun sortOption(): TagsSortOption

    /**
     * Called when the search query text changes.
     */
    abstract fun onSearchTextChange(tagName: String)

    /**
     * Called when an existing tag is selected from the search results.
     */
    abstract fun onTagFromSearchSelected(tag: Tag)

    /**
     * At case of duplicate tags, 'onCreateDisabled' of [SearchTagsView]
     * is triggered.
     */
    abstract fun onTagsDuplicateFailure()

    /**
     * Switches between the edit and search experience.
     */
    abstract fun setSubscriberTagsListMode(mode: SubscriberTagsListMode)

    /**
     * Called when the user chooses to create a new tag with the given name.
     */
    abstract fun onCreateTagButtonClick(tagName: String)

    /**
     * Called after a tag was created successfully.
     */
    abstract fun onTagCreated(tag: Tag)

    abstract fun injectFragment()

    abstract fun forwardResult()

    abstract fun getScreenSource(): BaseGeneratedAnalytics.ScreenSource?

    abstract fun localTags(): List<Tag>

    val showOverlayAnimator: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            // ifBound may yield null, and then the overlay is left untouched.
            ifBound { binding }?.overlay?.visibility = View.VISIBLE
        }
    }

    val hideOverlayAnimator: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            // INVISIBLE keeps the overlay's layout space, unlike GONE.
            ifBound { binding }?.overlay?.visibility = View.INVISIBLE
        }
    }

    /**
     * UI work.
     */
    fun setError() {
        // The error state has no header and offers a retry button. The empty state has a header
        // and no button.
        binding.errantStateView.setContent(
            "",
            getString(R.string.tags_list_error_subheader),
            R.drawable.illo_error_state_general,
            getString(R.string.retry),
            MCButton.ButtonType.FLAT_SECONDARY,
        )
        // The list stays INVISIBLE, keeping its space, while sort and shadow are removed with
        // GONE. setData reverses all four.
        binding.recyclerViewTagsList.visibility = View.INVISIBLE
        binding.errantStateView.visibility = View.VISIBLE
        binding.sortView.visibility = View.GONE
        binding.shadowView.visibility = View.GONE
    }

    fun setEmpty() {
        binding.errantStateView.setContent(
            getString(R.string.tags_list_empty_header),
            getString(R.string.tags_list_empty_subheader),
            R.drawable.illo_empty_state_general,
            null,
            null,
        )
        binding.recyclerViewTagsList.visibility = View.INVISIBLE
        binding.errantStateView.visibility = View.VISIBLE
        binding.sortView.visibility = View.GONE
        binding.shadowView.visibility = View.GONE
    }

    fun setData() {
        binding.recyclerViewTagsList.visibility = View.VISIBLE
        binding.errantStateView.visibility = View.INVISIBLE
        binding.sortView.visibility = View.VISIBLE
        binding.shadowView.visibility = View.VISIBLE
    }

    /**
     * Shared tags search view logic.
     */
    fun searchTagsResourceView(): ResourceView<SearchTagsUiItem> {
        return object : ResourceView<SearchTagsUiItem> {

            override fun showData(data: SearchTagsUiItem) {
                // localTags() is read on every result, so comparison uses the local list as it is
                // at that moment.
                binding.tagsSearchView.setSearchResults(
                    data.getSearchResults(),
                    // Handles passing remote search results and local tags for comparison.
                    localTags()
                )
            }

            override fun showError(data: SearchTagsUiItem?, throwable: Throwable) {
                // None at the moment.
            }

            override fun hideError() {
                // None at the moment.
            }

            override fun showProgress(show: Boolean) {
                binding.tagsSearchView.setProgress(show)
            }
        }
    }

    /**
     * Shows the save changes dialog and listens for its discard action.
     */
    fun showSaveChangesDialog() {
        val dialog = SaveChangesDialog.newInstance()
        // Show and subscribe together, so each shown dialog has one listener for the life of this
        // view.
        dialog.show(childFragmentManager, SaveDialog)
        subscribeToSaveChangesDialog(dialog)
    }

    /**
     * Shared creating tag view logic.
     */
    fun createTagResourceView(): ResourceView<CreateTagsUiItem> {
        return object : ResourceView<CreateTagsUiItem> {
            override fun showData(data: CreateTagsUiItem) {
                getScreenSource()?.run {
                    Analytics.audienceTagCreated(this)
                }

                // Stamped before onTagCreated so the subclass sees the date already set. Analytics
                // is only reported when getScreenSource() is non-null.
                data.tag.nativeCreatedDate = DateTime.now()
                onTagCreated(data.tag)

                // Clear character keyboard input.
                binding.tagsSearchView.clearEditText()
            }

            override fun showError(data: CreateTagsUiItem?, throwable: Throwable) {
                themeAndMakeSnackbar(binding.coordinatorLayout, R.string.tags_list_create_error, Snackbar.LENGTH_LONG).show()
            }

            override fun hideError() {
            }

            override fun showProgress(show: Boolean) {
                // Creation progress uses the swipe refresh indicator, while search progress uses
                // the search view.
                binding.swipeRefresh.setRefreshing(show)
            }
        }
    }

    private fun checkForDialogRecreation() {
        // If we're rotating and there is a dialog, resubscribe.
        val recreatedDialog: SaveChangesDialog? =
            childFragmentManager.findFragmentByTag(SaveDialog) as SaveChangesDialog?
        if (recreatedDialog != null) {
            // Without this, a discard on a dialog restored after rotation would never reach
            // forwardResult.
            subscribeToSaveChangesDialog(recreatedDialog)
        }
    }

    @SuppressLint("CheckResult")
    fun subscribeToSaveChangesDialog(dialog: SaveChangesDialog) {
        // Any emission calls forwardResult. The Boolean value is ignored.
        dialog.onDiscardTrigger()
            .compose(bindUntilDestroyView2<Unit>())
            .subscribe { forwardResult() }
    }

    companion object
}
