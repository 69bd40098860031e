/*
 * Shows the user's saved suggested content in a paged list and lets one item at a time be
 * selected. onCreate injects the dependencies, replaces the view model, and builds the adapter and
 * paging delegate once. onViewCreated attaches the paging to the layout and subscribes to taps and
 * long presses. The selection lives both in selectedContent and in the adapter. Each change to it
 * goes through setupToolbar, which invalidates the options menu so that onPrepareOptionsMenu shows
 * the selection actions only while something is selected.
 */
package com.meltetec.android.mcm.ui.home.master.explore.savedsuggestedcontent

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.api.value.SuggestedContent
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.ui.home.R
import com.meltetec.android.mcm.ui.home.databinding.FragmentSavedSuggestedContentBinding
import com.meltetec.android.mcm.ui.home.master.explore.SuggestedContentFragment
import com.meltetec.android.mcm.ui.home.master.explore.SuggestedContentViewModel
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import javax.inject.Inject

/**
 * The suggested content the user saved, a page at a time. A tap opens the content; a long press
 * selects it for the save, like and share actions, as on the explore screen.
 */
class SavedSuggestedContentFragment : SuggestedContentFragment() {

    @Inject lateinit var viewModel: SuggestedContentViewModel
    @Inject lateinit var contentApiCall: SavedSuggestedContentApiCall
    @Inject lateinit var featureNavigator: FeatureNavigator

    val binding by viewBinding(FragmentSavedSuggestedContentBinding::inflate)
    private lateinit var adapter: SavedSuggestedContentAdapter
    private lateinit var pagingDelegate: PositionalPagingDelegate<SuggestedContent, Irrelevant>

    override var selectedContent: SuggestedContent? = null
    override val analyticsSource = "saved_content"
    override val suggestedContentViewModel: SuggestedContentViewModel get() = viewModel
    override val snackbarContainer: View get() = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next lines, which read the injected viewModel and
        // contentApiCall; reading a lateinit field before it is set would throw.
        SavedSuggestedContentComponent.INITIALIZER(this).inject(this)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        adapter = SavedSuggestedContentAdapter(null, RecyclerView.NO_POSITION)
        // Built once per fragment, while attach runs for each new view, so the delegate outlives
        // view recreation.
        pagingDelegate = PositionalPagingDelegate(this, adapter, pagedApiCall = contentApiCall)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setupToolbar()
        pagingDelegate.attach(binding.pagingRecyclerLayout)
        // While an item is selected, a tap only clears the selection instead of opening the detail
        // screen.
        adapter.contentPress.compose(bindUntilDestroyView2()).subscribe { (content, _) ->
            if (selectedContent != null) {
                deselectSuggestedContent()
            } else {
                featureNavigator.goToSuggestedContentDetail(this, content)
            }
        }
        // Sets selectedContent before calling setupToolbar, so the menu rebuilt by
        // invalidateOptionsMenu sees the new selection.
        adapter.contentLongPress.compose(bindUntilDestroyView2()).subscribe { (content, position) ->
            selectedContent = content
            adapter.setSelectedContent(content, position)
            setupToolbar()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_suggested_content, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.setGroupVisible(R.id.menu_explore_group_content_selected, selectedContent != null)
    }

    override fun onBackPressed(): Boolean {
        // With a selection, back clears it and returns true to consume the event; otherwise the
        // base class decides.
        if (selectedContent == null) return super.onBackPressed()
        deselectSuggestedContent()
        return true
    }

    private fun setupToolbar() {
        ToolbarSetupUtils.setupToolbar(this, binding.toolbarSSC, getString(com.meltetec.android.mcm.R.string.explore), true)
        requireActivity().invalidateOptionsMenu()
    }

    override fun deselectSuggestedContent() {
        selectedContent = null
        adapter.setSelectedContent(null, RecyclerView.NO_POSITION)
        setupToolbar()
    }

    /**
     * Clears the selection before reloading, so the adapter keeps no selected position from the
     * old list.
     */
    override fun refreshData() {
        deselectSuggestedContent()
        pagingDelegate.refreshData(true)
    }

    override fun onShareContentClick() {
        super.onShareContentClick()
        // shareIntent may return null, and in that case nothing is started.
        shareIntent()?.let { startActivity(it) }
    }

    companion object {
        /**
         * Takes no arguments, since the fragment reads nothing from a bundle.
         */
        fun newInstance() = SavedSuggestedContentFragment()
    }
}
