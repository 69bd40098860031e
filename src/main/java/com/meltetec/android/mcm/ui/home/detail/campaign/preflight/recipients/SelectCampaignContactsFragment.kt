/*
 * Lets the user pick subscribed members of one audience as a campaign's recipients, from a paged
 * list or from search results. Both adapters get the same MultipleSelectableItemsAdapterState, so
 * a selection made in either list shows in both. That state and the search flag survive recreation
 * through StateSaver. Every selection click refreshes the bottom bar and the confirm button.
 * Confirming sends the selected emails to the view model. The two ResourceView factories turn
 * update and search results into UI changes: publishing an event and leaving, or switching among
 * five visibility states.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.jakewharton.rxbinding2.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.data.events.CampaignRecipientsUpdated
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.pagedapicalls.ListMembersApiCall
import com.meltetec.android.mcm.databinding.FragmentNewConfirmSubscriberListBinding
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.paging.adapter.MultipleSelectableItemsAdapterState
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.utils.isVisible
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

class SelectCampaignContactsFragment : BaseFragment() {

    @Argument
    lateinit var campaignId: String

    @Argument
    lateinit var audienceId: String

    @Argument
    lateinit var audienceName: String

    @Inject
    lateinit var viewModel: SelectCampaignContactsViewModel

    @Inject
    lateinit var webservice: ApiV3KotlinWebService

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    /**
     * The one selection store both adapters read and write; it is replaced on restore, so it must
     * be final before the adapters are built in onCreate.
     */
    @State
    var multipleSelectableItemsAdapterState = MultipleSelectableItemsAdapterState<ContactUiItem>()

    private val numberFormatter: NumberFormatter = NumberFormatter(Locale.getDefault())
    private lateinit var selectCampaignContactsAdapter: SelectCampaignContactsAdapter
    private lateinit var searchCampaignContactsAdapter: SearchCampaignContactsAdapter
    private lateinit var pagingDelegate: PositionalPagingDelegate<ContactUiItem, Int>
    private val binding by viewBinding(FragmentNewConfirmSubscriberListBinding::inflate)
    private lateinit var oneShotProgressDialog: OneShotProgressDialog

    /**
     * Set when search is opened from the menu and cleared only by hideSearch; a saved true reopens
     * the search bar in onViewCreated.
     */
    @State
    var searchState = false

    override fun inputMode(): Int = SOFT_INPUT_ADJUST_RESIZE

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are bound first because audienceId feeds the paged call built below.
        SelectCampaignContactsFragment_Arguments.bind(this)
        SelectCampaignContactsComponent.INITIALIZER(this).inject(this)
        // Restore runs before the adapters are created so they receive the restored selection
        // object rather than the default one.
        StateSaver.restoreInstanceState(this, savedInstanceState)
        selectCampaignContactsAdapter = SelectCampaignContactsAdapter(multipleSelectableItemsAdapterState)
        searchCampaignContactsAdapter = SearchCampaignContactsAdapter(multipleSelectableItemsAdapterState)
        val call = ListMembersApiCall(
            webservice,
            audienceId,
            "subscribed"
        )

        // The returned instance replaces the injected view model, so later calls go to the one
        // attached to this fragment.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        // Pages from the members call are fed into selectCampaignContactsAdapter.
        pagingDelegate = PositionalPagingDelegate(this, selectCampaignContactsAdapter, pagedApiCall = call)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_contact_search, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.contact_search -> {
                // The flag is set before opening so that search stays open if the fragment is
                // recreated while searching.
                searchState = true
                binding.recipientsSearchSCSF.openSearch()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The subscriptions below discard their Disposables, which the CheckResult lint would
     * otherwise flag.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        ToolbarSetupUtils.setupToolbar(this, binding.toolbarSCSF, getString(R.string.recipients), true)

        oneShotProgressDialog = OneShotProgressDialog(context)

        pagingDelegate.attach(binding.pagingRecyclerLayoutSCSF)

        binding.subscribersDisplaySCSF.setMainText(audienceName)

        // Runs once up front so the bottom bar matches a selection restored from saved state.
        updateSubscribers()

        selectCampaignContactsAdapter.onPagerItemClicked()
            .compose(bindUntilDestroyView())
            .subscribe {
                updateSubscribers()
            }

        RxView.clicks(binding.confirmFabSCSF).subscribe {
            // Contacts without an email are dropped by mapNotNull, so the list sent can be shorter
            // than the selection count.
            val selectedItems = selectedItems().mapNotNull { it.email() }
            viewModel.updateRecipients(campaignId, audienceId, selectedItems)
        }
        RxView.clicks(binding.bottomContainerSCSF).subscribe {
            // Passes a copy of the current selection as an ArrayList, then closes the search bar.
            featureNavigator.goToSelectedCampaignRecipients(this, ArrayList(selectedItems()), audienceId)
            binding.recipientsSearchSCSF.closeSearch()
        }

        binding.searchRecyclerSCSF.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.searchRecyclerSCSF.adapter = searchCampaignContactsAdapter
        searchCampaignContactsAdapter.memberClick()
            .compose(bindUntilDestroyView2<ContactUiItem>())
            .subscribe {
                updateSubscribers()
                // The selection changed from the search list, so the paged adapter is told to
                // redraw its rows with the new checked state.
                selectCampaignContactsAdapter.notifyDataSetChanged()
            }

        // The first text event after a restore only replays the saved query, so it does not trigger a search
        var firstInit = false
        binding.recipientsSearchSCSF.onTextChanged()
            .compose(bindUntilDestroyView2<String>())
            .subscribe { query ->
                if (savedInstanceState != null && !firstInit) {
                    firstInit = true
                } else {
                    viewModel.searchRecipients(audienceId, query)
                }
                // The empty-state text is refreshed with every query, including the replayed one
                // after a restore.
                binding.searchEmptyStateSCSF.setDescription(getString(R.string.search_campaign_recipients_empty_description, query))
            }
        // Checked after the text subscription exists, so reopening search after recreation also
        // shows the toolbar swap and keyboard.
        if (searchState) {
            showSearch()
        }

        binding.recipientsSearchSCSF.onSearchOpened()
            .compose(bindUntilDestroyView2<Irrelevant>())
            .subscribe {
                showSearch()
            }

        binding.recipientsSearchSCSF.onSearchClosed()
            .compose(bindUntilDestroyView2<Irrelevant>())
            .subscribe {
                hideSearch()
                // Closing search always returns to the paged list, whatever search state was
                // showing.
                showPagingState()
            }

        binding.searchErrorStateSCSF.onFooterClicked()
            .compose(bindUntilDestroyView<Void>())
            .subscribe {
                // Retries with whatever text is currently in the search bar.
                viewModel.searchRecipients(audienceId, binding.recipientsSearchSCSF.text)
            }
    }

    private fun showSearch() {
        binding.recipientsSearchSCSF.visibility = VISIBLE
        binding.toolbarSCSF.visibility = INVISIBLE

        ViewUtils.showKeyboard(binding.containerSCSF)
    }

    private fun hideSearch() {
        binding.recipientsSearchSCSF.visibility = INVISIBLE
        binding.toolbarSCSF.visibility = VISIBLE

        searchState = false

        ViewUtils.hideKeyboard(binding.containerSCSF)
    }

    private fun hasSelectedItems() = multipleSelectableItemsAdapterState.getSelectedItems().isNotEmpty()
    private fun selectedItems() = multipleSelectableItemsAdapterState.getSelectedItems()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    /**
     * With at least one selection the shadow and bar are shown and the confirm button is enabled;
     * with none, all are hidden or disabled. The count is written only while the bar is visible;
     * for example, 3 selected makes quantityString pick the recipients_count plural for 3.
     */
    private fun updateSubscribers() {
        binding.bottomContainerShadowSCSF.visibility = if (hasSelectedItems()) VISIBLE else GONE
        binding.bottomContainerSCSF.visibility = if (hasSelectedItems()) VISIBLE else GONE
        binding.confirmFabSCSF.isEnabled = hasSelectedItems()

        if (binding.bottomContainerSCSF.isVisible()) {
            val string = numberFormatter.quantityString(resources, R.plurals.recipients_count, selectedItems().size)
            binding.subscribersDisplaySCSF.setSubText(string)
        }
    }

    /**
     * Shows a progress dialog during the recipients update. On success it posts
     * CampaignRecipientsUpdated on the shared event view model and then pops back to the target
     * fragment or to the root. Errors use errorText, anchored on containerSCSF.
     */
    fun selectSubscribersResourceView() = object : SnackbarResourceView<Campaign_CampaignDetail>() {
        override fun showProgress(progress: Boolean) {
            if (progress) {
                oneShotProgressDialog.display(R.string.update_campaign_recipients_message)
            } else {
                oneShotProgressDialog.dismiss()
            }
        }

        override fun showData(data: Campaign_CampaignDetail) {
            getEventViewModel().campaignRecipientsUpdatedLiveData.value = CampaignRecipientsUpdated(data)
            featureNavigator.popToTargetFragmentOrRoot(this@SelectCampaignContactsFragment)
        }

        override fun errorText(): String = getString(R.string.update_campaign_recipients_error)

        override fun snackbarAnchor(): ViewGroup = binding.containerSCSF
    }

    /**
     * When progress ends it falls back to the paged list. showData then picks the state: an empty
     * query means the paged list, zero contacts means the empty state, and otherwise the results
     * are submitted to the search adapter.
     */
    fun searchRecipientsResourceView() = object : ResourceView<SearchCampaignRecipientsUiItem> {
        override fun showProgress(progress: Boolean) {
            if (progress) {
                showSearchProgressState()
            } else {
                showPagingState()
            }
        }

        override fun hideError() {
            // No-op
        }

        override fun showData(data: SearchCampaignRecipientsUiItem) {
            if (data.emptyQuery) {
                showPagingState()
                return
            }
            if (data.contacts.isEmpty()) {
                showSearchEmptyState()
            } else {
                showSearchDataState()
                searchCampaignContactsAdapter.submitList(data.contacts)
            }
        }

        override fun showError(data: SearchCampaignRecipientsUiItem?, e: Throwable?) {
            // Any failure shows the error state; the partial data and the exception are ignored.
            showSearchErrorState()
        }
    }

    /**
     * Each state method sets all six containers, so the last one called fully decides the layout.
     * scrollViewSCSF is visible only with the progress, empty and error views.
     */
    private fun showPagingState() {
        binding.pagingRecyclerLayoutSCSF.visibility = VISIBLE
        binding.searchProgressSCSF.visibility = GONE
        binding.searchEmptyStateSCSF.visibility = GONE
        binding.searchRecyclerSCSF.visibility = GONE
        binding.searchErrorStateSCSF.visibility = GONE
        binding.scrollViewSCSF.visibility = GONE
    }

    private fun showSearchProgressState() {
        binding.searchProgressSCSF.visibility = VISIBLE
        binding.scrollViewSCSF.visibility = VISIBLE
        binding.pagingRecyclerLayoutSCSF.visibility = GONE
        binding.searchEmptyStateSCSF.visibility = GONE
        binding.searchRecyclerSCSF.visibility = GONE
        binding.searchErrorStateSCSF.visibility = GONE
    }

    private fun showSearchEmptyState() {
        binding.searchEmptyStateSCSF.visibility = VISIBLE
        binding.scrollViewSCSF.visibility = VISIBLE
        binding.pagingRecyclerLayoutSCSF.visibility = GONE
        binding.searchRecyclerSCSF.visibility = GONE
        binding.searchProgressSCSF.visibility = GONE
        binding.searchErrorStateSCSF.visibility = GONE
    }

    private fun showSearchDataState() {
        binding.searchRecyclerSCSF.visibility = VISIBLE
        binding.searchEmptyStateSCSF.visibility = GONE
        binding.pagingRecyclerLayoutSCSF.visibility = GONE
        binding.searchProgressSCSF.visibility = GONE
        binding.searchErrorStateSCSF.visibility = GONE
        binding.scrollViewSCSF.visibility = GONE
    }

    private fun showSearchErrorState() {
        binding.searchErrorStateSCSF.visibility = VISIBLE
        binding.scrollViewSCSF.visibility = VISIBLE
        binding.searchEmptyStateSCSF.visibility = GONE
        binding.pagingRecyclerLayoutSCSF.visibility = GONE
        binding.searchProgressSCSF.visibility = GONE
        binding.searchRecyclerSCSF.visibility = GONE
    }
}
