/*
 * Lists the contacts of an audience that match a group selection, page by page, and lets the user
 * confirm them as a campaign's recipients. onCreate binds the arguments, injects dependencies and
 * builds a PositionalPagingDelegate. Its metadata observer writes the formatted recipient count
 * into the summary view. onViewCreated attaches the delegate to the recycler layout and shows the
 * bottom container only after a successful load. Tapping the summary calls the view model's
 * updateRecipients, and selectSubscribersResourceView builds the view that shows that update's
 * progress, error or result.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.groups

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.data.events.CampaignRecipientsUpdated
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.pagedapicalls.ContactsByGroupApiCall
import com.meltetec.android.mcm.databinding.FragmentConfirmCampaignGroupsBinding
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.PagingState
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.paging.adapter.SubscribersAdapter
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SelectCampaignContactsComponent
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import rx.subjects.PublishSubject
import java.util.Locale
import javax.inject.Inject

/**
 * UI to display a summary of the subscriber count in a Campaign from a set of grouping options.
 */
class ConfirmCampaignGroupsFragment : BaseFragment() {

    @Inject lateinit var viewModel: ConfirmCampaignGroupsViewModel
    @Inject lateinit var webservice: ApiV3KotlinWebService
    @Inject lateinit var featureNavigator: FeatureNavigator

    @Argument lateinit var campaignId: String
    @Argument lateinit var audienceId: String
    @Argument lateinit var match: Match
    @Argument @ParcelableArgument lateinit var groupSelection: NewGroupSelection

    val binding by viewBinding(FragmentConfirmCampaignGroupsBinding::inflate)
    lateinit var oneShotProgressDialog: OneShotProgressDialog
    lateinit var subscribersAdapter: SubscribersAdapter
    lateinit var pagingDelegate: PositionalPagingDelegate<ContactUiItem, Int>
    val onItemClickPublisher: PublishSubject<ContactUiItem> = PublishSubject.create()
    private val numberFormatter = NumberFormatter(Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must come first because campaignId, audienceId, match and groupSelection are
        // lateinit and are read below to build the paged call.
        ConfirmCampaignGroupsFragment_Arguments.bind(this)
        SelectCampaignContactsComponent.INITIALIZER(this).inject(this)
        // Replaces the injected view model with the instance ViewModelFactory returns for this
        // fragment.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        oneShotProgressDialog = OneShotProgressDialog(context)
        subscribersAdapter = SubscribersAdapter(requireContext(), null)
        // The request is scoped by audienceId and filtered by groupSelection and match.
        val pagedApiCall = ContactsByGroupApiCall(webservice, audienceId, groupSelection, match)
        // Receives the count from the paging metadata. For example, a count of 3 sets the summary
        // subtext to the recipients_count plural for 3, with 3 formatted for the default locale.
        val onPagingStateChanged = Observer<Int> { count ->
            binding.subscribersDisplayFCSL.setSubText(
                numberFormatter.quantityString(resources, R.plurals.recipients_count, count)
            )
        }
        // Built once in onCreate from the adapter and paged call above. It is attached to a view
        // only in onViewCreated.
        pagingDelegate = PositionalPagingDelegate(
            fragment = this,
            pagedListAdapter = subscribersAdapter,
            pagedApiCall = pagedApiCall,
            metaDataObserver = onPagingStateChanged
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(this, binding.toolbarFCSL, getString(R.string.matched), true)
        binding.pagingRecyclerLayoutFCSL.addDividerDecoration()
        binding.pagingRecyclerLayoutFCSL.setEmptyDescription(R.string.select_recipients_send_to_group_matched_empty_subheader)
        pagingDelegate.attach(binding.pagingRecyclerLayoutFCSL)
        // The bottom container is hidden for EMPTY, ERROR or a null state and is visible only on
        // SUCCESS. The subscription is composed with bindUntilDestroyView2.
        pagingDelegate.pagingState().compose(bindUntilDestroyView2()).subscribe {
            when (it) {
                PagingState.EMPTY, PagingState.ERROR, null -> {
                    binding.bottomContainerFCSL.visibility = View.GONE
                }
                PagingState.SUCCESS -> {
                    binding.bottomContainerFCSL.visibility = View.VISIBLE
                }
            }
        }
        // Contacts emitted on onItemClickPublisher are routed to onItemClick.
        onItemClickPublisher.compose(bindUntilDestroyView()).subscribe { onItemClick(it) }
        // Tapping the count summary submits the selection as the campaign's recipients.
        binding.subscribersDisplayFCSL.setOnClickListener { updateCampaign() }
    }

    fun updateCampaign() {
        // Passes the same audienceId, groupSelection and match that built the list, so the update
        // uses the selection being shown.
        viewModel.updateRecipients(campaignId, audienceId, groupSelection, match)
    }

    private fun onItemClick(contactUiItem: ContactUiItem) {
        val subscriber = contactUiItem.rawItem()
        // Contacts without an audienceId are ignored. Otherwise it navigates with the subscriber
        // id and that audienceId.
        subscriber.audienceId?.run {
            featureNavigator.goToContactDetail(this@ConfirmCampaignGroupsFragment, subscriber.id, this)
        }
    }

    fun selectSubscribersResourceView(): SnackbarResourceView<Campaign_CampaignDetail> {
        // Progress toggles the one-shot dialog with the update message, and errors use a fixed
        // text anchored to containerFCSL.
        return object : SnackbarResourceView<Campaign_CampaignDetail>() {
            override fun snackbarAnchor(): ViewGroup {
                return binding.containerFCSL
            }

            override fun showProgress(progress: Boolean) {
                if (progress) {
                    oneShotProgressDialog.display(R.string.update_campaign_recipients_message)
                } else {
                    oneShotProgressDialog.dismiss()
                }
            }

            override fun showData(data: Campaign_CampaignDetail) {
                // Sets the recipients-updated event with the returned campaign before popping to
                // the target fragment or root.
                getEventViewModel(this@ConfirmCampaignGroupsFragment).campaignRecipientsUpdatedLiveData.value = CampaignRecipientsUpdated(data)
                featureNavigator.popToTargetFragmentOrRoot(this@ConfirmCampaignGroupsFragment)
            }

            override fun errorText(): String {
                return getString(R.string.update_campaign_recipients_error)
            }

        }
    }
}
