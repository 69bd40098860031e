/*
 * Shows a paged list of completed outreach campaigns and lets the user open a campaign's report or
 * replicate it. onCreate injects dependencies, builds the adapter and the paging delegate over the
 * view model's API call, and onViewCreated then attaches that delegate to the layout. Cell taps
 * travel through onClickPublisher to the report navigator. Replicate taps go to the view model,
 * and its result returns through replicateResourceView, which drives the progress dialog, the
 * success snackbar and the report navigation.
 */
package com.meltetec.android.mcm.homepage.completedcampaigns

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.pagedapicalls.OutreachApiCall
import com.meltetec.android.mcm.homepage.BaseHomepagePagingFragment
import com.meltetec.android.mcm.homepage.HomepageOutreachAdapter
import com.meltetec.android.mcm.homepage.OutreachCellOnClickNavigator
import com.meltetec.android.mcm.homepage.R
import com.meltetec.android.mcm.homepage.databinding.FragmentCompletedCampaignsBinding
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeActivitySnackbar
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import com.meltetec.android.mcm.R as McmR

class CompletedCampaignsFragment : BaseHomepagePagingFragment() {

    /**
     * The adapter emits each tapped outreach here, and onViewCreated subscribes to it; being a
     * PublishSubject, taps emitted while nothing is subscribed are dropped.
     */
    private val onClickPublisher = PublishSubject.create<Outreach>()

    val binding by viewBinding(FragmentCompletedCampaignsBinding::inflate)

    @Inject lateinit var viewModel: CompletedCampaignsViewModel
    private lateinit var homepageOutreachAdapter: HomepageOutreachAdapter
    private lateinit var outreachApiCall: OutreachApiCall
    private lateinit var oneShotProgressDialog: OneShotProgressDialog
    override lateinit var pagingDelegate: PositionalPagingDelegate<Outreach, Irrelevant>

    @Inject lateinit var role: Role
    @Inject lateinit var featureNavigator: FeatureNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, since viewModel and the other lateinit fields are filled
        // only by this inject call.
        CompletedCampaignsFragmentComponent.INITIALIZER.invoke(this).inject(this)

        // The injected instance is handed to ViewModelFactory and the field is replaced by what it
        // returns.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        outreachApiCall = viewModel.returnOutreachApiCall()
        // Replicate action of an outreach cell
        homepageOutreachAdapter = HomepageOutreachAdapter(requireContext(), onClickPublisher, role) { outreach ->
            Analytics.outreachReplicated(outreach.id(), outreach.type(), outreach.status(), "homepage_completed_all")
            viewModel.replicateCampaign(outreach.id())
        }
        // Built in onCreate so it already exists when onViewCreated attaches it to the recycler
        // layout.
        pagingDelegate = PositionalPagingDelegate(this, homepageOutreachAdapter, pagedApiCall = outreachApiCall)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created for each view and used by showProgress, so replicate progress must not be shown
        // before this line runs.
        oneShotProgressDialog = OneShotProgressDialog(context)

        val toolbar = binding.toolbar
        ToolbarSetupUtils.setupToolbar(this, toolbar, getString(R.string.completed), true, binding.pagingRecyclerLayout.recyclerView)
        binding.pagingRecyclerLayout.addDividerDecoration()
        pagingDelegate.attach(binding.pagingRecyclerLayout)

        // Each tapped outreach opens its report with this fragment as the navigation host.
        onClickPublisher.compose(bindUntilDestroyView2()).subscribe { OutreachCellOnClickNavigator.navigateToOutreachReport(it, this, featureNavigator) }
    }

    /**
     * Called from the view model's attachLiveData to render the progress, success and failure
     * states of a replication.
     */
    fun replicateResourceView(): ResourceView<Outreach> {
        return object : SnackbarResourceView<Outreach>() {
            override fun snackbarAnchor(): ViewGroup = binding.pagingRecyclerLayout
            override fun showProgress(progress: Boolean) {
                if (progress) {
                    oneShotProgressDialog.display(McmR.string.replicate_campaign_replicating)
                } else {
                    oneShotProgressDialog.dismiss()
                }
            }

            override fun showData(outreach: Outreach) {
                // The safe call means nothing is shown when no snackbar can be made.
                this@CompletedCampaignsFragment.themeAndMakeActivitySnackbar(McmR.string.replicate_campaign_success,
                    BaseTransientBottomBar.LENGTH_SHORT
                )?.show()

                // The report for the new copy is opened from the parent fragment rather than this
                // one; requireParentFragment throws IllegalStateException if there is no parent.
                val preReplicationTargetCompletedCampaignsFragment = requireParentFragment()
                OutreachCellOnClickNavigator.navigateToOutreachReport(outreach, preReplicationTargetCompletedCampaignsFragment, featureNavigator)
            }

            /**
             * Failure message shown when the replicate request errors.
             */
            override fun errorText(): String = getString(McmR.string.replicate_campaign_error)
        }
    }

}
