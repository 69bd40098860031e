/*
 * Shows the homepage's paged list of active campaigns and lets the user open a campaign's report
 * or replicate it. In onCreate the fragment is injected and the view model is attached. The view
 * model's outreach call then feeds a PositionalPagingDelegate that fills HomepageOutreachAdapter,
 * and onViewCreated attaches that delegate to this view's recycler layout. Row taps travel through
 * onClickPublisher to the report navigator. Replicate taps log an analytics event and ask the view
 * model to copy the campaign, whose progress, success or failure comes back through
 * replicateResourceView. onCreate must run before onViewCreated because the adapter and delegate
 * are built there.
 */
package com.meltetec.android.mcm.homepage.ongoingcampaigns

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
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

class ActiveCampaignsFragment : BaseHomepagePagingFragment() {

  /**
   * The adapter pushes row taps into this subject. It exists for the fragment's whole life so the
   * adapter built in onCreate can hold it before any view exists, and onViewCreated subscribes to
   * it again for each new view.
   */
  private val onClickPublisher = PublishSubject.create<Outreach>()

  val binding: FragmentHomepagePagingBinding by viewBinding(FragmentHomepagePagingBinding::inflate)

  @Inject
  lateinit var role: Role

  @Inject
  lateinit var featureNavigator: FeatureNavigator

  @Inject
  lateinit var viewModel: ActiveCampaignsViewModel

  private lateinit var outreachApiCall: OutreachApiCall

  private lateinit var oneShotProgressDialog : OneShotProgressDialog

  companion object {
    fun newInstance(): ActiveCampaignsFragment {
      return ActiveCampaignsFragment()
    }
  }

  private lateinit var homepageOutreachAdapter: HomepageOutreachAdapter

  override lateinit var pagingDelegate: PositionalPagingDelegate<Outreach, Irrelevant>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Injection has to come first, because role, featureNavigator and viewModel are lateinit and
    // the following lines read them.
    ActiveCampaignsFragmentComponent.INITIALIZER(this).inject(this)

    // Replaces the injected instance with the one the factory returns, so later calls, including
    // replicate clicks, go to the view model attached to this fragment.
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)

    outreachApiCall = viewModel.returnOutreachApiCall()

    homepageOutreachAdapter = HomepageOutreachAdapter(
        context = requireContext(),
        onClickPublishSubject = onClickPublisher,
        role = role,
        onReplicateClicked = { outreach ->
          Analytics.outreachReplicated(
              outreach.id(),
              outreach.type(),
              outreach.status(),
              "homepage_ongoing_all"
          )
          viewModel.replicateCampaign(outreach.id())
        }
    )

    // The delegate pages through outreachApiCall into homepageOutreachAdapter; the base class
    // declares it, which is why it is an override.
    pagingDelegate = PositionalPagingDelegate(this, homepageOutreachAdapter, pagedApiCall = outreachApiCall)
  }

  @SuppressLint("CheckResult")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A dialog is created for each view; showProgress in replicateResourceView displays and
    // dismisses it.
    oneShotProgressDialog = OneShotProgressDialog(context)
    with(binding) {
      // Sets the description, illustration and header shown when the paged list has no rows.
      pagingRecyclerLayout.updateEmptyState(
          getString(R.string.active_empty_state_description),
          CoreR.drawable.illo_empty_campaigns_ongoing,
          getString(R.string.active_empty_state_header)
      )
      pagingRecyclerLayout.addDividerDecoration()
      // Connects the delegate created in onCreate to this view's recycler layout.
      pagingDelegate.attach(pagingRecyclerLayout)
    }

    // Navigation uses requireParentFragment, so this fragment must be hosted inside another
    // fragment or a tap throws.
    onClickPublisher.compose(bindUntilDestroyView2())
        .subscribe { outreach ->
          OutreachCellOnClickNavigator.navigateToOutreachReport(
              outreach,
              requireParentFragment(),
              featureNavigator
          )
        }
  }


  /**
   * Maps the replicate result onto the screen: progress toggles the one-shot dialog, and errorText
   * supplies the failure message, with the snackbar anchored to the recycler layout.
   */
  fun replicateResourceView(): ResourceView<Outreach> {
    return object : SnackbarResourceView<Outreach>() {

      override fun snackbarAnchor() = binding.pagingRecyclerLayout

      override fun errorText() = getString(CoreR.string.replicate_campaign_error)

      override fun showProgress(progress: Boolean) {
        if (progress) {
          oneShotProgressDialog.display(CoreR.string.replicate_campaign_replicating)
        } else {
          oneShotProgressDialog.dismiss()
        }
      }

      override fun showData(outreach: Outreach) {
        // The snackbar helper can return null, in which case nothing is shown.
        this@ActiveCampaignsFragment.themeAndMakeActivitySnackbar(CoreR.string.replicate_campaign_success,
            Snackbar.LENGTH_SHORT
        )?.show()
        // Opens the report for the outreach returned by the replicate call, that is, the new copy.
        OutreachCellOnClickNavigator.navigateToOutreachReport(
          outreach,
          requireParentFragment(),
          featureNavigator
        )
      }
    }
  }

}
