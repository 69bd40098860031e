/*
 * Shows a paged list of reports filtered by a campaign type and an audience, and sends taps on
 * report and anomaly cells to detail screens through the navigator. onCreate injects dependencies,
 * restores typeFilter, audienceId and audienceName through StateSaver, then builds the adapter and
 * a PositionalPagingDelegate fed by apiCall, and asks the view model for the initial load. Two
 * ResourceView factories receive audiences and anomaly data. Picks made in the filter bottom sheet
 * or the audience list update the state fields and swap in a newly built apiCall, so the paged
 * query follows the current filters. Both child sheets are looked up by tag in onViewCreated so
 * their result subscriptions are set up again after recreation.
 */
package com.meltetec.android.mcm.ui.home.master

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.jakewharton.rxbinding2.view.RxView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.Audiences
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.pagedapicalls.OutreachToUiItemApiCall
import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.pager.OutreachCellUiItem
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.android.mcm.popup.presenter.FeedbackModalDialog
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.home.databinding.FragmentHomeReportsBinding
import com.meltetec.android.mcm.ui.home.master.audience.audiencelist.AudienceListFragment
import com.meltetec.android.mcm.ui.home.master.audience.audiencelist.AudienceListFragment_Arguments
import com.meltetec.android.mcm.ui.home.master.campaigns.FlagAwareOutreachTypeProvider
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.mcm.ui.home.master.campaigns.filter.CampaignTypeFilter
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import com.meltetec.android.mcm.ui.home.R as HomeR

class ReportsFragment : BaseFragment(), ReportsInteractionListener {
    val binding by viewBinding(FragmentHomeReportsBinding::inflate)

    /**
     * Holds the current subscription to an audience list's result, so that subscribing again first
     * disposes the old one and leaves one listener active.
     */
    private var audienceListResultDisposable: Disposable? = null

    /**
     * Saved under the key typeFilter and read each time apiCall is built, so changing it alters
     * the list only once switchApiCall runs.
     */
    @JvmField
    @State
    var typeFilter: CampaignTypeFilter = CampaignTypeFilter.ALL_REPORTS

    /**
     * Used as the audience in apiCall and initialLoad, and compared with the chosen audience id so
     * that picking the current audience again is ignored.
     */
    @State
    var audienceId: String = "all_audiences"

    private lateinit var reportsAdapter: ReportsAdapter

    /**
     * Stays null until onViewCreated fills in the localized all-audiences label; after a restore
     * it keeps the last chosen audience's name.
     */
    @State
    var audienceName: String? = null

    /**
     * Built in onCreate and attached to the recycler layout in onViewCreated, so onCreate must run
     * first.
     */
    private lateinit var pagingDelegate: PositionalPagingDelegate<OutreachCellUiItem, Irrelevant>

    @Inject
    lateinit var viewModel: ReportsViewModel

    @Inject
    lateinit var navigator: FeatureNavigator

    @Inject
    lateinit var webservice: ApiV3KotlinWebService

    @Inject
    lateinit var feedbackCriteria: FeedbackPromptCriteria

    @Inject
    lateinit var flagManager: FlagManager

    @Inject
    lateinit var outreachTypeProvider: FlagAwareOutreachTypeProvider

    /**
     * Set by the audiences ResourceView's showData and read when the audience button opens the
     * list.
     */
    var audiences: Audiences? = null

    companion object {
        // Constants
        private const val filterBottomSheet = "ReportsFragment.Tag.FilterBottomSheet"
        private const val audienceListFragmentTag = "ReportsFragment.Tag.AudienceListFragment"

        fun newInstance() = ReportsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ReportsFragmentComponent.INITIALIZER(this).inject(this)
        // Restoring here, before the paging delegate and initialLoad read the fields, lets a
        // recreated fragment query with the saved filters.
        StateSaver.restoreInstanceState(this, savedInstanceState)

        super.onCreate(savedInstanceState)

        // attach the fragment to the view model
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)

        reportsAdapter = ReportsAdapter(requireContext(), this)

        // The pagingDelegate controls refreshes of paged data.
        pagingDelegate = PositionalPagingDelegate(this,
            reportsAdapter,
            pagedApiCall = apiCall)
        // Loads data for the restored or default audience id.
        viewModel.initialLoad(audienceId)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pagingRecyclerLayout.run {
            // Connects the delegate built in onCreate to this view's recycler layout.
            pagingDelegate.attach(this)
        }
        if (flagManager.getBoolean(FeatureFlags.SHOW_DEBUG_FEEDBACK_MODAL)) {
            FeedbackModalDialog.show(requireActivity())
        }
        // Fills in the default label only when no name was restored.
        if (audienceName == null) {
            audienceName = requireContext().getString(R.string.all_audiences)
        }
        binding.audienceName.text = audienceName
        binding.searchIcon.setOnClickListener {
            val parent = requireParentFragment()
            navigator.goToHomeSearch(parent, HomeSection.ANALYTICS)
        }
        binding.filterIcon.setOnClickListener { showFilterSelection() }
        // The empty-state button retries by refreshing the current query.
        binding.pagingRecyclerLayout.setEmptyStateButtonOnClick { pagingDelegate.refreshData() }
        // Each click builds a new AudienceListFragment from a copy of the audience lists and the
        // current audienceId, shows it under a fixed tag so it can be found after recreation, and
        // subscribes to its result.
        RxView.clicks(binding.audienceButton).subscribe {
            AudienceListFragment_Arguments.newInstance(ArrayList(audiences!!.lists), audienceId, true)
                .let {
                    it.show(childFragmentManager, audienceListFragmentTag)
                    subscribeToAudienceListResult(it)
                }
        }
        // Subscriptions do not survive recreation, so sheets the FragmentManager restored are
        // found by tag and subscribed to again.
        checkForFilterBottomSheetRecreation()
        (childFragmentManager.findFragmentByTag(audienceListFragmentTag) as? AudienceListFragment)?.run {
            subscribeToAudienceListResult(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes typeFilter, audienceId and audienceName into the bundle that onCreate restores
        // from.
        StateSaver.saveInstanceState(this, outState)
    }

    /**
     * Returns without navigating when canViewOutreach() is false; otherwise picks the destination
     * from the OutreachType derived from the outreach, and the first matching branch of the when
     * wins, with the regular report detail as the fallback.
     */
    fun navigateToReportDetail(outreach: Outreach) {
        if (!outreach.canViewOutreach()) {
            return
        }
        val outreachType = OutreachType.fromOutreach(outreach)
        val parent = requireParentFragment()
        // Can be null; only the multivariate, SMS and fallback branches need it, and they assert
        // it is non-null.
        val listId = outreach.recipients()?.listId()
        when {
            outreachType.isMultivariate -> {
                navigator.goToMultivariateReportDetailFragment(
                    parent,
                    outreach.id(),
                    listId!!,
                    outreach.type(),
                    outreach.status(),
                )
            }
            outreachType.isAd -> {
                navigator.goToAdReport(
                    parent,
                    outreach.id(),
                    AdType.fromOutreachType(outreachType),
                    outreach.type(),
                    outreach.status(),
                )
            }
            outreachType == OutreachType.LANDING_PAGE -> {
                navigator.goToLandingPageReportFromReports(
                    parent,
                    outreach.id(),
                    outreach.type(),
                    outreach.status(),
                )
            }
            outreachType == OutreachType.SOCIAL_POST -> {
                navigator.goToSocialPostReport(
                    parent,
                    outreach.id(),
                    outreach.type(),
                    outreach.status(),
                )
            }
            outreachType.isPostcard -> {
                navigator.goToPostcardReportDetail(
                    parent,
                    outreach.id(),
                    outreach.type(),
                    outreach.status(),
                )
            }
            outreachType == OutreachType.WEBSITE -> {
                navigator.goToWebsiteReport(
                    parent,
                    outreach.id(),
                    outreach.type(),
                    outreach.status(),
                )
            }
            outreachType == OutreachType.SURVEY -> {
                // The survey route takes no type string, only id and status.
                navigator.goToSurveyReport(
                    parent,
                    outreach.id(),
                    outreach.status(),
                )
            }
            outreachType == OutreachType.CUSTOMER_JOURNEY -> {
                // The customer journey route also takes the web id as a string, the creation time
                // and the campaign-overview screen source.
                navigator.goToCustomerJourney(
                    parent,
                    outreach.id(),
                    outreach.webId().toString(),
                    outreach.status(),
                    outreach.createTime(),
                    BaseGeneratedAnalytics.ScreenSource.CAMPAIGN_OVERVIEW
                )
            }
            outreachType == OutreachType.SMS -> {
                navigator.goToSmsReport(
                    parent,
                    outreach.id(),
                    listId!!,
                    outreach.status(),
                )
            }
            else -> {
                navigator.goToRegularReportDetail(
                    parent,
                    outreachId = outreach.id(),
                    listId = listId!!,
                    type = outreach.type(),
                    status = outreach.status()
                )
            }
        }
    }

    /**
     * Each call builds a new ResourceView; audience data arriving through it decides whether the
     * audience picker can be opened.
     */
    fun audiencesResourceView() = object : ResourceView<Audiences> {
        override fun showData(data: Audiences) {
            audiences = data
            // The button shows only when there is a choice: 1 list gives GONE, 2 or more give
            // VISIBLE.
            binding.audienceButton.visibility = if (audiences!!.lists.size > 1) View.VISIBLE else View.GONE
        }

        override fun showProgress(progress: Boolean) {
            // Audience loading drives the pull-to-refresh indicator of the list.
            binding.pagingRecyclerLayout.setRefreshing(progress)
        }

        override fun showError(data: Audiences?, throwable: Throwable?) {
            // On failure the picker is hidden.
            binding.audienceButton.visibleElseGone(false)
        }

        override fun hideError() {
            // empty
        }
    }

    /**
     * Each call builds a new ResourceView that forwards anomaly data to the adapter; progress and
     * errors are ignored.
     */
    fun anomaliesResourceView() = object : ResourceView<AnalyticsAnomaliesUiItem> {
        override fun showData(data: AnalyticsAnomaliesUiItem) {
            // Passes the new recent anomalies together with the ids of every anomalous outreach.
            reportsAdapter.setAnomalyData(data.getNewRecentAnomalies(), data.getAllAnomalousOutreachIds())
        }

        override fun showProgress(progress: Boolean) {
            // empty
        }

        override fun showError(data: AnalyticsAnomaliesUiItem?, throwable: Throwable?) {
            // empty
        }

        override fun hideError() {
            // empty
        }
    }

    private fun showFilterSelection() {
        // Offers the filters valid for this tab under the current flags, with the current
        // typeFilter preselected.
        TwoLineCellBottomsheetFragment_Arguments.newInstance(
            getString(HomeR.string.reports_type_sheet_title),
            arrayListOf(*CampaignTypeFilter.valuesForReportsTab(flagManager)),
            typeFilter,
            true,
            true,
            -1
        ).let {
            // The tag lets checkForFilterBottomSheetRecreation find this sheet after recreation.
            it.show(childFragmentManager, filterBottomSheet)
            subscribeToFilterBottomSheet(it)
        }
    }

    private fun checkForFilterBottomSheetRecreation() {
        (childFragmentManager.findFragmentByTag(filterBottomSheet) as? TwoLineCellBottomsheetFragment)?.run {
            subscribeToFilterBottomSheet(this)
        }
    }

    private fun subscribeToFilterBottomSheet(bottomSheet: TwoLineCellBottomsheetFragment) {
        // The subscription ends when the view is destroyed; each selection is cast to
        // CampaignTypeFilter, applied, and then the sheet is dismissed.
        bottomSheet.cellSelected().compose(bindUntilDestroyView())
            .subscribe { selection ->
                handleCampaignTypeFilterSelection(selection as CampaignTypeFilter)
                bottomSheet.dismiss()
            }
    }

    @SuppressLint("CheckResult")
    private fun subscribeToAudienceListResult(fragment: AudienceListFragment) {
        // Disposing first keeps a sheet that is shown again or found again from delivering its
        // result twice.
        audienceListResultDisposable?.dispose()
        audienceListResultDisposable = fragment.listSelectionResult()
            .compose(bindUntilDestroyView2())
            .subscribe { list: Audience ->
                if (list.id != audienceId) {
                    handleAudienceFilterSelection(list)
                }
            }
    }

    fun handleCampaignTypeFilterSelection(selectedFilter: CampaignTypeFilter) {
        typeFilter = selectedFilter
        // A new apiCall is built from the updated filter and replaces the old one in the delegate.
        pagingDelegate.switchApiCall(apiCall)
    }

    /**
     * Updates the id, the label and the saved name, swaps in a query for the new audience, then
     * reloads anomalies for it.
     */
    fun handleAudienceFilterSelection(selectedAudience: Audience) {
        audienceId = selectedAudience.id
        binding.audienceName.text = selectedAudience.name
        audienceName = selectedAudience.name
        // Refresh data
        pagingDelegate.switchApiCall(apiCall)
        viewModel.getAnomalies(selectedAudience.id)
    }

    /**
     * Each access builds a new call for the reports source from the current typeFilter and
     * audienceId, sorted by create_time descending.
     */
    val apiCall: PositionalPagedApiCall<OutreachCellUiItem, Irrelevant>
        get() {
            return OutreachToUiItemApiCall(
                requireContext(),
                webservice,
                "reports",
                typeFilter.queryParam(outreachTypeProvider),
                "create_time",
                "DESC",
                null,
                audienceId,
            )
        }

    override fun onClickReportCell(outreach: Outreach) {
        navigateToReportDetail(outreach)
    }

    /**
     * Anomalies always open the regular report detail, using the anomaly's audience id as the list
     * id and empty strings for a missing type or status.
     */
    override fun onClickNavigateAnomaly(anomaly: ReportAnomalyUiItem) {
        val parent = requireParentFragment()
        navigator.goToRegularReportDetail(
            parent,
            outreachId = anomaly.outreachId(),
            listId = anomaly.audienceId(),
            type = anomaly.outreachType() ?: "",
            status = anomaly.outreachStatus() ?: "",
        )
    }

    override fun onClickDismissAnomaly(anomaly: ReportAnomalyUiItem) {
        // Dismissal is left to the view model.
        viewModel.markAnomalyAsDismissed(anomaly)
    }
}
