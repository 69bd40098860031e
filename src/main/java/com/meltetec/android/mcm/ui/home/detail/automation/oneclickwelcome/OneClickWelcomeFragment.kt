/*
 * Shows a screen offering a one-click welcome-email automation for one list, logs analytics tied
 * to the entry point, and lets the user either save a draft or start a flow. Arguments are bound
 * and dependencies injected in onCreate before the view model's first load. Two resource views are
 * exposed: the brand view fills brandLogo and gates the Get Started button, and the creation view
 * shows progress, publishes a drafted event and pops navigation on success. When no logo is known,
 * Get Started detours to the logo manager, and logo-change events subscribed on restart then
 * create the automation.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.oneclickwelcome

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.jakewharton.rxbinding2.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.GlobalAppPrefs
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.Brand
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.automationdetail.R as AutomationDetailR
import com.meltetec.android.mcm.automationdetail.databinding.FragmentOneClickWelcomeBinding
import com.meltetec.android.mcm.data.events.OneClickWelcomeDrafted
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.LogoManagerEntryPoint
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.NewUrlUtil
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding

import javax.inject.Inject

class OneClickWelcomeFragment : BaseFragment() {
    val binding by viewBinding(FragmentOneClickWelcomeBinding::inflate)

    @Argument
    lateinit var listId: String

    @Argument
    lateinit var entryPoint: MarketingTipsEntryPoint

    @Inject
    lateinit var viewModel: OneClickWelcomeViewModel

    @Inject
    lateinit var currentAccount: MCMAccount

    @Inject
    lateinit var globalAppPrefs: MCPreference<GlobalAppPrefs>

    @Inject
    lateinit var navigator: FeatureNavigator

    @Inject
    lateinit var customTabsManager: CustomTabsManager

    @Inject
    lateinit var feedbackCriteria: FeedbackPromptCriteria

    /**
     * Created in onViewCreated, so the creation resource view's showProgress needs the view to
     * exist first.
     */
    private lateinit var progressDialog: OneShotProgressDialog

    /**
     * Stays null until the brand resource view delivers data, and also when brand loading fails;
     * null sends Get Started to the logo manager and makes Save Draft report no logo.
     */
    private var brandLogo: Brand? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be bound before anything reads listId or entryPoint, including the
        // analytics calls below.
        OneClickWelcomeFragment_Arguments.bind(this)
        OneClickWelcomeComponent.INITIALIZER(this).inject(this)
        // Replaces the injected instance with the one the factory returns attached to this
        // fragment; initialLoad then runs on every onCreate, rotation included.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad()
        if (savedInstanceState == null) {
            // Only track for the screen the first time it is created, not if the app is rotated.
            Analytics.oneClickWelcomeOpened(entryPoint.analyticsSource())

            // Other entry points log only the opened event here, with no matching
            // recommendation-opened event.
            when (entryPoint) {
                MarketingTipsEntryPoint.LIST_DETAILS ->
                    Analytics.recommendationOpened(BaseGeneratedAnalytics.Recommendation.WELCOME_EMAIL,
                        BaseGeneratedAnalytics.RecommendationSource.AUDIENCE)
                MarketingTipsEntryPoint.HOMEPAGE ->
                    Analytics.recommendationOpened(BaseGeneratedAnalytics.Recommendation.WELCOME_EMAIL,
                        BaseGeneratedAnalytics.RecommendationSource.HOME)
                MarketingTipsEntryPoint.NOTIFICATION ->
                    Analytics.recommendationOpened(BaseGeneratedAnalytics.Recommendation.WELCOME_EMAIL,
                        BaseGeneratedAnalytics.RecommendationSource.NOTIFICATION)
                else -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Empty title with a close icon as the navigation button.
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, "", R.drawable.close)
        setupHeaders()

        setHasOptionsMenu(true)

        // Both buttons forward clicks to the public handlers below, which hold the actual logic.
        RxView.clicks(binding.saveDraftButton)
            .subscribe { onClickSaveDraft() }

        RxView.clicks(binding.getStartedButton)
            .subscribe { onClickGetStarted() }

        // Any creation progress shown before this line would hit an uninitialised dialog.
        progressDialog = OneShotProgressDialog(context)

        // It's displayed, so we've seen it and have acknowledged it
        markFeatureAsSeen()
    }

    /**
     * On each restart, every logo-changed event creates the automation for review and opens its
     * details, reporting logoHasBeenSet as false.
     */
    override fun onRestart() {
        super.onRestart()

        subscribeToEvents(getEventViewModel().logoChangedLiveData) {
            createAutomation("Review", goToDetails = true, logoHasBeenSet = false)
        }
    }

    /**
     * Saves without opening details and never detours to the logo manager, whatever the logo
     * state.
     */
    fun onClickSaveDraft() {
        createAutomation("Draft", goToDetails = false, logoHasBeenSet = brandLogo != null)
    }

    fun onClickGetStarted() {
        // Suggested-action analytics are logged only for entry points that report themselves as
        // suggested actions.
        if (entryPoint.isSuggestedAction()) {
            Analytics.suggestedActionLaunched(entryPoint.analyticsSource(),
                "automated-welcome-email")
        }
        if (brandLogo == null) {
            // The brand resource view doesn't listen for errors, so we'll allow the user to proceed
            // through the flow if we don't know whether they've set a logo or not.
            Analytics.recommendationPresented(BaseGeneratedAnalytics.Recommendation.SET_LOGO,
                BaseGeneratedAnalytics.RecommendationSource.WELCOME_EMAIL_FLOW)
            navigateToLogoManager()
        } else {
            // A known logo skips the logo manager and creates the automation straight away,
            // opening its details afterwards.
            createAutomation("Review", goToDetails = true, logoHasBeenSet = true)
        }
    }

    /**
     * The action string is only an analytics label; the view model receives listId, two nulls,
     * goToDetails and entryPoint, and the completion events below are logged as soon as the
     * request is issued, whatever its outcome.
     */
    fun createAutomation(action: String, goToDetails: Boolean, logoHasBeenSet: Boolean) {
        Analytics.oneClickWelcomeCreated(action, entryPoint.analyticsSource(), logoHasBeenSet)
        viewModel.createAutomation(listId, null, null, goToDetails, entryPoint)

        when (entryPoint) {
            MarketingTipsEntryPoint.LIST_DETAILS ->
                Analytics.recommendationCompleted(BaseGeneratedAnalytics.Recommendation.WELCOME_EMAIL,
                    BaseGeneratedAnalytics.RecommendationSource.AUDIENCE)
            MarketingTipsEntryPoint.HOMEPAGE ->
                Analytics.recommendationCompleted(BaseGeneratedAnalytics.Recommendation.WELCOME_EMAIL,
                    BaseGeneratedAnalytics.RecommendationSource.HOME)
            MarketingTipsEntryPoint.NOTIFICATION ->
                Analytics.recommendationCompleted(BaseGeneratedAnalytics.Recommendation.WELCOME_EMAIL,
                    BaseGeneratedAnalytics.RecommendationSource.NOTIFICATION)
            // This branch also covers EXPLORE, unlike the opened events logged in onCreate.
            MarketingTipsEntryPoint.EXPLORE ->
                Analytics.recommendationCompleted(BaseGeneratedAnalytics.Recommendation.WELCOME_EMAIL,
                    BaseGeneratedAnalytics.RecommendationSource.EXPLORE)
            else -> Unit
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_marketing_tips, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.learn_more -> {
                // The formatter fills the %s in the help URL using the context; returning true
                // marks the menu item as handled.
                val url = NewUrlUtil.kbUrlLanguageFormatter(requireContext(),
                    "https://kb.example/%s/help/create-automated-welcome-emails-mobile/"
                )
                customTabsManager.launchUrl(
                    context,
                    url
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Bound on start and unbound on stop, so the custom tabs service is held only while the
        // fragment is visible.
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    fun setupHeaders() {
        // Picks the e-commerce or non-e-commerce subheader text from the current account.
        val isEcommerceAccount = currentAccount.isEcommerceAccount

        binding.subheaderTextView.text = getString(
            if (isEcommerceAccount) AutomationDetailR.string.one_click_welcome_subheader_ecomm
            else AutomationDetailR.string.one_click_welcome_subheader_non_ecomm)
    }

    fun markFeatureAsSeen() {
        // Read-modify-write: the whole preferences object is fetched, one flag is set, and the
        // object is stored back.
        val importantDatesPrefs = globalAppPrefs.get()
        importantDatesPrefs.hasSeenOneClickWelcomeAutomation = true
        globalAppPrefs.set(importantDatesPrefs)
    }

    fun getBrandResourceView(): ResourceView<Brand> = object : ResourceView<Brand> {
        override fun showProgress(active: Boolean) {
            // Disabling Get Started during the brand load stops the user from choosing the logo
            // route before brandLogo is known.
            binding.getStartedButton.setEnabled(!active)
        }

        override fun showData(data: Brand?) {
            // A null result keeps the logo-manager route for Get Started.
            brandLogo = data
        }

        // On error brandLogo stays as it was, normally null, so Get Started still works but leads
        // to the logo manager.
        override fun showError(errorTitle: Brand?, t: Throwable?) {
            // no-op, leave the get started button enabled
        }

        override fun hideError() {
            // no-op
        }
    }

    fun navigateToLogoManager() =
        navigator.goToLogoManager(this, LogoManagerEntryPoint.ONE_CLICK_WELCOME)

    fun createAutomationResourceView():
            SnackbarResourceView<CreateOneClickWelcomeUiItem> = object :
        SnackbarResourceView<CreateOneClickWelcomeUiItem>() {

        override fun showProgress(active: Boolean) {
            if (active) {
                // Shows the one-click-welcome progress message while creation runs and dismisses
                // it when creation ends.
                progressDialog.display(AutomationDetailR.string.one_click_welcome_progress)
            } else {
                progressDialog.dismiss()
            }
        }

        override fun showData(uiItem: CreateOneClickWelcomeUiItem) {
            // A successful creation counts as a feedback trigger, then the drafted event carries
            // goToDetails, the workflow id and the email to whoever observes it.
            feedbackCriteria.onTriggerActionOccurred()
            getEventViewModel().oneClickWelcomeDraftedLiveData.value = OneClickWelcomeDrafted(
                openDetails = uiItem.goToDetails,
                workflowId = uiItem.workflowId,
                email = uiItem.email
            )
            // Pops back to the fragment's target or to the root, so the event above is posted
            // before the screen leaves.
            navigator.popToTargetFragmentOrRoot(this@OneClickWelcomeFragment)
        }

        override fun showError(t: Throwable?) {
            // Logs the failure with the entry point's source, then the base class shows the
            // snackbar using errorText and snackbarAnchor.
            Analytics.oneClickWelcomeCreationFailure(entryPoint.analyticsSource())
            super.showError(t)
        }

        override fun errorText() = getString(AutomationDetailR.string.one_click_welcome_error)

        override fun snackbarAnchor() = binding.containerParent
    }

    companion object
}
