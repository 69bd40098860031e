/*
 * Shows the engagement report for one website outreach and lets the user share it as a PDF or act
 * on its URL. onCreate injects dependencies, binds the outreachId argument and starts the initial
 * load; reportResourceView exposes a resource view whose showData calls setupView and whose
 * refresh fetches again. setupView fills the header, stats, optional revenue and subscriber rows
 * and the daily/weekly chart pager. It then sets hasReportData and reportTitle and invalidates the
 * options menu so that the share item appears. The URL row opens a bottom sheet whose selections
 * go to a subscription that is re-attached by tag after the view is re-created.
 */
package com.meltetec.android.mcm.ui.website.report

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.viewpager.widget.PagerAdapter

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.core.NumberTruncationFormatter
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.bottomsheets.TooltipBottomSheetFragment_Arguments
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.HorizontalStatsView
import com.meltetec.android.mcm.ui.customview.charts.NumberYAxisFormatter
import com.meltetec.android.mcm.ui.customview.charts.SparseXAxisFormatter
import com.meltetec.android.mcm.ui.customview.charts.TabItem
import com.meltetec.android.mcm.ui.customview.charts.line.MCLineChart
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.ProgressDialogManager
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ClipboardUtils
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.PdfUtils
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R as UiComponentsR
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.website.R as WebsiteR
import com.meltetec.website.databinding.FragmentWebsiteReportBinding

import java.util.ArrayList

import javax.inject.Inject

class WebsiteReportFragment : BaseFragment() {

    /**
     * The injected instance is replaced in onCreate by the one returned from
     * ViewModelFactory.createAndAttachToFragment, so only that later instance is used for loads
     * and refreshes.
     */
    @Inject internal lateinit var viewModel: WebsiteReportViewModel
    @Inject internal lateinit var navigator: FeatureNavigator
    @Inject lateinit var currentAccount: MCMAccount
    @Inject lateinit var customTabsManager: CustomTabsManager
    @Inject internal lateinit var flagManager: FlagManager
    /**
     * Filled by WebsiteReportFragment_Arguments.bind in onCreate, before the first load; every
     * fetch and analytics event uses it.
     */
    @Argument internal lateinit var outreachId: String
    /**
     * Created in onViewCreated; getReportPdf relies on it and is reached only from the options
     * menu, which exists after the view does.
     */
    private lateinit var progressDialog: ProgressDialogManager
    /**
     * Set only in setupView; getReportPdf reads it only through the share item, which is visible
     * only once hasReportData is true, and both are set in the same step.
     */
    private lateinit var reportTitle: String
    /**
     * Stays false until the first setupView, which keeps the share item hidden and disabled while
     * there is no report to render.
     */
    private var hasReportData: Boolean = false

    private val outreachType: String = OutreachType.WEBSITE.serializedNameForJava()
    /**
     * Empty until setupView runs; the tab listener and URL actions that send it are created only
     * after that call.
     */
    var outreachStatus: String = ""
        private set

    val binding: FragmentWebsiteReportBinding by viewBinding(FragmentWebsiteReportBinding::inflate)

    /**
     * Null until the first setupView; the URL action subscription reads the URL from here and does
     * nothing while it is null.
     */
    private var uiItem: WebsiteReportUiItem? = null

    /**
     * Builds both charts once, up front, and holds exactly two pages: daily at position 0 and
     * weekly at position 1.
     */
    inner class TimeseriesGraphAdapter(
        val context: Context,
        websiteReportUiItem: WebsiteReportUiItem
    ) : PagerAdapter() {

        private val tabItems = ArrayList<TabItem>()

        /**
         * Each page key is the chart view itself, because instantiateItem returns the view it
         * adds.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun getCount(): Int = tabItems.size

        /**
         * The !! throws if a tab has no title resource; both items added in init pass one.
         */
        override fun getPageTitle(position: Int) = context.getString(tabItems[position].tabTitleRes()!!)

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The same chart instance is reused every time this page is instantiated; destroyItem
            // removes it from the container so it can be added again without already having a
            // parent.
            val view = tabItems[position].chart()
            container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        init {
            val dailyChart = MCLineChart(context).apply {
                val series = websiteReportUiItem.dailySeries()
                // The x-axis labels come from the first series, so dailySeries() must return at
                // least one series or indexing it fails.
                bind(series, SparseXAxisFormatter(series[0].xValList()), NumberYAxisFormatter(websiteReportUiItem.chartFormatter(),
                    NumberTruncationFormatter.Mode.INTEGER))
            }
            val weeklyChart = MCLineChart(context).apply {
                val series = websiteReportUiItem.weeklySeries()
                bind(series, SparseXAxisFormatter(series[0].xValList()), NumberYAxisFormatter(websiteReportUiItem.chartFormatter(),
                    NumberTruncationFormatter.Mode.INTEGER))
            }

            // The order of these two adds fixes the page positions that the tab listener in
            // setupView maps to the daily and weekly analytics events.
            tabItems.add(TabItem(WebsiteR.string.website_report_daily, dailyChart))
            tabItems.add(TabItem(WebsiteR.string.website_report_weekly, weeklyChart))
        }
    }

    /**
     * Can run again after a refresh or retry, so each step replaces or clears what an earlier call
     * set up rather than stacking on it.
     */
    fun setupView(uiItem: WebsiteReportUiItem) {
        this.uiItem = uiItem
        outreachStatus = uiItem.status.serializedNameForJava()

        binding.scrollView.visibility = View.VISIBLE
        binding.header.apply {
            primaryText = uiItem.name
            secondaryText = uiItem.publishTime(requireContext())
            statusBadgeText = getString(uiItem.status.stringResId())
            statusBadgeType = uiItem.status.badge()
        }
        binding.visitsStatsView.setSubtitle(uiItem.visits)
        binding.uniqueVisitsStatsView.setSubtitle(uiItem.uniqueVisits)
        binding.conversionRateStatsView.setSubtitle(uiItem.conversionRate)
        binding.audienceStatsView.setSubtitle(uiItem.report.listName)

        // The pair's first value feeds the total revenue header and its second the orders header;
        // the rows and their divider are shown only when the pair is present.
        uiItem.orderRevenue?.let {
            binding.totalRevenueHeader.data = it.first
            binding.ordersHeader.data = it.second
            binding.totalRevenueHeader.visibility = View.VISIBLE
            binding.ordersHeader.visibility = View.VISIBLE
            binding.orderRevenueDivider.visibility = View.VISIBLE
        }

        uiItem.subscribers?.let {
            binding.subscribersHeader.data = it
            binding.subscribersHeader.visibility = View.VISIBLE
            binding.subscribersDivider.visibility = View.VISIBLE
            val role = currentAccount.role()
            // The subscriber row is tappable only when the report has subscribers and the account
            // role is admin, manager or owner; otherwise the icon is hidden and any earlier click
            // listener is cleared.
            if (uiItem.hasSubscribers && (role == Role.ADMIN || role == Role.MANAGER || role == Role.OWNER)) {
                binding.subscribersIcon.visibility = View.VISIBLE
                binding.subscribersHeader.clicks().subscribe { navigator.goToWebsiteReportAudience(this, uiItem.report.listId) }
            } else {
                binding.subscribersIcon.visibility = View.GONE
                binding.subscribersHeader.setOnClickListener(null)
            }
        }

        binding.urlStatsView.apply {
            setSubtitle(uiItem.url)
            setSubtitleColor(UiComponentsR.color.primary_action_color)
            setOnClickListener {
                showUrlOptionsBottomSheet(uiItem.url)
            }
        }

        // Both stat views open a tooltip built from their own title and tooltip text, so one
        // listener serves both.
        listOf(binding.uniqueVisitsStatsView, binding.conversionRateStatsView).forEach { view ->
            view.setOnClickListener {
                (it as HorizontalStatsView).run {
                    TooltipBottomSheetFragment_Arguments
                        .newInstance(title, tooltipText)
                        .show(childFragmentManager, "WebsiteReportFragment.TAG.tooltip_dialog")
                }
            }
        }

        // A fresh adapter is built from the new report data on every call.
        binding.timeSeriesViewpager.adapter = TimeseriesGraphAdapter(requireContext(), uiItem)
        // Clearing first keeps repeated calls from stacking analytics listeners; without it, one
        // tab change would log an event once per earlier setupView call.
        binding.timeSeriesTabLayout.clearOnTabSelectedListeners()
        binding.timeSeriesTabLayout.setupWithViewPager(binding.timeSeriesViewpager)
        binding.timeSeriesTabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Positions match the adapter's page order: 0 is the daily chart, 1 the weekly
                    // chart.
                    when (tab.position) {
                        0 -> Analytics.outreachReportEngaged(outreachId, outreachType, outreachStatus,
                            BaseGeneratedAnalytics.ReportEngagement.GRAPH_DAILY, BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE)
                        1 -> Analytics.outreachReportEngaged(outreachId, outreachType, outreachStatus,
                            BaseGeneratedAnalytics.ReportEngagement.GRAPH_WEEKLY, BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            })

        // These are set before the menu is invalidated so that the rebuilt menu sees hasReportData
        // as true and shows the share item.
        hasReportData = true
        reportTitle = uiItem.name
        requireActivity().invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before argument binding and the view model swap below, since both
        // rely on injected fields.
        WebsiteReportComponent.INITIALIZER(this).inject(this)
        WebsiteReportFragment_Arguments.bind(this)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        // Needs outreachId, which is bound only on the previous lines.
        viewModel.initialLoad(outreachId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, getString(WebsiteR.string.website_report_report), true)
        binding.toolbar.bindWithTitleFade(binding.scrollView)
        // Pull-to-refresh starts a new fetch; the spinner is then driven by showProgress in the
        // resource view.
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchReport()
        }

        setHasOptionsMenu(true)

        progressDialog = ProgressDialogManager.create(requireContext())

        // Re-subscribes to the url actions bottomsheet if it was restored after a configuration change
        checkForUrlActionsBottomSheetRecreation()
    }

    override fun onStart() {
        super.onStart()
        // Bound in onStart and unbound in onStop, so the custom tabs service is held only while
        // the fragment is visible.
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    // region Toolbar options menu

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Runs again on every invalidateOptionsMenu call, so the share item's state follows
        // hasReportData each time.
        inflater.inflate(R.menu.menu_report_detail, menu)

        val shareReportMenuItem = menu.findItem(R.id.share_report)
        shareReportMenuItem.apply {
            isEnabled = hasReportData
            isVisible = hasReportData
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.share_report -> {
            // The PDF is built synchronously here, and getReportPdf returns null after showing an
            // error snackbar if building it fails.
            PdfUtils.viewReportPdf(requireContext(), binding.root, getReportPdf()) {
                Analytics.shareReportTapped(BaseGeneratedAnalytics.ReportType.WEBSITE,
                    BaseGeneratedAnalytics.ShareMethod.PDF)
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun getReportPdf(): Uri? {
        // Measures the scroll view's content child rather than the scroll view, so the bitmap
        // covers the whole report and not just the visible part.
        val height: Int = binding.scrollView.getChildAt(0).height
        val width = binding.scrollView.getChildAt(0).width
        progressDialog.display()
        val bitmap = PdfUtils.getBitmapFromView(binding.scrollView, height, width)
        // For a report named "Spring Sale" this gives "Spring Sale_" followed by the localized
        // report title string.
        val pdfName = reportTitle + "_" + requireContext().getString(R.string.report_detail_title)
        val pdf = PdfUtils.getPdfFromBitmap(pdfName, bitmap, requireContext())
        progressDialog.dismiss()

        return if (pdf != null) {
            // The authority is the package name plus ".provider"; FileProvider throws if no
            // provider with that authority is declared.
            FileProvider.getUriForFile(requireContext(), requireActivity().packageName + ".provider", pdf)
        } else {
            themeAndMakeSnackbar(binding.root, requireContext().getString(R.string.share_pdf_report_error), Snackbar.LENGTH_LONG).show()
            null
        }
    }

    // endregion

    // region ResourceView
    fun reportResourceView(): ResourceView<WebsiteReportUiItem> = object : RetryResourceView<WebsiteReportUiItem>() {
        // Drives the swipe-refresh spinner for both the initial load and later refreshes.
        override fun showProgress(progress: Boolean) {
            binding.swipeRefreshLayout.isRefreshing = progress
        }

        override fun showData(data: WebsiteReportUiItem) {
            setupView(data)
        }

        override fun snackbarAnchor() = binding.root

        // Called for a retry, and it takes the same fetch path as pull-to-refresh.
        override fun refresh() {
            fetchReport()
        }
    }
    // endregion

    // region View state changes

    private fun fetchReport() {
        viewModel.fetchReport(outreachId)
    }

    private fun showUrlOptionsBottomSheet(url: String) {
        // Open and copy are always offered; share is added only when a share intent can be built
        // for the URL.
        val urlActionBottomSheetItems = arrayListOf<TwoLineCellResourceProvider>()
        urlActionBottomSheetItems.add(WebsiteUrlAction.OPEN)
        urlActionBottomSheetItems.add(WebsiteUrlAction.COPY)

        if (ImplicitIntentHelper.shareIntent(requireContext(), url) != null) {
            urlActionBottomSheetItems.add(WebsiteUrlAction.SHARE)
        }

        val bottomSheet = TwoLineCellBottomsheetFragment_Arguments.newInstance(
            url,
            urlActionBottomSheetItems,
            null,
            true,
            true,
            -1
        )
        // This tag must match the one checkForUrlActionsBottomSheetRecreation looks up, or a
        // restored sheet gets no subscription.
        bottomSheet.show(childFragmentManager, "LandingPageReportFragment.Tag.UrlActions")

        // Subscribes after showing the sheet; the subscription, not the sheet, carries out the
        // selected action.
        subscribeToUrlOptionsBottomSheet(bottomSheet)

        // Every opening of the URL sheet is logged, whatever action follows.
        Analytics.outreachReportEngaged(outreachId, outreachType, outreachStatus,
            BaseGeneratedAnalytics.ReportEngagement.URL_SLAT, BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE)
    }

    private fun subscribeToUrlOptionsBottomSheet(bottomSheet: TwoLineCellBottomsheetFragment) {
        // Lives only until the view is destroyed, which is why a restored sheet has to be
        // re-subscribed from onViewCreated.
        bottomSheet.cellSelected()
            .compose(bindUntilDestroyView())
            .subscribe {
                // Every item added to the sheet is a WebsiteUrlAction, so this cast holds for any
                // selection.
                val selectedCell = it as WebsiteUrlAction
                // With no report loaded yet, a selection does nothing and the sheet stays open.
                uiItem?.url?.let { url ->
                    when (selectedCell) {
                        WebsiteUrlAction.OPEN -> {
                            Analytics.outreachReportEngaged(outreachId, outreachType, outreachStatus,
                                BaseGeneratedAnalytics.ReportEngagement.OPEN_URL_IN_BROWSER, BaseGeneratedAnalytics.OptionalBoolean
                                    .NOT_APPLICABLE)
                            customTabsManager.launchUrl(activity, url)
                        }
                        WebsiteUrlAction.COPY -> {
                            Analytics.outreachReportEngaged(outreachId, outreachType, outreachStatus,
                                BaseGeneratedAnalytics.ReportEngagement.COPY_URL, BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE)
                            ClipboardUtils.copyToClipboard(context, "WebsiteReportFragment.Clipboard.Url", url)
                            Toast.makeText(requireContext(), WebsiteR.string.website_report_url_copied, Toast.LENGTH_SHORT).show()
                        }
                        WebsiteUrlAction.SHARE -> {
                            Analytics.outreachReportEngaged(outreachId, outreachType, outreachStatus,
                                BaseGeneratedAnalytics.ReportEngagement.SHARE_URL, BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE)
                            // The intent is built again at selection time, and nothing starts if
                            // it comes back null.
                            val shareIntent = ImplicitIntentHelper.shareIntent(requireContext(), url)
                            if (shareIntent != null) {
                                startActivity(shareIntent)
                            }
                        }
                    }
                    // Dismisses the sheet after any of the three actions has run.
                    bottomSheet.dismiss()
                }
            }
    }

    private fun checkForUrlActionsBottomSheetRecreation() {
        (childFragmentManager.findFragmentByTag("LandingPageReportFragment.Tag.UrlActions") as? TwoLineCellBottomsheetFragment)?.let {
            subscribeToUrlOptionsBottomSheet(it)
        }
    }

    // endregion

    companion object
}
