/*
 * Screen that lists an audience's segments so one can be chosen as a campaign's recipients.
 * onCreate binds the campaign and audience arguments, injects dependencies and attaches the view
 * model. It also builds the adapter, whose taps call updateRecipients, and a paging delegate that
 * loads segments for the audience. onViewCreated sets up the toolbar and progress dialog and
 * attaches the delegate to the recycler layout. The view model reports back through
 * saveResourceView. Progress toggles the dialog, success publishes an update event and navigates
 * back, and failure shows a snackbar.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.segments

import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.api.value.Segment
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.events.CampaignRecipientsUpdated
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.pagedapicalls.NonStaticSegmentApiCall
import com.meltetec.android.mcm.databinding.FragmentSelectCampaignSegmentBinding
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.ProgressDialogManager
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SelectCampaignContactsComponent
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import javax.inject.Inject

class SelectCampaignSegmentFragment : BaseFragment() {

    val binding by viewBinding(FragmentSelectCampaignSegmentBinding::inflate)

    /**
     * Filled by the generated binder in onCreate, so neither argument may be read before that
     * call.
     */
    @Argument lateinit var campaignId: String
    @Argument lateinit var audienceId: String

    @Inject lateinit var webService: ApiV3KotlinWebService
    @Inject lateinit var featureNavigator: FeatureNavigator
    @Inject lateinit var viewModel: SelectCampaignSegmentViewModel

    private lateinit var pagingDelegate: PositionalPagingDelegate<Segment, Irrelevant>
    private lateinit var campaignSegmentsAdapter: CampaignSegmentsAdapter
    private lateinit var progressDialog: ProgressDialogManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the paging delegate is built below, because NonStaticSegmentApiCall
        // reads audienceId when it is constructed.
        SelectCampaignSegmentFragment_Arguments.bind(this)
        val selectContactsComponent: SelectCampaignContactsComponent =
            SelectCampaignContactsComponent.INITIALIZER.invoke(this)
        // Injection fills webService, featureNavigator and viewModel, so it must precede their
        // first use in the lines that follow.
        selectContactsComponent.inject(this)

        // Replaces the injected instance with the one returned by createAndAttachToFragment, and
        // all later calls go to that returned object.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)

        // campaignId and audienceId are read when a segment is tapped, not when the lambda is
        // created.
        val onSegmentSelectedListener: (Segment) -> Unit = { segment ->
            viewModel.updateRecipients(
                campaignId = campaignId,
                audienceId = audienceId,
                segmentId = segment.id()
            )
        }

        campaignSegmentsAdapter = CampaignSegmentsAdapter(onSegmentSelectedListener)

        pagingDelegate = PositionalPagingDelegate(
            fragment = this,
            pagedListAdapter = campaignSegmentsAdapter,
            pagedApiCall = NonStaticSegmentApiCall(
                webService = webService,
                audienceId = audienceId
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(
            this,
            binding.toolbarSASF,
            getString(R.string.segments),
            true
        )
        // showProgress uses this dialog, so progress states are expected only after the view
        // exists.
        progressDialog = ProgressDialogManager.create(context)
        pagingDelegate.attach(binding.pagingRecyclerLayoutSASF)
        // On the error state, the retry button reloads the segment pages through the delegate.
        binding.pagingRecyclerLayoutSASF.setErrorStateButtonOnClick {
            pagingDelegate.refreshData()
        }
    }

    /**
     * Called by the view model's attachLiveData to turn campaignData states into screen actions.
     */
    fun saveResourceView(): ResourceView<Campaign_CampaignDetail> {
        return object : ResourceView<Campaign_CampaignDetail> {
            override fun showData(data: Campaign_CampaignDetail) {
                val eventsViewModel = getEventViewModel()
                // Setting value on a LiveData directly must happen on the main thread.
                eventsViewModel.campaignRecipientsUpdatedLiveData.value = CampaignRecipientsUpdated(data)
                // Navigates back only after the event is published.
                featureNavigator.popToTargetFragmentOrRoot(this@SelectCampaignSegmentFragment)
            }

            override fun hideError() {
                // no op
            }

            /**
             * Both the error and any partial data are ignored, and the same save-error message is
             * shown.
             */
            override fun showError(data: Campaign_CampaignDetail?, error: Throwable) {
                themeAndMakeSnackbar(binding.pagingRecyclerLayoutSASF,
                    stringResId = R.string.select_recipients_send_to_segment_save_error,
                    duration = Snackbar.LENGTH_SHORT
                ).show()
            }

            override fun showProgress(showProgress: Boolean) {
                if (showProgress) progressDialog.display() else progressDialog.dismiss()
            }
        }
    }
}
