/*
 * Screen listing all activity for one contact in one audience. onCreate injects dependencies,
 * binds the @Argument ids and starts the first load. onViewCreated builds the list and the
 * collapsing toolbar and wires pull-to-refresh to a reload. Load results reach the screen through
 * the SnackbarResourceView from activityResourceView, which fills the adapter, drives the refresh
 * spinner and switches to an error state with a retry footer. Row taps either open campaign detail
 * or, for secondary taps, open a web page in a custom tab, and are logged to analytics.
 */
package com.meltetec.android.mcm.ui.home.contact.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.ContactActivityAction
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.ObservableRecyclerView
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.home.CollapsingToolbarDelegate
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.contact.detail.ContactDetailClick
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentContactActivityBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone

import javax.inject.Inject

class ContactActivityFragment : BaseFragment() {
    @Argument lateinit var audienceId: String
    @Argument lateinit var contactId: String
    @Inject lateinit var navigator: FeatureNavigator
    @Inject lateinit var customTabsManager: CustomTabsManager
    @Inject lateinit var viewModel: ContactActivityViewModel

    val binding by viewBinding(FragmentContactActivityBinding::inflate)
    lateinit var adapter: ContactActivityAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection and argument binding must run before the view model lines: those lines read
        // the injected viewModel, and initialLoad needs audienceId and contactId. Reading a
        // lateinit field before it is set throws.
        ContactComponent.INITIALIZER.invoke(this).inject(this)
        ContactActivityFragment_Arguments.bind(this)

        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad(audienceId, contactId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupToolbar()

        // Pull-to-refresh reloads the same ids; the spinner state comes back through showProgress.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.reload(audienceId, contactId)
        }
    }

    /**
     * The custom tabs service is bound only while the fragment is started, paired with the unbind
     * in onStop.
     */
    override fun onStart() {
        super.onStart()
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    private fun setupToolbar() {
        ToolbarSetupUtils.setupToolbar(
                this,
                binding.toolbar,
                getString(R.string.activity),
                true,
                binding.recyclerView
        )

        CollapsingToolbarDelegate(
                context = requireContext(),
                collapsingToolbar = binding.collapsingToolbar,
                appBar = binding.appBar
        ).setupCollapsingToolbarLayout()
    }

    fun setupRecyclerView() = with(binding) {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // A new adapter, and with it a new clicks subject, is created for each view. Subscribing
        // before attaching the adapter to the RecyclerView means no tap is missed.
        adapter = ContactActivityAdapter()
        subscribeToActivityClicks()
        recyclerView.adapter = adapter
    }

    fun subscribeToActivityClicks() {
        adapter.clicks().subscribe { event ->
            val item = event.contactDetailListItem.activityUiItem!!
            when (event.actionLevel) {
                ContactDetailClick.ClickLevel.MAIN -> {
                    // A main tap navigates only when the item allows it and has a campaign id;
                    // otherwise nothing happens and nothing is logged.
                    if (item.shouldNavigateToCampaignDetailOnClick() && item.campaignId != null) {
                        Analytics.contactActivityTapped("all_activity", item.action.toString(), "primary")
                        navigateToCampaignDetail(item.campaignId)
                    }
                }
                ContactDetailClick.ClickLevel.SECONDARY -> {
                    // A secondary tap opens a help page for bounces or the clicked link for
                    // clicks. It is logged for every action, including actions that open nothing.
                    when (item.action) {
                        ContactActivityAction.BOUNCE ->
                            customTabsManager.launchUrl(activity, "https://meltetec.com/help/about-bounces/")
                        ContactActivityAction.CLICK -> customTabsManager.launchUrl(activity, item.linkClicked)
                        else -> {}
                    }
                    Analytics.contactActivityTapped("all_activity", item.action.toString(), "secondary")
                }
            }
        }
    }

    fun navigateToCampaignDetail(campaignId: String) {
        navigator.goToCampaignDetail(this, campaignId)
    }

    fun activityResourceView(): SnackbarResourceView<ContactActivityUiItem?> {
        return object : SnackbarResourceView<ContactActivityUiItem?>() {
            override fun snackbarAnchor(): ObservableRecyclerView = binding.recyclerView

            /**
             * Null data or null activities leave the current list and visibility as they are. An
             * empty list hides the RecyclerView without showing the error state.
             */
            override fun showData(data: ContactActivityUiItem?) {
                data?.activities?.let { activity ->
                    adapter.setItems(activity)
                    binding.recyclerView.visibleElseGone(activity.isNotEmpty())
                    binding.errorState.visibleElseGone(false)
                }
            }

            override fun showProgress(progress: Boolean) {
                binding.swipeRefresh.isRefreshing = progress
            }

            /**
             * Each error hides the list, shows the error view and wires its footer to reload the
             * same ids, with the subscription composed through bindUntilDestroy.
             */
            override fun showError(throwable: Throwable) {
                binding.run {
                    recyclerView.visibleElseGone(false)
                    errorState.visibleElseGone(true)

                    errorState.onFooterClicked()
                        .compose(bindUntilDestroy())
                        .subscribe {
                            viewModel.reload(audienceId, contactId)
                        }
                }
            }
        }
    }

    companion object
}
