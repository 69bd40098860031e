/*
 * Shows the paged list of paused campaigns and lets the user replicate one. onCreate injects
 * dependencies, attaches the view model, and builds the adapter and paging delegate around the
 * view model's paused-outreach API call. onViewCreated then binds the delegate to the recycler
 * layout and routes cell clicks to the campaign report. A replicate action in a cell calls the
 * view model, and the result comes back through the ResourceView from replicateResourceView, which
 * shows a progress dialog, then a snackbar and navigation on success.
 */
package com.meltetec.android.mcm.homepage.ongoingcampaigns

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.R as CoreR
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.pagedapicalls.OutreachApiCall
import com.meltetec.android.mcm.homepage.BaseHomepagePagingFragment
import com.meltetec.android.mcm.homepage.HomepageOutreachAdapter
import com.meltetec.android.mcm.homepage.OutreachCellOnClickNavigator
import com.meltetec.android.mcm.homepage.R
import com.meltetec.android.mcm.homepage.databinding.FragmentHomepagePagingBinding
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeActivitySnackbar
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class PausedCampaignsFragment : BaseHomepagePagingFragment() {
  private val binding by viewBinding(FragmentHomepagePagingBinding::inflate)

  /**
   * Injected, then replaced in onCreate by the instance that ViewModelFactory attaches to this
   * fragment.
   */
  @Inject lateinit var viewModel: PausedCampaignsViewModel

  lateinit var homepageOutreachAdapter: HomepageOutreachAdapter
  lateinit var outreachApiCall: OutreachApiCall
  lateinit var oneShotProgressDialog: OneShotProgressDialog

  @Inject lateinit var role: Role
  @Inject lateinit var navigator: FeatureNavigator

  /**
   * Handed to the adapter; onViewCreated subscribes to it and opens the report for each emitted
   * outreach.
   */
  val onClickPublisher: PublishSubject<Outreach> = PublishSubject.create()
  override lateinit var pagingDelegate: PositionalPagingDelegate<Outreach, Irrelevant>

  companion object {
    fun newInstance(): PausedCampaignsFragment {
      return PausedCampaignsFragment()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection has to run first, because the next line reads the injected viewModel.
    PausedCampaignsFragmentComponent.INITIALIZER(this).inject(this)
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)

    outreachApiCall = viewModel.returnOutreachApiCall()
    // Built in onCreate, so the same adapter and paging delegate are reused each time the
    // fragment's view is recreated.
    homepageOutreachAdapter =
        HomepageOutreachAdapter(requireContext(), onClickPublisher, role) { outreach ->
          // Replicate the selected campaign
          Analytics.outreachReplicated(
              outreach.id(), outreach.type(), outreach.status(), "homepage_ongoing_all")
          viewModel.replicateCampaign(outreach.id())
        }
    pagingDelegate = PositionalPagingDelegate(this, homepageOutreachAdapter, pagedApiCall = outreachApiCall)
  }

  @SuppressLint("CheckResult")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // showProgress in replicateResourceView uses this dialog, and because the field is lateinit,
    // reading it before this line throws.
    oneShotProgressDialog = OneShotProgressDialog(context)
    binding.run {
      pagingRecyclerLayout.updateEmptyState(
          getString(R.string.paused_empty_state_description),
          CoreR.drawable.illo_empty_campaigns_ongoing,
          getString(R.string.paused_empty_state_header))
      pagingRecyclerLayout.addDividerDecoration()
      pagingDelegate.attach(pagingRecyclerLayout)
    }

    // The subscription result is not kept, which is why CheckResult is suppressed; its lifetime is
    // left to the bindUntilDestroyView2 transformer.
    onClickPublisher.compose(bindUntilDestroyView2<Outreach>()).subscribe { outreach ->
      OutreachCellOnClickNavigator.navigateToOutreachReport(
          outreach, requireParentFragment(), navigator)
    }
  }

  /**
   * Called from the view model's attachLiveData to render each state posted to
   * replicateCampaignData.
   */
  fun replicateResourceView(): ResourceView<Outreach> {
    return object : SnackbarResourceView<Outreach>() {
      override fun snackbarAnchor(): ViewGroup {
        return binding.pagingRecyclerLayout
      }

      override fun showProgress(progress: Boolean) {
        if (progress) {
          oneShotProgressDialog.display(CoreR.string.replicate_campaign_replicating)
        } else {
          oneShotProgressDialog.dismiss()
        }
      }

      override fun showData(outreach: Outreach) {
        // If the snackbar call returns null, nothing is shown, but navigation below still runs.
        this@PausedCampaignsFragment.themeAndMakeActivitySnackbar(CoreR.string.replicate_campaign_success, Snackbar.LENGTH_SHORT)?.show()
        // Opens the report for the outreach that the replicate call returned.
        OutreachCellOnClickNavigator.navigateToOutreachReport(
            outreach, this@PausedCampaignsFragment.requireParentFragment(), navigator)
      }

      override fun errorText(): String? {
        return getString(CoreR.string.replicate_campaign_error)
      }
    }
  }
}
