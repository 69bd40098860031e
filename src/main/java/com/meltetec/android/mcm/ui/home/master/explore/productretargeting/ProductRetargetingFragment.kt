/*
 * Shows the product retargeting screen and turns its two buttons into automation requests on
 * ProductRetargetingViewModel. The review button passes true for goToDetailScreen and the draft
 * button passes false. onCreate must bind arguments and inject dependencies before anything reads
 * entryPoint or viewModel, and it logs opening analytics only on a fresh start. The
 * SnackbarResourceView built by createAutomationResourceView shows the progress dialog created in
 * onViewCreated. On success it publishes a ProductRetargetingDrafted event to the shared event
 * view model before popping navigation. The custom tabs service is bound in onStart and unbound in
 * onStop so the learn-more menu item can open its page.
 */
package com.meltetec.android.mcm.ui.home.master.explore.productretargeting

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.data.events.ProductRetargetingDrafted
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.R.string
import com.meltetec.android.mcm.ui.home.databinding.FragmentProductRetargetingBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import javax.inject.Inject

class ProductRetargetingFragment : BaseFragment() {

  val binding by viewBinding(FragmentProductRetargetingBinding::inflate)
  @Inject lateinit var viewModel: ProductRetargetingViewModel
  @Inject lateinit var customTabsManager: CustomTabsManager
  @Inject lateinit var navigator: FeatureNavigator
  @Inject lateinit var feedbackCriteria: FeedbackPromptCriteria

  /**
   * Filled by ProductRetargetingFragment_Arguments.bind in onCreate; because the property is
   * lateinit, reading it earlier throws.
   */
  @Argument lateinit var storeId: String
  @Argument @ParcelableArgument lateinit var entryPoint: MarketingTipsEntryPoint

  /**
   * Created in onViewCreated; showProgress in the resource view uses it, so that view must not
   * show progress before this fragment's view exists.
   */
  internal lateinit var progressDialog: OneShotProgressDialog

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Arguments are bound first because the analytics below and every click handler read
    // entryPoint and storeId.
    ProductRetargetingFragment_Arguments.bind(this)
    ProductRetargetingComponent.INITIALIZER(this).inject(this)
    // The injected instance goes to the factory and the field is reassigned to whatever it
    // returns, so all later calls use that returned view model.
    viewModel = ViewModelFactory.createAndAttachToFragment<ProductRetargetingViewModel>(
        this, viewModel)

    // A null bundle means a first creation, so recreating from saved state does not log the opened
    // events a second time.
    if (savedInstanceState == null) {
      Analytics.productRetargetingOpened(entryPoint.analyticsSource())
      // Only HOMEPAGE and NOTIFICATION log recommendationOpened; EXPLORE and any other entry point
      // log nothing here.
      when (entryPoint) {
        MarketingTipsEntryPoint.HOMEPAGE -> Analytics.recommendationOpened(
            BaseGeneratedAnalytics.Recommendation.PRODUCT_RETARGETING,
            BaseGeneratedAnalytics.RecommendationSource.HOME)
        MarketingTipsEntryPoint.NOTIFICATION -> Analytics.recommendationOpened(
            BaseGeneratedAnalytics.Recommendation.PRODUCT_RETARGETING,
            BaseGeneratedAnalytics.RecommendationSource.NOTIFICATION)
        else -> {
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val toolbar = binding.toolbarPRE
    ToolbarSetupUtils.setupToolbar(this, toolbar, "", R.drawable.close)
    setHasOptionsMenu(true)

    RxView.clicks(binding.reviewButton)
        .subscribe {
          if (entryPoint.isSuggestedAction()) {
            Analytics.suggestedActionLaunched(entryPoint.analyticsSource(),
                "product-retargeting-automation")
          }
          Analytics.productRetargetingCreated("Review", entryPoint.analyticsSource())
          // Passing true ends up as goToDetailScreen in the ui item and in the
          // ProductRetargetingDrafted event; the draft button passes false.
          viewModel.createAutomation(storeId, true, entryPoint)
          // Completion is logged on the click itself, before the request's result is known.
          markRecommendationCompleted()
        }

    RxView.clicks(binding.saveDraftButton)
        .subscribe {
          Analytics.productRetargetingCreated("Draft", entryPoint.analyticsSource())
          viewModel.createAutomation(storeId, false, entryPoint)
          markRecommendationCompleted()
        }

    progressDialog = OneShotProgressDialog(context)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_marketing_tips, menu)
  }

  /**
   * Only learn_more is handled here, returning true; every other item falls back to the base
   * class.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    R.id.learn_more -> {
      customTabsManager.launchUrl(context,
          "https://kb.vendor.example/mobile/app-for-android/create-product-retargeting-email-android")
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun onStart() {
    super.onStart()
    customTabsManager.bindCustomTabsService(activity)
  }

  override fun onStop() {
    super.onStop()
    customTabsManager.unbindCustomTabsService(activity)
  }

  fun createAutomationResourceView() =
      object : SnackbarResourceView<ProductRetargetingViewModel.CreateAutomationActionUiItem>() {

        override fun snackbarAnchor(): ViewGroup = binding.rootView

        override fun showProgress(show: Boolean) {
          if (show) {
            progressDialog.display(string.product_retargeting_progress)
          } else {
            progressDialog.dismiss()
          }
        }

        // On success the feedback trigger is counted, then the event carrying the workflow id,
        // email, storeId and review/draft flag is posted, and only after that is this fragment
        // popped.
        override fun showData(uiItem: ProductRetargetingViewModel.CreateAutomationActionUiItem) {
          feedbackCriteria.onTriggerActionOccurred()
          getEventViewModel(this@ProductRetargetingFragment)
              .productRetargetingDraftedLiveData.value =
              ProductRetargetingDrafted(
                  uiItem.goToDetailScreen,
                  uiItem.workflowId,
                  uiItem.email,
                  storeId)
          navigator.popToTargetFragmentOrRoot(this@ProductRetargetingFragment)
        }

        // Logs the failure with the entry point's analytics source before the base class handles
        // the error.
        override fun showError(throwable: Throwable) {
          Analytics.productRetargetingCreationFailure(entryPoint.analyticsSource())
          super.showError(throwable)
        }

        override fun errorText() = getString(string.product_retargeting_error)
      }

  /**
   * EXPLORE is reported here as well; any other entry point does nothing.
   */
  fun markRecommendationCompleted() = when (entryPoint) {
    MarketingTipsEntryPoint.HOMEPAGE -> Analytics.recommendationCompleted(
        BaseGeneratedAnalytics.Recommendation.PRODUCT_RETARGETING,
        BaseGeneratedAnalytics.RecommendationSource.HOME)
    MarketingTipsEntryPoint.NOTIFICATION -> Analytics.recommendationCompleted(
        BaseGeneratedAnalytics.Recommendation.PRODUCT_RETARGETING,
        BaseGeneratedAnalytics.RecommendationSource.NOTIFICATION)
    MarketingTipsEntryPoint.EXPLORE -> Analytics.recommendationCompleted(
        BaseGeneratedAnalytics.Recommendation.PRODUCT_RETARGETING,
        BaseGeneratedAnalytics.RecommendationSource.EXPLORE)
    else -> {
    }
  }

  companion object
}
