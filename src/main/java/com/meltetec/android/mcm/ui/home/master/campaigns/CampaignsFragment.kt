/*
 * Shows the home-screen list of campaigns ("outreaches") as a paged list, filtered by a status and
 * a type that the user picks from a bottom sheet. The paged api call is rebuilt from those two
 * filters whenever one changes. Taps on list cells come in through a subject shared with
 * OutreachAdapter and are routed by outreach type and account role to detail, report or other
 * screens. Replicate and delete go through the view model, and the two ResourceView objects turn
 * their results into snackbars, list refreshes and adapter loading state. Events raised by other
 * screens only set refreshPageAfterResult, and onResume uses it up. Filters, the tapped outreach
 * and the flag are saved with StateSaver, so listeners on a bottom sheet or delete dialog that
 * outlives recreation are attached again.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.google.gson.annotations.SerializedName
import com.jakewharton.rxbinding2.view.RxView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.ContentType
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.data.pagedapicalls.OutreachToUiItemApiCall
import com.meltetec.android.mcm.databinding.FragmentHomeCampaignsBinding
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.onboarding.OnboardingManager
import com.meltetec.android.mcm.pager.OutreachCellUiItem
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.android.mcm.ui.PressAndHoldDialog
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.home.CollapsingToolbarDelegate
import com.meltetec.android.mcm.ui.home.master.campaigns.filter.CampaignStatusFilter
import com.meltetec.android.mcm.ui.home.master.campaigns.filter.CampaignTypeFilter
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R.drawable
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import com.meltetec.android.uicomponents.utils.themeAndMakeActivitySnackbar
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * This is our implementation of McM campaigns for the home screen
 */
class CampaignsFragment : BaseFragment() {

    @Inject
    lateinit var navigator: FeatureNavigator

    @Inject
    lateinit var mcmAnalytics: McmAnalytics

    @Inject
    lateinit var viewModel: CampaignsViewModel

    @Inject
    lateinit var qualtricsSurveyBroker: QualtricsSurveyBroker

    /**
     * Built in onViewCreated rather than injected, because it needs the click subject and the
     * network-state stream bound to the current view.
     */
    lateinit var adapter: OutreachAdapter

    @Inject
    lateinit var webservice: ApiV3KotlinWebService

    @Inject
    lateinit var customTabsManager: CustomTabsManager

    /**
     * Saved across recreation; getApiCall uses it for the bucket query parameter and
     * handleFilterSelection uses it for the label and the empty-state texts.
     */
    @JvmField
    @State
    var statusFilter: CampaignStatusFilter = CampaignStatusFilter.RECENT

    /**
     * Saved across recreation; getApiCall turns it into the type query parameter through
     * outreachTypeProvider, and handleFilterSelection shows its label.
     */
    @JvmField
    @State
    var typeFilter: CampaignTypeFilter = CampaignTypeFilter.ALL_CAMPAIGNS

    /**
     * Set from every adapter click before handleOutreachItemClick runs; the delete dialog's
     * listener reads it later, so it is saved to keep acting on the same item after recreation.
     */
    @State
    lateinit var outreach: Outreach

    // Type of the outreach currently being replicated, deleted or opened
    @State
    lateinit var outreachTypeBeingActedOn: OutreachType

    @Inject
    lateinit var currentAccount: MCMAccount

    @Inject
    lateinit var flagManager: FlagManager

    @Inject
    lateinit var onboardingManager: OnboardingManager

    /**
     * replicateResourceView pushes LOADING or IDLE here, and the adapter receives the stream bound
     * to the current view's lifetime.
     */
    private val actionNetworkStateSubject = PublishSubject.create<ActionNetworkState>()

    @Inject
    lateinit var outreachTypeProvider: FlagAwareOutreachTypeProvider

    /**
     * Set by event handlers while this screen is in the background and cleared in onResume.
     * Several events therefore cause only one refresh.
     */
    @JvmField
    @State
    var refreshPageAfterResult = false

    /**
     * Inflated view binding; only valid while the fragment has a view, which every method that
     * touches views relies on.
     */
    val binding by viewBinding(FragmentHomeCampaignsBinding::inflate)

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the @State fields before injection and before onViewCreated builds the first
        // api call from the filters.
        StateSaver.restoreInstanceState(this, savedInstanceState)
        // Builds this fragment's component and fills all @Inject fields.
        CampaignsFragmentComponent
            .INITIALIZER
            .invoke(this)
            .inject(this)

        // The injected view model is passed to the factory, and the instance it returns replaces
        // the field.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    }

    /**
     * Recreated in each onViewCreated with an api call built from the filters at that moment.
     */
    lateinit var pagingDelegate: PositionalPagingDelegate<OutreachCellUiItem, Irrelevant>

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text and the icon of each filter open the same sheet. Only the argument's type
        // matters to showFilterSelection, which picks the sheet from it.
        RxView.clicks(binding.hcStatusTextView).subscribe { showFilterSelection(statusFilter) }
        RxView.clicks(binding.hcStatusImageView).subscribe { showFilterSelection(statusFilter) }
        RxView.clicks(binding.hcTypeTextView).subscribe { showFilterSelection(typeFilter) }
        RxView.clicks(binding.hcTypeImageView).subscribe { showFilterSelection(typeFilter) }

        // outreach click observable
        val outreachClicks = PublishSubject.create<Pair<Outreach, OutreachItemClick?>>()
        // Disposed when the view is destroyed. The outreach must be stored first because
        // handleOutreachItemClick and the delete listener read the field, not the pair.
        outreachClicks.compose(bindUntilDestroyView2()).subscribe {
            outreach = it.first
            handleOutreachItemClick(it.second)
        }

        // setup for loading list data
        adapter = OutreachAdapter(outreachClicks, actionNetworkStateSubject.compose(bindUntilDestroyView2()), flagManager)

        // Paging library adapter and configuration
        pagingDelegate = PositionalPagingDelegate<OutreachCellUiItem, Irrelevant>(
            this,
            adapter,
            pagedApiCall = getApiCall()
        )
        // Binds the paging delegate to the recycler layout that shows the list and its empty
        // state.
        pagingDelegate.attach(binding.hcPagingRecyclerLayout)

        // Setup toolbar/actionbar & scroll collapse behavior
        setUpCollapsingToolbar()
        // Needed for onCreateOptionsMenu to be called and show the create action.
        setHasOptionsMenu(true)

        // reattach listeners for filter sheet and delete dialog if needed after rotation
        checkForFilterBottomSheetRecreation()
        // A delete dialog still in the child FragmentManager after recreation gets its
        // positive-button listener back here.
        checkForDeleteDialogRecreation()
        // Also sets the filter labels and the empty state, which nothing else sets when the view
        // is created.
        handleFilterSelection()
    }

    override fun onResume() {
        super.onResume()

        // Cleared before refreshing. For example, a replicate event and a publish event both set
        // true, yet only one refreshData(true) runs.
        if (refreshPageAfterResult) {
            refreshPageAfterResult = false
            pagingDelegate.refreshData(true)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // These subscriptions come from onRestart, so they cover results from screens opened from
        // here. Each handler only marks the list stale or shows a message; the reload waits for
        // onResume.
        subscribeToEvents(getEventViewModel(this).campaignDeletedLiveData) {
            // Only a non-null delete event shows the success toast and marks the list stale.
            it?.let { deleted ->
                refreshPageAfterResult = true
                Toast.makeText(context, R.string.delete_campaign_success, Toast.LENGTH_LONG).show()
            }
        }
        subscribeToEvents(getEventViewModel(this).campaignReplicatedLiveData, ::onResultRequiringRefresh)
        subscribeToEvents(getEventViewModel(this).automationEditedLiveData, ::onResultRequiringRefresh)
        subscribeToEvents(getEventViewModel(this).outreachPublishedLiveData, ::onResultRequiringRefresh)
        subscribeToEvents(getEventViewModel(this).campaignCreatedLiveData, ::onResultRequiringRefresh)
        subscribeToEvents(getEventViewModel(this).campaignScheduledLiveData, ::onResultRequiringRefresh)
        subscribeToEvents(getEventViewModel(this).campaignSentLiveData, ::onResultRequiringRefresh)
        subscribeToEvents(getEventViewModel(this).rtnoCampaignSentLiveData, ::onResultRequiringRefresh)
        subscribeToEvents(getEventViewModel(this).campaignContentEditedLiveData, ::onResultRequiringRefresh)
        // A drafted resend to non-openers shows a toast and marks the list stale.
        subscribeToEvents(getEventViewModel(this).rtnoCampaignDraftedLiveData) {
            Toast.makeText(this.context, getString(R.string.resend_nonopeners_draft_created), Toast.LENGTH_SHORT).show()
            refreshPageAfterResult = true
        }

        // Runs in the view lifecycle scope, so the survey coroutine is cancelled if the view is
        // destroyed first.
        subscribeToEvents(getEventViewModel(this).userEnteredNuniEditorLiveData) {
            viewLifecycleOwner.lifecycleScope.launch {
                qualtricsSurveyBroker.displayEditorCESurvey(requireContext())
            }
        }
    }

    /**
     * Shared handler for events whose payload is not used: null means nothing happened, and any
     * non-null value marks the list stale.
     */
    private fun <T> onResultRequiringRefresh(t: T?) {
        t?.let { refreshPageAfterResult = true }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the @State fields that onCreate restores on recreation.
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_campaigns, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            // Returning true marks the item as handled; other ids go to the base class.
            R.id.campaigns_create -> {
                navigateToCreateCampaign()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun setUpCollapsingToolbar() {
        // The title sits on the collapsing layout, and the toolbar itself gets an empty title.
        binding.hcCollapsingToolbar.title = getString(R.string.campaigns_label)
        val collapsingToolbarDelegate = CollapsingToolbarDelegate(
            requireContext(),
            binding.hcCollapsingToolbar,
            binding.hcAppBar
        )
        ToolbarSetupUtils.setupToolbar(this, binding.hcToolbar, "", false)
        collapsingToolbarDelegate.setupCollapsingToolbarLayout()
        // The filters container moves with the collapsing toolbar, outside the paged list, so
        // handleFilterSelection has to set its texts by hand.
        collapsingToolbarDelegate.addToolbarCompanionViews(binding.hcFiltersContainer)
    }

    // The bottom sheet may still be in the child FragmentManager after recreation;
    // if so, the selection listener has to be attached again.
    private fun checkForFilterBottomSheetRecreation() {
        // Null when no sheet is showing; a sheet found here is the one shown by
        // showFilterSelection under the same tag.
        val bottomSheetFragment = childFragmentManager.findFragmentByTag(
            FILTER_BOTTOM_SHEET_TAG
        ) as TwoLineCellBottomsheetFragment?
        bottomSheetFragment?.let {
            subscribeToBottomsheet(it)
        }
    }

    fun navigateToCreateCampaign() {
        mcmAnalytics.logDynamicEvent(McmEcsEvent.CreateButtonPencilIconTapped)
        // "campaign_overview" is the same source label that the analytics calls in this class
        // pass.
        navigator.goToCreateCampaign(requireParentFragment(), "campaign_overview")
    }

    fun onCampaignCellClicked(outreach: Outreach) {
        // Cells that cannot be viewed do nothing and log no analytics.
        if (!OutreachesUiItem(outreach).canViewOutreach()) {
            return
        }

        mcmAnalytics.logDynamicEvent(McmEcsEvent.ViewButtonCampaignSlatTapped(outreach.webId(), outreach.status()))

        // Details open only when the role can view campaigns and the outreach is not flagged to
        // show a report. If either check fails, the report screen opens instead.
        if (currentAccount.role().canViewCampaigns() && !outreach.showReport()) {
            navigateToCampaignDetailsForOutreach(outreach)
        } else {
            navigateToReportDetailsForOutreach(outreach)
        }
    }

    fun handleOutreachItemClick(outreachAction: OutreachItemClick?) {
        // Set before any branch, so that the replicate check and a later delete see the type of
        // the tapped outreach.
        outreachTypeBeingActedOn = OutreachType.fromOutreach(outreach)
        // A null action (a plain cell tap) and any action not listed go to onCampaignCellClicked.
        when (outreachAction) {
            OutreachItemClick.DELETE -> {
                showDeleteDialog()
            }
            OutreachItemClick.REPLICATE -> {
                // Ad outreaches are not replicated, so the tap does nothing.
                if (!outreachTypeBeingActedOn.isAd) {
                    viewModel.replicateCampaign(outreach.id())
                    Analytics.outreachReplicated(
                        outreach.id(), outreach.type(), outreach.status(),
                        "campaign_overview",
                        // serialized name of the content type, falling back to the enum name
                        outreach.contentType()?.let { contentType ->
                            val field = ContentType::class.java.getField(contentType.name)
                            // Looks up the enum constant as a field by its name. A constant FOO
                            // with SerializedName("foo") logs "foo", and one without the
                            // annotation logs "FOO".
                            if (field.isAnnotationPresent(SerializedName::class.java)) {
                                field.getAnnotation(SerializedName::class.java)?.value ?: contentType.name
                            } else {
                                contentType.name
                            }
                        }
                    )
                }
            }
            OutreachItemClick.REPORT -> {
                // Without report permission, REPORT behaves like a plain cell tap, which still
                // passes the canViewOutreach check.
                if (currentAccount.role().canViewReports()) {
                    navigateToReportDetailsForOutreach(outreach)
                } else {
                    onCampaignCellClicked(outreach)
                }
            }
            else -> onCampaignCellClicked(outreach)
        }
    }

    fun navigateToReportDetailsForOutreach(outreach: Outreach) {
        // Branches are tested from top to bottom and the first match wins, so a type with several
        // flags goes to the earliest matching screen.
        val type = OutreachType.fromString(outreach.type())
        when {
            // The !! calls require recipients with a list id, or a NullPointerException is thrown;
            // the SMS and default branches have the same need.
            type.isMultivariate -> navigator.goToMultivariateReportDetailFragment(
                requireParentFragment(),
                outreach.id(),
                outreach.recipients()!!.listId()!!,
                outreach.type(),
                outreach.status()
            )
            type.isAd -> navigator.goToAdReport(
                requireParentFragment(),
                outreach.id(),
                AdType.fromOutreachType(type),
                outreach.type(),
                outreach.status()
            )
            type == OutreachType.LANDING_PAGE -> navigator.goToLandingPageReportFromReports(
                requireParentFragment(),
                outreach.id(),
                outreach.type(),
                outreach.status()
            )
            type == OutreachType.SOCIAL_POST -> navigator.goToSocialPostReport(
                requireParentFragment(),
                outreach.id(),
                outreach.type(),
                outreach.status()
            )
            type.isPostcard -> navigator.goToPostcardReportDetail(
                requireParentFragment(),
                outreach.id(),
                outreach.type(),
                outreach.status()
            )
            type == OutreachType.WEBSITE -> navigator.goToWebsiteReport(
                requireParentFragment(),
                outreach.id(),
                outreach.type(),
                outreach.status()
            )
            type == OutreachType.SURVEY -> navigator.goToSurveyReport(
                requireParentFragment(),
                outreach.id(),
                outreach.status()
            )
            // Customer journeys get the web id as a string plus the create time, unlike the other
            // report targets.
            type == OutreachType.CUSTOMER_JOURNEY -> navigator.goToCustomerJourney(
                requireParentFragment(),
                outreach.id(),
                outreach.webId().toString(),
                outreach.status(),
                outreach.createTime(),
                BaseGeneratedAnalytics.ScreenSource.CAMPAIGN_OVERVIEW
            )
            type == OutreachType.SMS -> navigator.goToSmsReport(
                requireParentFragment(),
                outreach.id(),
                outreach.recipients()!!.listId()!!,
                outreach.status()
            )
            else -> navigator.goToRegularReportDetail(
                requireParentFragment(),
                outreach.id(),
                outreach.recipients()!!.listId()!!,
                outreach.type(),
                outreach.status()
            )
        }
    }

    fun navigateToCampaignDetailsForOutreach(outreach: Outreach) {
        val type = OutreachType.fromString(outreach.type())
        // Differs from report routing: any type without a case here goes to the generic campaign
        // detail with the whole outreach.
        when (type) {
            OutreachType.CUSTOMER_JOURNEY -> navigator.goToCustomerJourney(
                requireParentFragment(),
                outreach.id(),
                outreach.webId().toString(),
                outreach.status(),
                outreach.createTime(),
                BaseGeneratedAnalytics.ScreenSource.CAMPAIGN_OVERVIEW
            )
            // Facebook and Google ads have no details screen here, so a tap on them does not
            // navigate.
            OutreachType.FACEBOOK,
            OutreachType.GOOGLE -> {
            }
            OutreachType.LANDING_PAGE -> navigator.goToLandingPageDetailFromCampaigns(
                requireParentFragment(),
                outreach.id()
            )

            // SMS opens its report even from the details path.
            OutreachType.SMS -> navigator.goToSmsReport(requireParentFragment(), outreach.id(), outreach.recipients()!!.listId()!!, outreach.status())
            OutreachType.POSTCARD,
            OutreachType.POSTCARD_ABANDONED_CART,
            OutreachType.POSTCARD_RECURRING_BULK ->
                navigator.goToPostcardDetail(
                    requireParentFragment(),
                    outreach.id()
                )
            OutreachType.AUTOMATION -> navigator.goToAutomationDetail(
                requireParentFragment(),
                outreach.id()
            )
            OutreachType.SURVEY -> navigator.goToSurveyDetail(
                requireParentFragment(),
                outreach.id(),
                outreach.recipients()!!.listId()!!
            )
            // Social posts and websites open their report screens from the details path as well.
            OutreachType.SOCIAL_POST -> navigator.goToSocialPostReport(
                requireParentFragment(),
                outreach.id(),
                outreach.type(),
                outreach.status()
            )
            OutreachType.WEBSITE -> navigator.goToWebsiteReport(
                requireParentFragment(),
                outreach.id(), outreach.type(), outreach.status()
            )
            else -> navigator.goToCampaignDetail(requireParentFragment(), outreach)
        }
    }

    /**
     * Only the argument's type is used. The preselected item is the current field value, and any
     * other provider type throws.
     */
    fun showFilterSelection(resourceProvider: TwoLineCellResourceProvider) {
        val cellResProviderList = arrayListOf<TwoLineCellResourceProvider>()

        @StringRes val bottomSheetTitleId: Int
        val adapterholdingItem: TwoLineCellResourceProvider
        when (resourceProvider) {
            is CampaignStatusFilter -> {
                bottomSheetTitleId = R.string.campaigns_status_sheet_title
                cellResProviderList.addAll(CampaignStatusFilter.entries)
                adapterholdingItem = statusFilter
            }
            is CampaignTypeFilter -> {
                bottomSheetTitleId = R.string.campaigns_type_sheet_title
                // The type choices depend on feature flags, unlike the fixed list of status
                // entries.
                cellResProviderList.addAll(CampaignTypeFilter.valuesForCampaignsTab(flagManager))
                adapterholdingItem = typeFilter
            }
            else -> throw IllegalArgumentException("Unexpected twoLineCellResourceProvider")
        }

        val sheetFragment =
            TwoLineCellBottomsheetFragment_Arguments
                .newInstance(
                    getString(bottomSheetTitleId),
                    cellResProviderList,
                    adapterholdingItem,
                    true,
                    true,
                    -1
                )

        // The tag lets checkForFilterBottomSheetRecreation find this sheet after recreation. The
        // listener is attached right after the sheet is shown.
        sheetFragment.show(childFragmentManager, FILTER_BOTTOM_SHEET_TAG)

        // subscribe to selection from sheet
        subscribeToBottomsheet(sheetFragment)
    }

    private fun getApiCall(): PositionalPagedApiCall<OutreachCellUiItem, Irrelevant> {
        // Built from the current filters, sorted by create_time with the newest first, and scoped
        // to the account role.
        return OutreachToUiItemApiCall(
            context = requireContext(),
            webService = webservice,
            bucket = statusFilter.queryParam(),
            type = typeFilter.queryParam(outreachTypeProvider),
            sortField = "create_time",
            sortDirection = "DESC",
            role = currentAccount.role()
        )
    }

    // Mark: Replication
    fun replicateResourceView(): ResourceView<Outreach> {
        // Shows a success snackbar, refreshes the list, then opens the details of the returned
        // outreach.
        return object : SnackbarResourceView<Outreach>() {
            override fun showData(data: Outreach) {
                this@CampaignsFragment.themeAndMakeActivitySnackbar(R.string.replicate_campaign_success, Snackbar.LENGTH_SHORT)
                    ?.show()
                pagingDelegate.refreshData(true)
                navigateToCampaignDetailsForOutreach(data)
            }

            override fun showProgress(progress: Boolean) {
                // Turns progress into adapter state through actionNetworkStateSubject: true gives
                // LOADING and false gives IDLE.
                if (progress) {
                    actionNetworkStateSubject.onNext(ActionNetworkState.LOADING)
                } else {
                    actionNetworkStateSubject.onNext(ActionNetworkState.IDLE)
                }
            }

            override fun snackbarAnchor(): ViewGroup = binding.hcPagingRecyclerLayout
            override fun errorText() = getString(R.string.replicate_campaign_error)
        }
    }

    // Mark: Deletion
    fun deleteResourceView(): ResourceView<Boolean?> {
        return object : SnackbarResourceView<Boolean?>() {
            override fun showData(data: Boolean?) {
                // Looked up by tag rather than held, so a dialog recreated after rotation is still
                // found and dismissed.
                val deleteDialog =
                    childFragmentManager.findFragmentByTag(DELETE_CAMPAIGN_DIALOG) as? PressAndHoldDialog
                deleteDialog?.dismiss()
                themeAndMakeSnackbar(binding.hcPagingRecyclerLayout, R.string.delete_campaign_success, Snackbar.LENGTH_SHORT).show()
                pagingDelegate.refreshData(true)
            }

            /**
             * No progress UI here; the press-and-hold dialog stays open until data or an error
             * arrives.
             */
            override fun showProgress(progress: Boolean) {}

            /**
             * Runs the base error handling, then closes the dialog so the user is not left on it.
             */
            override fun showError(throwable: Throwable) {
                super.showError(throwable)
                val deleteDialog =
                    childFragmentManager.findFragmentByTag(DELETE_CAMPAIGN_DIALOG) as? PressAndHoldDialog
                deleteDialog?.dismiss()
            }

            override fun snackbarAnchor(): ViewGroup = binding.hcPagingRecyclerLayout
            override fun errorText() = getString(R.string.campaign_index_delete_campaign_error)
        }
    }

    private fun handleFilterSelection() {
        // Hands the paging delegate a new api call built from the updated filters.
        pagingDelegate.switchApiCall(getApiCall())

        // the filter text views are included in the toolbar which isn't part of the paging list,
        // so they don't rebind when the list updates. they have to be manually updated
        binding.hcStatusTextView.text = statusFilter.primaryTextString(requireContext())
        binding.hcTypeTextView.text = typeFilter.primaryTextString(requireContext())

        // This is some shenanigans to get the text to appear nicely centered when it exceeds one line
        // However, the padding amount is hardcoded in pixels so that may cause issues for certain display sizes/densities
        val verticalPadding = if (binding.hcTypeTextView.lineCount > 1) 32 else 0
        binding.hcTypeTextView.setPadding(32, verticalPadding, 0, verticalPadding)
        // The empty state depends only on the status filter; the type filter does not change it.
        binding.hcPagingRecyclerLayout.updateEmptyState(
            getString(statusFilter.emptyStateSubstitleResId),
            statusFilter.emptyStateImageResId,
            getString(statusFilter.emptyStateTitleResId),
            null
        )
    }

    private fun subscribeToBottomsheet(twoLineSheetFragment: TwoLineCellBottomsheetFragment) {
        // Each selection replaces whichever filter matches its type, then reapplies the filters
        // and closes the sheet.
        twoLineSheetFragment.cellSelected()
            .compose(bindUntilDestroyView())
            .subscribe {
                when (it) {
                    is CampaignStatusFilter -> statusFilter = it
                    is CampaignTypeFilter -> typeFilter = it
                }

                handleFilterSelection()
                twoLineSheetFragment.dismiss()
            }
    }

    // Mark: - Deletion

    private fun showDeleteDialog() {
        // Delete confirmation needs press and hold on the positive button.
        val deleteDialog = PressAndHoldDialog.Builder()
            .setTitle(R.string.delete_email_campaign_title)
            .setMessage(R.string.delete_email_campaign_description)
            .setPositiveButtonTitle(R.string.touch_and_hold_to_delete)
            .setNegativeButtonTitle(R.string.cancel)
            .setProgressBarDrawable(drawable.touch_and_hold_background_negative)
            .build()

        // Subscribed before show so no confirmation is missed.
        subscribeToDeleteDialog(deleteDialog)
        deleteDialog.show(childFragmentManager, DELETE_CAMPAIGN_DIALOG)
    }

    fun checkForDeleteDialogRecreation() {
        childFragmentManager.let {
            // Null when no dialog is open, so nothing is attached then.
            val deleteDialog = it.findFragmentByTag(DELETE_CAMPAIGN_DIALOG) as PressAndHoldDialog?
            deleteDialog?.let { deleteDialog ->
                subscribeToDeleteDialog(deleteDialog)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeToDeleteDialog(deleteDialog: PressAndHoldDialog) {
        // Reads the saved outreach and outreachTypeBeingActedOn, so after recreation it deletes
        // the item that was tapped before.
        deleteDialog.onPositiveButtonClicked().compose(bindUntilDestroyView2()).subscribe {
            Analytics.outreachDeleted(
                outreach.id(), outreach.type(), outreach.status(),
                "campaign_overview",
                // serialized name of the content type, falling back to the enum name
                outreach.contentType()?.let { contentType ->
                    val field = ContentType::class.java.getField(contentType.name)
                    if (field.isAnnotationPresent(SerializedName::class.java)) {
                        field.getAnnotation(SerializedName::class.java)?.value ?: contentType.name
                    } else {
                        contentType.name
                    }
                }
            )

            // The delete request passes isAd from the type stored at tap time, not one looked up
            // again.
            mcmAnalytics.logDynamicEvent(McmEcsEvent.DeleteEmailButtonDeleteSwiped(outreach.webId().toString(), outreach.status()))

            // Delete in backend
            viewModel.deleteCampaign(outreach.id(), outreachTypeBeingActedOn.isAd)
        }
    }

    companion object {
        /**
         * Fixed tags used to find the sheet and the dialog in the child FragmentManager after
         * recreation.
         */
        private const val FILTER_BOTTOM_SHEET_TAG = "CampaignsFragment.Tag.FilterBottomSheet"
        private const val DELETE_CAMPAIGN_DIALOG = "CampaignsFragment.Tag.DeleteCampaignDialog"

        /**
         * Takes no arguments: the filters start at their defaults and state comes back only
         * through StateSaver.
         */
        fun newInstance() = CampaignsFragment()
    }
}
