/*
 * Runs the account home screen and renders whatever the view model pushes through the two
 * ResourceView objects. onCreate injects dependencies and starts the first load. onViewCreated
 * wires the toolbar, quick actions, time toggle, proxy switch and click subjects. showData either
 * shows an audience empty state or fills the all-time stats, a grid of time-slot cells sized to
 * the metric list, and the completed and ongoing outreach lists. The time toggle and the switch
 * both re-render the grid through updateTimeSlotStats, which needs setupTimeSlotStats to have
 * built one cell per metric first. Section-order preference changes move section views into
 * numbered containers.
 */
package com.meltetec.android.mcm.homepage

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.RxView
import com.meltetec.android.mcm.GlobalAppPrefs
import com.meltetec.android.mcm.R as McmR
import com.meltetec.android.mcm.account.AccountAppPrefs
import com.meltetec.android.mcm.account.AccountAuthHelper
import com.meltetec.android.mcm.account.AccountPrefsHelper
import com.meltetec.android.mcm.account.UserPlanFeaturePolicies
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.retrofit.asGenericErrorResponse
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.homepage.Metric
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.data.store.homepage.HomeScreenSection
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.homepage.carousel.CarouselCta
import com.meltetec.android.mcm.homepage.carousel.CarouselDestination
import com.meltetec.android.mcm.homepage.carousel.CarouselItem
import com.meltetec.android.mcm.homepage.carousel.CarouselView
import com.meltetec.android.mcm.homepage.customizehomescreen.data.toHomeScreenSectionOfLocalModule
import com.meltetec.android.mcm.homepage.customizehomescreen.ui.CustomizeCell
import com.meltetec.android.mcm.homepage.customizehomescreen.ui.showAsBottomSheet
import com.meltetec.android.mcm.homepage.databinding.FragmentHomepageBinding
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint
import com.meltetec.android.mcm.popup.PopupManager
import com.meltetec.android.mcm.popup.PopupTriggerLocation
import com.meltetec.android.mcm.ui.getProxyExcludedValueForTimeType
import com.meltetec.android.mcm.ui.getValueForTimeType
import com.meltetec.android.mcm.ui.bottomsheets.TooltipBottomSheetFragment_Arguments
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.customview.ErrantStateView
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.CollapsingToolbarDelegate
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.styleContactsString
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.mcm.util.extensions.isInDesiredOrientation
import com.meltetec.android.uicomponents.R as UiR
import com.meltetec.android.uicomponents.buttons.MCButton
import com.meltetec.android.uicomponents.cells.featurecells.HomepageOutreachCell
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView
import com.meltetec.android.uicomponents.compose.R as ComposeR
import com.meltetec.android.uicomponents.compose.widget.AddContactQuickAction
import com.meltetec.android.uicomponents.compose.widget.AddContentQuickAction
import com.meltetec.android.uicomponents.compose.widget.CreateEmailQuickAction
import com.meltetec.android.uicomponents.compose.widget.QuickActionsView
import com.meltetec.android.uicomponents.feature.homepage.TimeToggleView
import com.meltetec.android.uicomponents.helperviews.VerticalStatView
import com.meltetec.android.uicomponents.utils.themeAndMakeActivitySnackbar
import com.meltetec.compose.arch.setThemedContent
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.launch
import rx.Subscription

/**
 * The fields below belong to the fragment instance, so they outlive each view. The view-bound
 * subscriptions made in onViewCreated are rebuilt for every new view.
 */
class HomepageFragment : BaseFragment() {

    @Inject
    lateinit var mcmAnalytics: McmAnalytics

    /**
     * The injected instance is replaced in onCreate by the one ViewModelFactory attaches to this
     * fragment, and all later calls go to that attached instance.
     */
    @Inject
    lateinit var homepageViewModel: HomepageViewModel

    @Inject
    lateinit var currentAccount: MCMAccount

    @Inject
    lateinit var popupManager: PopupManager

    @Inject
    lateinit var globalAppPrefs: MCPreference<GlobalAppPrefs>

    @Inject
    lateinit var userPlanFeaturePolicies: UserPlanFeaturePolicies

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Inject
    lateinit var qualtricsSurveyBroker: QualtricsSurveyBroker

    @Inject
    lateinit var accountAuthHelper: AccountAuthHelper

    @Inject
    lateinit var accountPrefsHelper: AccountPrefsHelper

    @Inject
    lateinit var accountPreference: MCPreference<AccountAppPrefs>

    @Inject
    lateinit var flagManager: FlagManager


    /**
     * Set from the homepage data at the start of showData. The all-time and grid formatting both
     * read it, so formatting stats before the first showData would throw.
     */
    lateinit var currencyCode: String

    /**
     * Holds the footer-button subscription of the general errant view. updateErrantStateView
     * unsubscribes it before creating a new one, so repeated renders never stack click handlers.
     */
    private var emptyStateSubscription: Subscription? = null
    /**
     * The same cancel-then-replace handling, applied to the recently-completed errant view's
     * footer button.
     */
    private var recentlyCompletedErrantViewSubscription: Subscription? = null
    /**
     * The last metric list received in showData. Toggle and switch events that arrive before any
     * data iterate this empty list and change nothing.
     */
    private var timeSlotStats: List<Metric> = emptyList()
    /**
     * Stays ONE_WEEK only until onViewCreated copies the period saved in the account preferences.
     */
    private var timePeriod: TimeToggleView.TimePeriod = TimeToggleView.TimePeriod.ONE_WEEK

    /**
     * Cells and composables only emit into these subjects. The handling lives in subscriptions
     * made in onViewCreated, which are bound until the view is destroyed.
     */
    private val outreachOnClickPublishSubject = PublishSubject.create<Outreach>()
    private val carouselItemClick = PublishSubject.create<CarouselCta>()
    private val carouselItemDismiss = PublishSubject.create<CarouselItem>()

    /**
     * Unit events from the customize cell and from the save button of the customize bottom sheet.
     */
    private val customizeButtonClick = PublishSubject.create<Unit>()
    private val customizeSaveButtonClick = PublishSubject.create<Unit>()

    private val binding by viewBinding(FragmentHomepageBinding::inflate)
    /**
     * Created in onViewCreated. replicateResourceView.showProgress depends on it, so replication
     * progress must not be reported before a view exists.
     */
    private lateinit var oneShotProgressDialog: OneShotProgressDialog

    @Inject
    lateinit var numberFormatter: NumberFormatter

    /**
     * Removes each listed key from the default SharedPreferences. Removing a key that is absent
     * leaves the preferences unchanged, so running this on every onCreate is harmless.
     */
    fun removeOldPrefs() {
        val accountAppPrefsNamesToDelete = listOf(
            "localization_promo_is_enabled"
        )
        val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity().application)
        accountAppPrefsNamesToDelete.forEach {
            defaultPreferences!!.edit().apply {
                remove(it).apply()
                apply()
            }
        }
    }

    /**
     * Order matters: injection must come first because the view model swap, initialLoad and
     * removeOldPrefs all read injected fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        HomepageComponent.INITIALIZER
            .invoke(this)
            .inject(this)

        homepageViewModel = ViewModelFactory.createAndAttachToFragment(this, homepageViewModel)
        // Starts loading before any view exists. Results are delivered later through the resource
        // views.
        homepageViewModel.initialLoad()

        removeOldPrefs()
    }

    /**
     * CheckResult is suppressed because the subscriptions to the time toggle and the activity
     * button clicks are not kept.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        oneShotProgressDialog = OneShotProgressDialog(context)

        binding.run {
            ToolbarSetupUtils.setupToolbar(this@HomepageFragment, toolbar, null, false)
            // The collapsing title shows the injected account's name, and the delegate then
            // configures collapse behaviour on the same toolbar and app bar.
            collapsingToolbar.title = currentAccount.accountName()
            CollapsingToolbarDelegate(
                requireContext(),
                collapsingToolbar,
                appBarLayout
            ).setupCollapsingToolbarLayout()

            setupAccountLabel()

            // Pull-to-refresh only asks for a refetch. The spinner is stopped later through
            // homepageResourceView.showProgress(false).
            swipeRefresh.setOnRefreshListener { homepageViewModel.fetchHomepageData() }

            // Each quick action is paired with a role permission, and the filter keeps only the
            // permitted composables. For example, a role that can create campaigns and add
            // subscribers but cannot view the content manager gets two actions: email and contact.
            val quickActions = listOf<Pair<@Composable () -> Unit, Boolean>>(
                Pair({
                    CreateEmailQuickAction {
                        mcmAnalytics.logDynamicEvent(
                            McmEcsEvent.HomeCreateEmailTapped
                        )
                        featureNavigator.goToNuniSelectCampaignTemplate(
                            this@HomepageFragment,
                            "quick_actions"
                        )
                    }
                }, currentAccount.role().canCreateCampaigns()),
                Pair({
                    AddContactQuickAction {
                        mcmAnalytics.logDynamicEvent(McmEcsEvent.HomeAddContactTapped)
                        featureNavigator.goToAddContact(this@HomepageFragment, null)
                    }
                }, currentAccount.role().canAddSubscriber()),
                Pair({
                    AddContentQuickAction {
                        mcmAnalytics.logDynamicEvent(McmEcsEvent.HomeAddContentTapped)
                        featureNavigator.goToContentStudio(
                            this@HomepageFragment,
                            FileUploadEntryPoint.HOMEPAGE_QUICK_ACTIONS,
                            isSelectingFileForResult = false
                        )
                    }
                }, currentAccount.role().canViewContentManager())
            )
            val allowedQuickActions = quickActions.filter { it.second }.map { it.first }

            // The row appears only when the flag is on and at least one action survived the
            // filter; otherwise it is GONE, so no empty row is drawn.
            if (flagManager.getBoolean(FeatureFlags.QUICK_ACTIONS_ON_HOME) &&
                allowedQuickActions.isNotEmpty()
            ) {
                quickActionsView.visibility = View.VISIBLE
                quickActionsView.setContent {
                    QuickActionsView(allowedQuickActions)
                }
            } else {
                quickActionsView.visibility = View.GONE
            }

            // Inside this block, plain timePeriod is the preferences object's field and the
            // qualified name is the fragment's. The same preferences object is mutated and saved
            // again on every toggle.
            with(accountPreference.get()) {
                this@HomepageFragment.timePeriod = this.timePeriod
                timeToggleView.setCurrentTimePeriod(this@HomepageFragment.timePeriod)
                // Each change is logged, stored on the fragment, persisted, and then the grid is
                // redrawn using the current switch state.
                timeToggleView.OnTimeChanged().subscribe { newTimePeriod ->
                    logTimeFrameAnalytics(newTimePeriod)
                    this@HomepageFragment.timePeriod = newTimePeriod
                    this.timePeriod = newTimePeriod
                    accountPreference.set(this)
                    updateTimeSlotStats(showProxyExcludedValues())
                }
            }

            RxView.clicks(activityButton).subscribe {
                Analytics.viewAllActivityTapped()
                // All navigation from this screen goes through the parent fragment, so this
                // fragment must be hosted inside another fragment.
                featureNavigator.goToHomepageActivity(requireParentFragment())
            }

            viewAllCompletedButton.setOnClickListener {
                Analytics.viewAllRecentlyCompletedTapped()
                featureNavigator.goToCompletedCampaignsFragment(requireParentFragment())
            }

            viewAllOngoingButton.setOnClickListener {
                Analytics.viewAllOngoingTapped()
                featureNavigator.goToOngoingCampaignsFragment(requireParentFragment())
            }

            excludeMppOpensText.setOnClickListener {
                showAppleMppTooltip()
            }

            // Redraws only when grid cells exist, that is after data has arrived. Before that,
            // showData reads the switch itself through showProxyExcludedValues, so the earlier
            // choice still applies.
            excludeMppOpensSwitch.setOnCheckedChangeListener { _, excludeMppOpens ->
                if (variableStatsGrid.childCount > 0) {
                    updateTimeSlotStats(excludeMppOpens)
                    mcmAnalytics.logDynamicEvent(McmEcsEvent.HomeExcludeProxyOpensToggled(excludeMppOpens))
                }
            }

            // Loads the saved section order before opening the sheet. Swaps go straight to the
            // view model, and the sheet's save button is routed through customizeSaveButtonClick
            // to updateNewHomepagePrefs.
            customizeButtonClick.compose(bindUntilDestroyView2()).subscribe {
                Analytics.homescreenCustomizeTapped()
                homepageViewModel.loadHomeScreenSectionOrder()
                this@HomepageFragment.showAsBottomSheet(
                    homepageViewModel.getCustomizeUIState(),
                    homepageViewModel::swapCustomizeSections,
                    onSaveClick = {
                        customizeSaveButtonClick.onNext(Unit)
                    }
                )
            }

            customizeSaveButtonClick.compose(bindUntilDestroyView2()).subscribe {
                homepageViewModel.updateNewHomepagePrefs()
            }

            outreachOnClickPublishSubject.compose(bindUntilDestroyView2()).subscribe { clickedOutreach ->
                OutreachCellOnClickNavigator.navigateToOutreachReport(
                    clickedOutreach,
                    requireParentFragment(),
                    featureNavigator
                )
            }

            carouselItemDismiss.compose(bindUntilDestroyView2()).subscribe {
                homepageViewModel.dismissCarouselItem(it)
            }

            // Maps the CTA's destination enum to a navigation action. Tab destinations switch
            // tabs, and the others open screens.
            carouselItemClick.compose(bindUntilDestroyView2()).subscribe { carouselCta ->
                when (carouselCta.action) {
                    CarouselDestination.AUDIENCE_TAB -> featureNavigator.tabToAudienceTab(requireParentFragment())
                    CarouselDestination.ANALYTICS_TAB -> featureNavigator.tabToAnalyticsTabIfRoleAllows(requireParentFragment())
                    CarouselDestination.CAMPAIGNS_TAB -> featureNavigator.tabToCampaignTab(requireParentFragment())
                    CarouselDestination.CONTENT_STUDIO -> featureNavigator.goToContentStudio(
                        requireParentFragment(),
                        FileUploadEntryPoint.HOME_CAROUSEL,
                        isSelectingFileForResult = false
                    )
                    CarouselDestination.FILE_IMPORT -> featureNavigator.goToFileImport(
                        requireParentFragment(),
                        currentAccount
                    )
                    // Opens the device locale settings with an implicit intent started from this
                    // fragment.
                    CarouselDestination.SYSTEM_SETTINGS -> {
                        requireContext().also { startActivity(ImplicitIntentHelper.deviceLocaleSettingsIntent(it)) }
                    }
                    CarouselDestination.CUSTOMIZABLE_HOME_SCREEN -> {
                        // Posting defers the scroll until pending layout has run;
                        // fullScroll(FOCUS_DOWN) then moves to the bottom of the scroll view.
                        binding.scrollview.post { binding.scrollview.fullScroll(View.FOCUS_DOWN) }
                    }
                    CarouselDestination.WEB -> {
                        (carouselCta.data["url"] as String?)?.let {
                            featureNavigator.goToWebviewFromSupport(
                                requireParentFragment(),
                                it,
                                allowLinkClicking = true,
                                title = getString(carouselCta.text)
                            )
                        }
                    }
                }
            }

            // Must run in onViewCreated because the observer is tied to viewLifecycleOwner.
            observeHomepagePreferencesChanges()

            // A maintenance dialog restored by the FragmentManager after recreation has no click
            // subscription, so it is re-bound here.
            checkForDialogRecreation()
        }
    }

    /**
     * Runs on every onResume in lifecycleScope, loading popups for the HOME trigger location and
     * showing them on the activity.
     */
    private fun showAnyPendingPopups() = lifecycleScope.launch {
        popupManager.loadPopupsAndShow(requireActivity(), PopupTriggerLocation.HOME)
    }

    /**
     * Converts the toggle period to the analytics filter enum. Any other period is reported
     * through throwExceptionOnDebug and logged as ONE_WEEK.
     */
    private fun logTimeFrameAnalytics(newTimePeriod: TimeToggleView.TimePeriod) {
        val timeFrameForLogging = when (newTimePeriod) {
            TimeToggleView.TimePeriod.ONE_WEEK -> BaseGeneratedAnalytics.HomeTimeFrameFilter.ONE_WEEK
            TimeToggleView.TimePeriod.ONE_MONTH -> BaseGeneratedAnalytics.HomeTimeFrameFilter.ONE_MONTH
            TimeToggleView.TimePeriod.THREE_MONTH -> BaseGeneratedAnalytics.HomeTimeFrameFilter.THREE_MONTH
            TimeToggleView.TimePeriod.ONE_YEAR -> BaseGeneratedAnalytics.HomeTimeFrameFilter.ONE_YEAR
            else -> {
                throwExceptionOnDebug(Exception("Unexpected time frame"))
                BaseGeneratedAnalytics.HomeTimeFrameFilter.ONE_WEEK
            }
        }
        Analytics.homeTimeFrameFilterTapped(timeFrameForLogging)
    }

    override fun onResume() {
        super.onResume()
        showAnyPendingPopups()
    }

    /**
     * Subscribes to three event LiveData streams. Any of those events triggers a refetch of the
     * homepage data.
     */
    override fun onRestart() {
        super.onRestart()
        subscribeToEvents(
            getEventViewModel().contactEditedLiveData,
            { onResultRequiringRefresh(it) }
        )

        subscribeToEvents(
            getEventViewModel().audienceCreatedLiveData,
            { onResultRequiringRefresh(it) }
        )

        subscribeToEvents(
            getEventViewModel().rtnoCampaignDraftedLiveData,
            { onResultRequiringRefresh(it) }
        )
    }

    /**
     * The event's contents are never read: any non-null value refetches, and null is ignored.
     */
    private fun <T> onResultRequiringRefresh(maybeEvent: T?) {
        maybeEvent?.let {
            homepageViewModel.fetchHomepageData()
        }
    }

    private fun setupAccountLabel() {
        binding.run {
            val maxScroll = 200
            appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
                (-verticalOffset / maxScroll.toFloat()).coerceAtMost(1f)
            }
        }
    }

    /**
     * The switch itself holds the only record of whether proxy-excluded values are shown.
     */
    private fun showProxyExcludedValues(): Boolean {
        return binding.excludeMppOpensSwitch.isChecked
    }

    /**
     * Callbacks the view model drives. Progress maps directly to the swipe-refresh spinner.
     */
    fun homepageResourceView(): ResourceView<HomepageUiItem> = object : ResourceView<HomepageUiItem> {
        override fun showProgress(show: Boolean) {
            binding.swipeRefresh.isRefreshing = show
        }

        override fun showData(data: HomepageUiItem) {
            val homepageData = data.homepageData
            // Assigned before any formatting so that every stat in this pass uses this data's
            // currency.
            currencyCode = homepageData.currencyCode

            // The audience empty state replaces all stats and lists. Otherwise the sections are
            // filled in order.
            if (data.shouldShowAudienceEmptyState()) {
                showEmptyState(data)
            } else {
                showSuccessState()

                // top row stats
                updateAllTimeStats(data)

                // variable grid stats
                timeSlotStats = homepageData.timeSlotStats()
                // The cells must exist before updateTimeSlotStats, which casts the grid child at
                // each metric index.
                setupTimeSlotStats(timeSlotStats)
                updateTimeSlotStats(showProxyExcludedValues())

                updateActivityButtonVisibility(data)

                // recently completed outreaches
                updateCompletedUI(data)

                // ongoing outreaches
                updateOngoingUI(data)
            }

            // Content is set on every showData, in both branches. It collects carouselViewState,
            // so it recomposes when carousel items change or are dismissed. The carousel shows
            // only when the view model state and the data both allow it.
            binding.homeCarousel.setThemedContent {
                val carouselViewState by homepageViewModel.carouselViewState.collectAsState()
                val showCarousel = carouselViewState.showCarousel && data.shouldHomepageDisplayCarousel()
                if (showCarousel) {
                    CarouselView(
                        items = carouselViewState.items,
                        onClick = { carouselCta -> carouselItemClick.onNext(carouselCta) },
                        onDismiss = { selectedItem -> carouselItemDismiss.onNext(selectedItem) }
                    )
                }
            }
        }

        // A maintenance HTTP error first opens the blocking dialog, using the server's title and
        // detail or generic strings when either is missing. Every error then shows the general
        // error state.
        override fun showError(data: HomepageUiItem?, e: Throwable) {
            if (e is RetrofitException.Http && e.isAccountUnderMaintenance()) {
                val errorBody = e.asGenericErrorResponse()

                val title = errorBody?.title
                    ?: getString(McmR.string.generic_error_message_title)
                val message = errorBody?.detail
                    ?: getString(McmR.string.generic_error_message)

                showAccountMaintenanceErrorDialog(title, message)
            }
            showErrorState()
        }

        override fun hideError() {}
    }

    /**
     * Drives campaign replication. A progress dialog shows while it runs; success shows a snackbar
     * and opens the new outreach's report. Errors use errorText, and snackbarAnchor gives the
     * layout they are anchored to.
     */
    fun replicateResourceView(): ResourceView<Outreach> = object : SnackbarResourceView<Outreach>() {
        override fun errorText(): String {
            return getString(McmR.string.replicate_campaign_error)
        }

        override fun showProgress(show: Boolean) {
            if (show) {
                oneShotProgressDialog.display(McmR.string.replicate_campaign_replicating)
            } else {
                oneShotProgressDialog.dismiss()
            }
        }

        override fun showData(newOutreach: Outreach) {
            // The snackbar builder can return null, and in that case nothing is shown.
            this@HomepageFragment.themeAndMakeActivitySnackbar(McmR.string.replicate_campaign_success,
                Snackbar.LENGTH_SHORT
            )?.show()
            OutreachCellOnClickNavigator.navigateToOutreachReport(
                newOutreach,
                requireParentFragment(),
                featureNavigator
            )
        }

        override fun snackbarAnchor(): ViewGroup {
            return binding.recentlyCompletedLinearLayout
        }
    }

    /**
     * The dialog cannot be cancelled, so the positive button is the only way out. Its click
     * subscription is attached before show.
     */
    private fun showAccountMaintenanceErrorDialog(title: String, message: String) {
        AlertDialogFragment.Builder()
            .setTitle(title)
            .setMessage(message)
            .setPositiveButtonResId(R.string.dialog_account_under_maintenance_button)
            .build()
            .also {
                subscribeToDialog(it)
                it.isCancelable = false
            }
            .show(parentFragmentManager, TAG_MAINTENANCE_ERROR_DIALOG)
    }

    /**
     * The positive click clears the account prefs, revokes authorization and starts the login
     * screen. The subscription is bound to the view, so a recreated view must bind again.
     */
    @SuppressLint("CheckResult")
    private fun subscribeToDialog(dialog: AlertDialogFragment) {
        dialog.positiveClicked().compose(bindUntilDestroyView2()).subscribe {
            accountPrefsHelper.clear(requireContext())
            accountAuthHelper.revokeAuthorization()
            startActivity(featureNavigator.intentForLoginFromLogout(requireContext()))
        }
    }

    /**
     * Only the tag lookup links a restored dialog to this fragment; any other fragment found under
     * the tag is ignored.
     */
    private fun checkForDialogRecreation() {
        val fragment = parentFragmentManager.findFragmentByTag(TAG_MAINTENANCE_ERROR_DIALOG)
        if (fragment is AlertDialogFragment) {
            subscribeToDialog(fragment)
        }
    }

    /**
     * Reconciles the grid's child count with the metric count and reuses existing cells. With 6
     * metrics and 4 cells, 2 cells are added. With 3 metrics and 5 cells, indexes 4 then 3 are
     * removed, from the end so the remaining indexes stay valid. Content is filled later.
     */
    private fun setupTimeSlotStats(timeSlotStats: List<Metric>) {
        val totalCells = timeSlotStats.size
        val currentCellCount = binding.variableStatsGrid.childCount
        if (totalCells > currentCellCount) { // new cells need added
            for (i in 0 until (totalCells - currentCellCount)) {
                val newView = VerticalStatView(requireContext(), displaySize = VerticalStatView.DisplaySize.MEDIUM).apply {
                    // Integer.MIN_VALUE is GridLayout.UNDEFINED, so the grid places cells
                    // automatically. A column weight of 1 with width 0 makes the cells in a row
                    // share its width equally.
                    layoutParams = GridLayout.LayoutParams(
                        GridLayout.spec(Integer.MIN_VALUE),
                        GridLayout.spec(Integer.MIN_VALUE, 1, 1f)
                    ).apply {
                        width = 0
                        topMargin = resources.getDimensionPixelSize(UiR.dimen.SixteenDp)
                    }
                }
                binding.variableStatsGrid.addView(newView)
            }
        } else if (totalCells < currentCellCount) { // cells need removed
            for (i in (currentCellCount - 1) downTo totalCells) {
                binding.variableStatsGrid.removeViewAt(i)
            }
        }
    }

    /**
     * Reads three metrics at the fixed positions from the companion. Each metric that is present
     * must have a non-null lifetimeValue, or the !! throws.
     */
    private fun updateAllTimeStats(data: HomepageUiItem) {
        val percentageProductMetric = data.getMetricAtPosition(POSITION_ALLTIME_1)
        val subscribersMetric = data.getMetricAtPosition(POSITION_ALLTIME_2)
        val totalStatEcommMetric = data.getMetricAtPosition(POSITION_ALLTIME_3)

        binding.run {
            // The e-commerce stat hides entirely when its metric is absent and otherwise opens
            // that metric's tooltip on tap.
            if (totalStatEcommMetric != null) {
                totalStatEcommData.text = totalStatEcommMetric.type.formatString(
                    totalStatEcommMetric.timeBuckets.lifetimeValue!!,
                    numberFormatter,
                    currencyCode
                )
                totalStatEcommLabel.text = totalStatEcommMetric.displayText.localizeMetricContent(requireContext())
                totalStatEcomm.visibility = View.VISIBLE
                totalStatEcomm.setOnClickListener { showMetricTooltip(totalStatEcommMetric) }
            } else {
                totalStatEcomm.visibility = View.GONE
            }

            val products = percentageProductMetric?.run {
                type.formatString(
                    timeBuckets.lifetimeValue!!,
                    numberFormatter,
                    currencyCode
                )
            }
            val messages = subscribersMetric?.run {
                type.formatString(timeBuckets.lifetimeValue!!, numberFormatter, currencyCode)
            }
            // The lifetime value is truncated to Int, and it is null when the metric or its value
            // is missing.
            val contacts = subscribersMetric?.timeBuckets?.lifetimeValue?.toInt()
            val newStatsContacts = styleContactsString(
                requireContext(),
                products,
                messages,
                contacts
            )

            // A null styled string hides the line. Otherwise tapping it opens the subscribers
            // tooltip.
            if (newStatsContacts != null) {
                newTotalStatsContacts.text = newStatsContacts
                newTotalStatsContacts.visibility = View.VISIBLE
                newTotalStatsContacts.setOnClickListener { showMessageTooltip() }
            } else {
                newTotalStatsContacts.visibility = View.GONE
            }
        }
    }

    /**
     * Uses the fragment's current timePeriod for every cell. Every metric index needs a
     * VerticalStatView child in the grid, which setupTimeSlotStats provides.
     */
    private fun updateTimeSlotStats(showProxyExcludedValues: Boolean) {
        timeSlotStats.forEachIndexed { index, metric ->
            val cellView = binding.variableStatsGrid.getChildAt(index) as VerticalStatView
            cellView.setContent(
                metric,
                numberFormatter,
                timePeriod,
                showProxyExcludedValues
            )
        }
    }

    private fun updateActivityButtonVisibility(data: HomepageUiItem) {
        binding.run {
            if (data.shouldShowActivityButton()) {
                activityButton.visibility = View.VISIBLE
                activityButtonDivider.visibility = View.VISIBLE
            } else {
                activityButton.visibility = View.GONE
                activityButtonDivider.visibility = View.GONE
            }
        }
    }

    /**
     * An empty list shows the errant view with role-specific text. Restricted roles get no button;
     * other roles get a create-campaign button. The view-all button becomes INVISIBLE, so it keeps
     * its space. A non-empty list hides the errant view and rebuilds the list.
     */
    private fun updateCompletedUI(data: HomepageUiItem) {
        with(data.homepageData) {
            if (recentlyCompleted.isEmpty()) {
                if (data.roleRestrictsCampaignCreation()) {
                    updateRecentlyCompletedErrantStateView(
                        titleRes = R.string.no_campaigns_restricted_role_title,
                        descriptionRes = R.string.no_campaigns_restricted_role_description,
                        illoRes = McmR.drawable.illo_empty_state_campaigns
                    )
                } else {
                    updateRecentlyCompletedErrantStateView(
                        titleRes = R.string.no_campaigns_title,
                        descriptionRes = R.string.no_campaigns_description,
                        illoRes = McmR.drawable.illo_empty_state_campaigns,
                        buttonTextRes = R.string.no_campaigns_button_text
                    ) {
                        featureNavigator.goToCreateCampaign(requireParentFragment(), "homepage")
                    }
                }

                with(binding) {
                    viewAllCompletedButton.visibility = View.INVISIBLE
                    recentlyCompletedErrantStateView.visibility = View.VISIBLE
                    recentlyCompletedErrantStateViewDivider.visibility = View.VISIBLE
                }
            } else {
                with(binding) {
                    viewAllCompletedButton.visibility = View.VISIBLE
                    recentlyCompletedErrantStateView.visibility = View.GONE
                    recentlyCompletedErrantStateViewDivider.visibility = View.GONE
                }

                updateOutreachesView(
                    recentlyCompleted,
                    binding.recentlyCompletedLinearLayout
                )
            }
        }
    }

    /**
     * The decision comes from shouldShowOngoingSection, not from the list size. When shown, the
     * list is rebuilt from ongoingTypeSafe.
     */
    private fun updateOngoingUI(data: HomepageUiItem) {
        data.homepageData.run {
            with(binding) {
                if (data.shouldShowOngoingSection()) {
                    ongoingLinearLayout.visibility = View.VISIBLE
                    largeHeaderOngoingCampaigns.visibility = View.VISIBLE
                    viewAllOngoingButton.visibility = View.VISIBLE

                    updateOutreachesView(ongoingTypeSafe(), binding.ongoingLinearLayout)
                } else {
                    ongoingLinearLayout.visibility = View.GONE
                    largeHeaderOngoingCampaigns.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Rebuilds the list from scratch. Each outreach adds a cell plus a divider, so 3 outreaches
     * give 6 children.
     */
    private fun updateOutreachesView(
        outreaches: List<Outreach>,
        linearLayout: LinearLayout
    ) {
        linearLayout.removeAllViews()

        outreaches.forEach { outreach ->
            addOutreachToLinearLayout(outreach, linearLayout)
        }
    }

    /**
     * The view holder sends cell taps into outreachOnClickPublishSubject. The replicate callback
     * logs, then asks the view model to replicate, and the result comes back through
     * replicateResourceView.
     */
    private fun addOutreachToLinearLayout(
        outreach: Outreach,
        linearLayout: LinearLayout
    ) {
        HomepageOutreachCell(requireContext()).also {
            HomepageOutreachCellViewHolder(
                homepageOutreachCell = it,
                publishSubject = outreachOnClickPublishSubject,
                role = currentAccount.role()
            ).onBind(
                outreach
            ) { clickedOutreach ->
                Analytics.outreachReplicated(
                    clickedOutreach.id(),
                    clickedOutreach.type(),
                    clickedOutreach.status(),
                    "homepage"
                )
                homepageViewModel.onReplicateClicked(clickedOutreach.id())
            }
            linearLayout.addView(it)
        }
        linearLayout.addView(DividerView(requireContext()))
    }

    private fun showSuccessState() {
        updateSuccessViewsVisibility(View.VISIBLE)
        binding.errantStateView.visibility = View.GONE
    }

    /**
     * Shared by the success, error and empty states, with VISIBLE or GONE. The survey cell is
     * changed only when the broker allows it and the device is in portrait; otherwise its current
     * visibility is kept. The carousel changes only when the role may view it.
     */
    private fun updateSuccessViewsVisibility(viewVisibility: Int) {
        binding.run {
            statsView.visibility = viewVisibility
            if (qualtricsSurveyBroker.shouldShowHomePageSurvey(requireContext()) &&
                requireContext().isInDesiredOrientation(Configuration.ORIENTATION_PORTRAIT)
            ) {
                surveyCell.visibility = viewVisibility
                surveyCellComposeView.setContent {
                    HomepageSurveyCell(
                        isVisible = viewVisibility == View.VISIBLE,
                        onClick = {
                            featureNavigator.goToSurveys(requireParentFragment())
                        }
                    )
                }
            }
            if (currentAccount.role().canViewHomepageCarousel()) {
                homeCarousel.visibility = viewVisibility
            }
            binding.customizeComposeView.apply {
                visibility = viewVisibility
            }.also { setCustomizeUI() }
            recentlyCompletedLinearLayout.visibility = viewVisibility
            largeHeaderCompletedCampaigns.visibility = viewVisibility
            recentlyCompletedErrantStateView.visibility = viewVisibility
            recentlyCompletedErrantStateViewDivider.visibility = viewVisibility
            ongoingLinearLayout.visibility = viewVisibility
            largeHeaderOngoingCampaigns.visibility = viewVisibility
        }
    }

    /**
     * While the popup has not been seen, attaches the scroll listener that can reveal the tooltip.
     * The cell first renders without the tooltip.
     */
    private fun setCustomizeUI() {
        with(globalAppPrefs.get()) {
            if (!hasSeenPopup) {
                binding.scrollview.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
            }
        }
        setCustomizeContent(false)
    }

    private fun setCustomizeContent(showTooltip: Boolean) {
        binding.customizeComposeView.setContent {
            CustomizeCell(
                showTooltip = showTooltip,
                onTapCustomize = {
                    customizeButtonClick.onNext(Unit)
                }
            )
        }
    }

    /**
     * Fires on any scroll in the view tree. When the content bottom equals visible height plus
     * scrollY (e.g. 2400 = 1800 + 600), it shows the tooltip, saves hasSeenPopup and removes
     * itself, so this happens once. ifBound skips callbacks that arrive without a binding.
     */
    private val onScrollChangedListener = object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            ifBound { binding }?.let { boundBinding ->
                val scrollview = boundBinding.scrollview
                // The bottom of the content has been reached
                if (scrollview.getChildAt(0).bottom == scrollview.height + scrollview.scrollY) {
                    setCustomizeContent(true)
                    with(globalAppPrefs.get()) {
                        hasSeenPopup = true
                        globalAppPrefs.set(this)
                    }
                    boundBinding.scrollview.viewTreeObserver.removeOnScrollChangedListener(this)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Removed before super so the binding is still reachable.
        binding.scrollview.viewTreeObserver.removeOnScrollChangedListener(onScrollChangedListener)
        super.onDestroyView()
    }

    /**
     * The refresh button refetches. The success views are hidden before the errant view is shown.
     */
    private fun showErrorState() {
        updateGeneralErrantStateView(
            titleRes = McmR.string.generic_error_message_title,
            descriptionRes = McmR.string.generic_error_message,
            illoRes = McmR.drawable.illo_error_state_general,
            buttonTextRes = McmR.string.refresh,
            buttonType = MCButton.ButtonType.FLAT_SECONDARY
        ) {
            homepageViewModel.fetchHomepageData()
        }
        updateSuccessViewsVisibility(View.GONE)
        binding.errantStateView.visibility = View.VISIBLE
    }

    /**
     * Branch order sets priority: the two restricted-role cases come first and pass no button text
     * or action, so they get no button. Then come no lists, then no contacts.
     */
    private fun showEmptyState(homepageUiItem: HomepageUiItem) {
        when {
            homepageUiItem.roleRestrictsAudienceEmptyStateActionForNoLists() -> {
                updateGeneralErrantStateView(
                    titleRes = R.string.no_audience_restricted_role_title_audiences,
                    descriptionRes = R.string.no_audience_restricted_role_description_audiences,
                    illoRes = McmR.drawable.illo_empty_state_general,
                    buttonTextRes = null,
                    buttonType = MCButton.ButtonType.FLAT_PRIMARY
                )
            }
            homepageUiItem.roleRestrictsAudienceEmptyStateActionForNoContacts() -> {
                updateGeneralErrantStateView(
                    titleRes = R.string.no_audience_restricted_role_title_contacts,
                    descriptionRes = R.string.no_audience_restricted_role_description_contacts,
                    illoRes = McmR.drawable.illo_empty_state_general,
                    buttonTextRes = null,
                    buttonType = MCButton.ButtonType.FLAT_PRIMARY
                )
            }
            homepageUiItem.showNoListsScreen -> {
                updateGeneralErrantStateView(
                    titleRes = R.string.no_lists_title,
                    descriptionRes = R.string.no_audiences_description,
                    illoRes = McmR.drawable.illo_empty_state_general,
                    buttonTextRes = R.string.create_an_audience,
                    buttonType = MCButton.ButtonType.FLAT_PRIMARY
                ) {
                    featureNavigator.goToCreateList(requireParentFragment(), hasList = false)
                }
            }
            else -> {
                updateGeneralErrantStateView(
                    titleRes = R.string.no_contacts_title,
                    descriptionRes = R.string.no_contacts_description,
                    illoRes = McmR.drawable.illo_empty_state_general,
                    buttonTextRes = R.string.add_a_contact,
                    buttonType = MCButton.ButtonType.FLAT_PRIMARY
                ) {
                    Analytics.contactAddLaunched("home", "manual")
                    featureNavigator.goToAddContact(requireParentFragment(), null)
                }
            }
        }

        updateSuccessViewsVisibility(View.GONE)
        binding.errantStateView.visibility = View.VISIBLE
    }

    /**
     * Stores the returned subscription so the next call can cancel it.
     */
    private fun updateGeneralErrantStateView(
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        @DrawableRes illoRes: Int,
        @StringRes buttonTextRes: Int? = null,
        buttonType: MCButton.ButtonType? = null,
        buttonAction: ((Void?) -> Unit)? = null
    ) {
        val errantStateView = binding.errantStateView
        emptyStateSubscription = updateErrantStateView(
            errantStateView = errantStateView,
            titleRes = titleRes,
            descriptionRes = descriptionRes,
            illoRes = illoRes,
            buttonTextRes = buttonTextRes,
            buttonAction = buttonAction,
            buttonSubscription = emptyStateSubscription,
            buttonType = buttonType
        )
    }

    private fun updateRecentlyCompletedErrantStateView(
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        @DrawableRes illoRes: Int,
        @StringRes buttonTextRes: Int? = null,
        buttonAction: ((Void?) -> Unit)? = null
    ) {
        val errantStateView = binding.recentlyCompletedErrantStateView
        recentlyCompletedErrantViewSubscription = updateErrantStateView(
            errantStateView = errantStateView,
            titleRes = titleRes,
            descriptionRes = descriptionRes,
            illoRes = illoRes,
            buttonTextRes = buttonTextRes,
            buttonAction = buttonAction,
            buttonSubscription = recentlyCompletedErrantViewSubscription
        )
    }

    /**
     * Sets the text and image, cancels the previous footer subscription, and returns a new one.
     * The result is null when there is no action, so the footer click then does nothing.
     */
    private fun updateErrantStateView(
        errantStateView: ErrantStateView,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        @DrawableRes illoRes: Int,
        @StringRes buttonTextRes: Int?,
        buttonAction: ((Void?) -> Unit)?,
        buttonSubscription: Subscription?,
        buttonType: MCButton.ButtonType? = null
    ): Subscription? {
        errantStateView.setContent(
            getString(titleRes),
            getString(descriptionRes),
            illoRes,
            buttonTextRes?.let { getString(it) },
            buttonType
        )

        buttonSubscription?.unsubscribe()
        return buttonAction?.let { errantStateView.onFooterClicked().subscribe(it::invoke) }
    }

    /**
     * Shown with childFragmentManager under the shared metric tooltip tag, using localized display
     * and tooltip text.
     */
    private fun showMetricTooltip(metric: Metric) {
        val displayText = metric.displayText.localizeMetricContent(requireContext())
        val tooltip = metric.tooltipText?.localizeMetricContent(requireContext())
        TooltipBottomSheetFragment_Arguments.newInstance(
            displayText,
            tooltip
        ).show(childFragmentManager, TAG_METRIC_TOOLTIP_DIALOG)
    }

    private fun showMessageTooltip() {
        TooltipBottomSheetFragment_Arguments.newInstance(
            getString(R.string.subscribers_tooltip_title),
            getString(R.string.subscribers_tooltip_body)
        ).show(childFragmentManager, TAG_METRIC_TOOLTIP_DIALOG)
    }

    private fun showAppleMppTooltip() {
        val title = getString(ComposeR.string.exclude_mpp_opens_tooltip_title)
        val tooltip = getString(ComposeR.string.exclude_mpp_opens_tooltip_text)
        TooltipBottomSheetFragment_Arguments.newInstance(
            title,
            tooltip
        ).show(childFragmentManager, TAG_MPP_TOOLTIP_DIALOG)
    }

    /**
     * Lifetime metrics ignore the period and the switch. Other metrics take the value for the
     * period, replaced by the proxy-excluded value when the switch is on and that value exists.
     * With the switch on and a null excluded value, the regular value is shown.
     */
    private fun VerticalStatView.setContent(
        metric: Metric,
        numberFormatter: NumberFormatter,
        timePeriod: TimeToggleView.TimePeriod,
        showProxyExcludedValue: Boolean
    ) {
        val tooltip = metric.tooltipText?.localizeMetricContent(requireContext())
        if (metric.isLifetimeStat()) {
            val value = metric.type.formatString(
                metric.timeBuckets.lifetimeValue!!,
                numberFormatter,
                currencyCode
            )
            val statText = metric.displayText.localizeMetricContent(requireContext())
            this.setContent(value, statText, tooltip ?: "")
        } else {
            var statValue = metric.getValueForTimeType(timePeriod)
            val proxyExcludedValue = metric.getProxyExcludedValueForTimeType(timePeriod)

            if (showProxyExcludedValue && proxyExcludedValue != null) {
                statValue = proxyExcludedValue
            }

            val value = metric.type.formatString(
                statValue,
                numberFormatter,
                currencyCode
            )
            val statText = metric.displayText.localizeMetricContent(requireContext())
            this.setContent(value, statText, tooltip ?: "")
        }

        // A tap listener is attached only when the tooltip is non-empty and is not the literal
        // "%s".
        if (tooltip?.isNotEmpty() == true && tooltip != "%s") {
            setOnClickListener {
                showMetricTooltip(metric)
            }
        }
    }

    /**
     * Moves each section's view into the container whose id name is layoutSection_<index>, so the
     * order [A, B] puts A in layoutSection_0 and B in layoutSection_1. getIdentifier resolves by
     * name at runtime, and a missing id makes the !! throw.
     */
    private fun updateHomepageSections(homePageViewOrder: List<HomeScreenSection>) {
        homePageViewOrder.forEachIndexed { index, homePageSection ->
            val sectionView = view?.findViewById<View>(homePageSection.toHomeScreenSectionOfLocalModule().sectionId)
            (sectionView?.parent as LinearLayout).removeView(sectionView)
            val layoutId = resources.getIdentifier(
                "layoutSection_$index",
                "id",
                requireContext().packageName
            )
            view?.findViewById<LinearLayout>(layoutId)!!.addView(sectionView)
        }
    }

    private fun observeHomepagePreferencesChanges() {
        homepageViewModel.homepagePreferencesAsFlow.observe(viewLifecycleOwner) { fetchedHomepagePrefs ->
            updateHomepageSections(fetchedHomepagePrefs.homepageSectionOrder)
        }
    }

    /**
     * The POSITION constants are indexes passed to getMetricAtPosition. The tags name fragment
     * transactions; the maintenance tag is also used to find a restored dialog.
     */
    companion object {
        private const val POSITION_ALLTIME_1 = 0
        private const val POSITION_ALLTIME_2 = 8
        private const val POSITION_ALLTIME_3 = 1
        private const val TAG_METRIC_TOOLTIP_DIALOG = "TagMetricTooltipDialog"
        private const val TAG_MPP_TOOLTIP_DIALOG = "TagMppTooltipDialog"
        private const val TAG_MAINTENANCE_ERROR_DIALOG = "HomepageFragment.Tag.MaintenanceDialog"
    }
}
