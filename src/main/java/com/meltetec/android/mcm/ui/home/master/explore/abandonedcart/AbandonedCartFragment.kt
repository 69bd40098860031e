/*
 * Shows a screen that offers to create an abandoned-cart automation, either opening it for review
 * or saving it as a draft. Each button logs analytics and calls the view model's createAutomation
 * with the store id, a go-to-detail flag and the entry point. The view model reports progress,
 * success or failure through the resource view built by createAutomationResourceView. On success
 * it posts an AbandonedCartDrafted event to the shared event view model and pops back. onCreate
 * must bind arguments and inject dependencies before anything reads entryPoint, storeId or
 * viewModel.
 */
package com.meltetec.android.mcm.ui.home.master.explore.abandonedcart

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.Recommendation
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.RecommendationSource
import com.meltetec.android.mcm.data.events.AbandonedCartDrafted
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.R as HomeR
import com.meltetec.android.mcm.ui.home.databinding.FragmentAbandonedCartBinding
import com.meltetec.android.mcm.ui.home.master.explore.abandonedcart.AbandonedCartViewModel.CreateAutomationActionUiItem
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding

import javax.inject.Inject

class AbandonedCartFragment : BaseFragment() {
    val binding: FragmentAbandonedCartBinding by viewBinding(FragmentAbandonedCartBinding::inflate)

    /**
     * Filled by the bind call in onCreate, so it can't be read before that call.
     */
    @Argument lateinit var storeId: String
    @Argument lateinit var entryPoint: MarketingTipsEntryPoint

    @Inject lateinit var customTabsManager: CustomTabsManager
    @Inject lateinit var feedbackCriteria: FeedbackPromptCriteria
    @Inject lateinit var navigator: FeatureNavigator
    /**
     * The injected instance is replaced in onCreate by the one ViewModelFactory returns for this
     * fragment, and the rest of the fragment uses that replacement.
     */
    @Inject lateinit var viewModel: AbandonedCartViewModel

    /**
     * Created in onViewCreated and used only by the resource view's showProgress.
     */
    private lateinit var progressDialog: OneShotProgressDialog
    /**
     * Sent only with suggestedActionLaunched, for review clicks from a suggested-action entry
     * point.
     */
    private val analyticsType = "abandoned-cart-automation"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first because the analytics below and every click handler read entryPoint and
        // storeId.
        AbandonedCartFragment_Arguments.bind(this)
        AbandonedCartComponent.INITIALIZER.invoke(this).inject(this)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        // Open events are logged only on first creation, so a restore from saved state doesn't
        // count the screen as opened again.
        if (savedInstanceState == null) {
            Analytics.abandonedCartOpened(entryPoint.analyticsSource())
            // Only NOTIFICATION and HOMEPAGE log a recommendation open; other entry points,
            // including EXPLORE, log just abandonedCartOpened.
            when (entryPoint) {
                MarketingTipsEntryPoint.NOTIFICATION ->
                    Analytics.recommendationOpened(Recommendation.ABANDONED_CART, RecommendationSource.NOTIFICATION)
                MarketingTipsEntryPoint.HOMEPAGE ->
                    Analytics.recommendationOpened(Recommendation.ABANDONED_CART, RecommendationSource.HOME)
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarSetupUtils.setupToolbar(this, binding.abandonedCartToolbar, "", R.drawable.close)
        setHasOptionsMenu(true)

        // Review passes true as goToDetailScreen, which travels through the ui item into the
        // drafted event.
        RxView.clicks(binding.abandonedCartReviewButton).subscribe {
            if (entryPoint.isSuggestedAction()) {
                Analytics.suggestedActionLaunched(
                    entryPoint.analyticsSource(),
                    analyticsType
                )
            }
            Analytics.abandonedCartCreated("Review", entryPoint.analyticsSource())
            viewModel.createAutomation(storeId, true, entryPoint)
            // Completion is logged on the click, before the request succeeds or fails.
            markRecommendationCompleted()
        }

        // Save draft passes false, so the drafted event tells the receiver not to open the detail
        // screen.
        RxView.clicks(binding.abandonedCartSaveDraftButton).subscribe {
            Analytics.abandonedCartCreated("Draft", entryPoint.analyticsSource())
            viewModel.createAutomation(storeId, false, entryPoint)
            markRecommendationCompleted()
        }

        progressDialog = OneShotProgressDialog(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_marketing_tips, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.learn_more -> {
                // Opens the help page through the custom tabs manager and returns true to consume
                // the menu click.
                customTabsManager.launchUrl(context, "https://help.example/mobile/app-for-android/create-an-abandoned-cart-email-on-android")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // The service stays bound only while the fragment is started; onStop unbinds it.
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    /**
     * Passed to automationData by the view model's attachLiveData, so each posted Resource state
     * reaches one of these callbacks.
     */
    fun createAutomationResourceView(): SnackbarResourceView<CreateAutomationActionUiItem> {
        return object : SnackbarResourceView<CreateAutomationActionUiItem>() {
            override fun snackbarAnchor(): ViewGroup {
                return binding.abandonedCartRoot
            }

            override fun showProgress(show: Boolean) {
                if (show) {
                    // The dialog stays up from the progress state until the success or failure
                    // state calls showProgress(false).
                    progressDialog.display(HomeR.string.abandoned_cart_progress)
                } else {
                    progressDialog.dismiss()
                }
            }

            override fun showData(uiItem: CreateAutomationActionUiItem) {
                // A created automation counts as a trigger action for the feedback prompt.
                feedbackCriteria.onTriggerActionOccurred()
                // The event carries the flag, workflow id, email and store id so the screen that
                // receives it can decide whether to open the automation detail.
                AbandonedCartDrafted(uiItem.goToDetailScreen(), uiItem.workflowId(), uiItem.email(), storeId).let {
                    getEventViewModel(this@AbandonedCartFragment).abandonedCartDraftedLiveData.value = it
                }

                navigator.popToTargetFragmentOrRoot(this@AbandonedCartFragment)
            }

            override fun showError(throwable: Throwable) {
                // Logs the failure, then lets the base class show the snackbar with errorText on
                // abandonedCartRoot.
                Analytics.abandonedCartCreationFailure(entryPoint.analyticsSource())
                super.showError(throwable)
            }

            override fun errorText(): String {
                return getString(HomeR.string.abandoned_cart_error)
            }
        }
    }

    /**
     * Maps the entry point to a recommendation source; unlisted entry points log nothing. Unlike
     * onCreate, EXPLORE is included.
     */
    fun markRecommendationCompleted() {
        when (entryPoint) {
            MarketingTipsEntryPoint.NOTIFICATION ->
                Analytics.recommendationCompleted(Recommendation.ABANDONED_CART, RecommendationSource.NOTIFICATION)

            MarketingTipsEntryPoint.HOMEPAGE ->
                Analytics.recommendationCompleted(Recommendation.ABANDONED_CART, RecommendationSource.HOME)

            MarketingTipsEntryPoint.EXPLORE ->
                Analytics.recommendationCompleted(Recommendation.ABANDONED_CART, RecommendationSource.EXPLORE)

            else -> {}
        }
    }

    companion object
}
