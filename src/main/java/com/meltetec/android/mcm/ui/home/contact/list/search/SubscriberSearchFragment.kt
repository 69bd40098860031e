/*
 * Shows contact search results for a query on any of several routes; the route name in path
 * decides whether the toolbar shows, which adapter is used and what a row tap does. onCreate binds
 * arguments, injects dependencies and picks the adapter; onViewCreated then wires pull-to-refresh,
 * row clicks and the first load through the view model. subscriberSearchResourceView maps
 * progress, data and error callbacks onto the refresh spinner and three exclusive view states. Row
 * taps flow through a PublishSubject into onItemClick, which either posts a selected-contact event
 * for Inbox composing or opens contact detail.
 */
package com.meltetec.android.mcm.ui.home.contact.list.search

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.data.events.ContactSelected
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.ui.bottomsheets.TooltipBottomSheetFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.SubscriberListComponent
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentSubscriberSearchBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import com.meltetec.android.mcm.util.viewBinding
import javax.inject.Inject
import rx.subjects.PublishSubject
import com.meltetec.android.mcm.ui.home.detail.contact.R as ContactR

class SubscriberSearchFragment : BaseFragment() {

    @Inject
    lateinit var subscriberSearchViewModel: SubscriberSearchViewModel

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Inject
    lateinit var currentAccount: MCMAccount

    @Inject
    lateinit var flagManager: FlagManager

    /**
     * Bound for each of the six listed routes; used in the toolbar title, every load and refresh,
     * and the analytics event.
     */
    @Argument("homeSearch", "listSearch", "InboxCompose",
        "audienceOverviewSearch", "campaignsOverviewSearch", "reportsOverviewSearch")
    lateinit var query: String

    /**
     * Only listSearch and InboxCompose supply it; on other routes it stays null and loads receive
     * null.
     */
    @JvmField
    @Argument("listSearch", "InboxCompose")
    var listId: String? = null

    /**
     * Route name read by every branching helper below; getSource maps it to an analytics source.
     */
    @Path
    lateinit var path: String

    private lateinit var subscribersAdapter: SubscribersSearchAdapter

    /**
     * Handed to whichever adapter is chosen; the subscription in onViewCreated routes its items to
     * onItemClick.
     */
    private val onClickPublisher: PublishSubject<ContactUiItem> =
            PublishSubject.create()

    private val binding: FragmentSubscriberSearchBinding by viewBinding(FragmentSubscriberSearchBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the adapter choice below, because isSelectingInboxMessageRecipient reads
        // the bound path.
        SubscriberSearchFragment_Arguments.bind(this)
        SubscriberListComponent.INITIALIZER(requireContext()).inject(this)
        // Replaces the injected instance with the one the factory returns for this fragment, so
        // all later calls go to that returned instance.
        subscriberSearchViewModel = ViewModelFactory.createAndAttachToFragment(this, subscriberSearchViewModel)

        // InboxCompose gets rows with a consent-info listener that opens the bottom sheet; all
        // other routes use the plain search adapter.
        subscribersAdapter = if (isSelectingInboxMessageRecipient()) {
            InboxContactsSearchAdapter(
                requireContext(),
                onClickPublisher,
                onConsentInfoClickListener = View.OnClickListener { showConsentInfoBottomSheet() })
        } else {
            SubscribersSearchAdapter(
                requireContext(),
                onClickPublisher)
        }
    }

    //region view setup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)

        // Only listSearch and InboxCompose show their own toolbar, titled with the query; other
        // routes hide it.
        if (!isComingFromListSearch()) {
            toolbar.visibility = View.GONE
        } else {
            ToolbarSetupUtils.setupToolbar(
                this,
                toolbar,
                getString(R.string.search_results_title, query),
                true)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            subscriberSearchViewModel.refreshSearchData(listId, query)
        }

        // Subscribed again on each view creation; the composed transformer from bindToOldLifecycle
        // governs when each subscription ends.
        onClickPublisher.compose(bindToOldLifecycle<ContactUiItem>()).subscribe { onItemClick(it) }

        // The load can start before the adapter is attached, since showDataState only needs the
        // adapter created in onCreate.
        subscriberSearchViewModel.initialLoad(listId, query)
        binding.recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recycler.adapter = subscribersAdapter
    }
    //endregion

    override fun onRestart() {
        super.onRestart()
        // Re-runs the same search when a contact-edited event arrives, keeping results current
        // after returning from an edit.
        subscribeToEvents(getEventViewModel().contactEditedLiveData) {
            subscriberSearchViewModel.refreshSearchData(listId, query)
        }
    }

    fun subscriberSearchResourceView(): ResourceView<List<ContactUiItem>> =
            object : ResourceView<List<ContactUiItem>> {
                override fun showProgress(progress: Boolean) {
                    binding.swipeRefreshLayout.isRefreshing = progress
                }

                override fun showData(data: List<ContactUiItem>) {
                    // An empty result shows the empty view rather than a blank list.
                    if (data.isEmpty()) showEmptyState() else showDataState(data)
                }

                override fun showError(data: List<ContactUiItem>?, e: Throwable) {
                    showErrorState()
                }

                override fun hideError() {}
            }

    //region view states

    private fun showEmptyState() {
        // Each state method leaves exactly one of recycler, error view and empty view visible.
        binding.recycler.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
    }

    private fun showErrorState() {
        binding.emptyView.visibility = View.GONE
        binding.recycler.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
    }

    fun showDataState(contacts: List<ContactUiItem>) {
        binding.emptyView.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        binding.recycler.visibility = View.VISIBLE
        subscribersAdapter.submitList(contacts)
    }
    //endregion

    fun isComingFromListSearch(): Boolean = path in listOf("listSearch", "InboxCompose")

    private fun isSelectingInboxMessageRecipient(): Boolean = path == "InboxCompose"

    //region click action
    internal fun onItemClick(item: ContactUiItem) {
        // List routes navigate from this fragment, other routes from the parent; with no parent,
        // the tap is reported through throwExceptionOnDebug and dropped.
        val fromFragment: Fragment? = if (isComingFromListSearch()) this else parentFragment
        if (fromFragment == null) {
            throwExceptionOnDebug(
                NullPointerException("from fragment not found"),
                "subscriber search from fragment not found, path $path")
            return
        }

        // A contact without one-on-one consent does nothing here; with consent, the name falls
        // back to email when fullName is null, the event is posted only if contactId is non-null,
        // and navigation pops back either way.
        if (isSelectingInboxMessageRecipient()) {
            val contact = item.rawItem()
            if (contact.consentsToOneOnOneMessaging) {
                val contactName = item.fullName(requireContext())
                    ?: contact.email
                contact.contactId?.let {
                    getEventViewModel().contactSelectedLiveData.value = ContactSelected(it, contactName)
                }
                featureNavigator.popToTargetFragmentOrRoot(fromFragment)
            }
            // This return skips the analytics call, so Inbox recipient picks are never logged as
            // searches.
            return
        } else if (currentAccount.role().canViewSubscribers()) {
            item.rawItem()
                .audienceId
                ?.let { subscriberAudienceId ->
                    featureNavigator.goToContactDetail(fromFragment, item.rawItem().id, subscriberAudienceId)
                }
        }

        // Logged on every non-Inbox tap, even when the role check or a missing audienceId
        // prevented navigation.
        Analytics.contactSearched(getSource(), query)
    }

    private fun showConsentInfoBottomSheet() {
        TooltipBottomSheetFragment_Arguments.newInstance(
            requireContext().getString(ContactR.string.inbox_consent_opt_out_title),
            requireContext().getString(ContactR.string.inbox_consent_opt_out_message)
        ).show(childFragmentManager, Tag.ConsentBottomSheet)
    }
    //endregion

    private fun getSource(): String =
        when (this.path) {
            "homeSearch" -> "home"
            "audienceOverviewSearch" -> "audience_overview"
            "listSearch" -> "audience_contact_list"
            "campaignsOverviewSearch" -> "campaigns_overview"
            "reportsOverviewSearch" -> "reports_overview"
            "InboxCompose" -> "audience_contact_list"
            else -> run {
                // An unknown path is reported through throwExceptionOnDebug and then logged as
                // home.
                throwExceptionOnDebug(Exception("Unexpected home tab"))
                "home"
            }
        }

    /**
     * Fragment manager tag for the consent bottom sheet.
     */
    object Tag {
        const val ConsentBottomSheet = "SubscriberSearchFragment.Tag.ConsentBottomSheet"
    }
}
