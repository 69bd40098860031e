/*
 * Lets the user choose a campaign's recipients from one audience. Picking the whole audience saves
 * at once through the view model, while the segment, group, tag and specific-subscriber cells open
 * further screens. onCreate binds the audience and campaignId arguments, injects dependencies and
 * then swaps the injected view model for one attached to this fragment. saveResourceView turns the
 * save result into UI: on success it publishes CampaignRecipientsUpdated and pops back, on error
 * it shows a snackbar, and it toggles a progress dialog meanwhile. Accounts whose role cannot view
 * subscribers do not see the two subscriber cells.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience

import android.os.Bundle
import android.view.View

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.data.events.CampaignRecipientsUpdated
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.databinding.FragmentSelectAudienceRecipientsBinding
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.ProgressDialogManager
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SelectCampaignContactsComponent
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.makeThemedSnackbar

import javax.inject.Inject

class SelectCampaignAudienceOptionsFragment : BaseFragment() {

    @Argument @ParcelableArgument lateinit var audience: Audience
    @Argument lateinit var campaignId: String

    private val binding by viewBinding(FragmentSelectAudienceRecipientsBinding::inflate)

    @Inject lateinit var navigator: FeatureNavigator
    @Inject lateinit var currentAccount: MCMAccount
    /**
     * The injected instance is replaced in onCreate by the one that
     * ViewModelFactory.createAndAttachToFragment returns.
     */
    @Inject lateinit var viewModel: SelectCampaignAudienceOptionsViewModel

    /**
     * Created in onViewCreated; calling showProgress before that throws, since it is lateinit.
     */
    private lateinit var progressDialog: ProgressDialogManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SelectCampaignAudienceOptionsFragment_Arguments.bind(this)
        SelectCampaignContactsComponent.INITIALIZER(this).inject(this)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the all-subscribers and specific-subscribers cells are hidden; the segment, group
        // and tag cells stay visible.
        if (!currentAccount.role().canViewSubscribers()) {
            binding.allSubscribersCellSAR.visibility = View.GONE
            binding.specificSubscribersCellSAR.visibility = View.GONE
        }

        binding.toolbarSAR.apply {
            ToolbarSetupUtils.setupToolbar(
                this@SelectCampaignAudienceOptionsFragment,
                this,
                getString(R.string.options),
                true
            )
            bind(binding.scrollviewSAR)
        }

        progressDialog = ProgressDialogManager.create(context)

        // Missing stats count as zero, so the plural gets quantity 0; with a memberCount of 12
        // both the quantity and the shown number are 12.
        val subscriberCount = audience.stats?.memberCount ?: 0
        binding.allSubscribersCellSAR.secondaryText =
            resources.getQuantityString(
                R.plurals.recipients_count,
                subscriberCount,
                subscriberCount
            )
        binding.allSubscribersCellSAR.setOnClickListener {
            // Saves the whole audience as the recipients without leaving this screen.
            viewModel.updateRecipients(
                campaignId,
                audience.id
            )
        }

        binding.segmentCellSAR.setOnClickListener {
            navigator.goToSelectCampaignSegment(
                this@SelectCampaignAudienceOptionsFragment,
                campaignId,
                audience.id
            )
        }

        binding.groupCellSAR.setOnClickListener {
            // This call takes the audience id before campaignId, unlike the segment, tag and
            // contacts calls.
            navigator.goToSelectCampaignSubscribersByGroupFragment(
                this@SelectCampaignAudienceOptionsFragment,
                audience.id,
                campaignId
            )
        }

        binding.tagsCellSAR.setOnClickListener {
            navigator.goToSelectCampaignTag(
                this@SelectCampaignAudienceOptionsFragment,
                campaignId,
                audience.id
            )
        }

        binding.specificSubscribersCellSAR.setOnClickListener {
            navigator.goToSelectCampaignContacts(
                this@SelectCampaignAudienceOptionsFragment,
                campaignId,
                audience.id,
                audience.name.orEmpty()
            )
        }
    }

    /**
     * Each call returns a new, independent ResourceView bound to this fragment.
     */
    fun saveResourceView(): ResourceView<Campaign_CampaignDetail> = object : ResourceView<Campaign_CampaignDetail> {
        override fun showData(data: Campaign_CampaignDetail) {
            // The updated campaign is published to the shared event view model before popping, so
            // screens observing it receive the new recipients.
            getEventViewModel().campaignRecipientsUpdatedLiveData.value = CampaignRecipientsUpdated(data)
            navigator.popToTargetFragmentOrRoot(this@SelectCampaignAudienceOptionsFragment)
        }
        override fun showError(data: Campaign_CampaignDetail?, throwable: Throwable) {
            binding.scrollviewSAR.makeThemedSnackbar(R.string.update_campaign_recipients_error, 0).show()
        }
        override fun showProgress(show: Boolean) {
            if (show) progressDialog.display() else progressDialog.dismiss()
        }
        // Errors appear only as a transient snackbar, so there is nothing to hide.
        override fun hideError() = Unit
    }
}
