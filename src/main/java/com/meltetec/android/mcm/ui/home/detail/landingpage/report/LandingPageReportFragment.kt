/*
 * Shows the report for one landing page and lets the user share it, open its URL or jump to
 * related screens. onCreate injects dependencies, binds the outreachId argument and asks the view
 * model for the first load. Data reaches setupView through the ResourceView built by
 * reportResourceView. setupView fills the header, counts, two chart tabs and the optional revenue
 * and subscriber rows, then reveals the share menu item and the FAB. Analytics calls read the
 * outreachStatus that setupView stores. A URL bottom sheet is found again by its tag after
 * recreation so that its selections keep being handled.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.report

import android.annotation.SuppressLint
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
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.annotations.SerializedName
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R as AppR
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.OptionalBoolean
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.QrCodeSource
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.QrCodeType
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ReportEngagement
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ReportType
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ShareMethod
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
import com.meltetec.android.mcm.ui.badge
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.charts.NumberYAxisFormatter
import com.meltetec.android.mcm.ui.customview.charts.SparseXAxisFormatter
import com.meltetec.android.mcm.ui.customview.charts.TabItem
import com.meltetec.android.mcm.ui.customview.charts.line.MCLineChart
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.ProgressDialogManager
import com.meltetec.android.mcm.ui.home.detail.landingpage.R
import com.meltetec.android.mcm.ui.home.detail.landingpage.databinding.FragmentLandingPagesReportBinding
import com.meltetec.android.mcm.ui.home.detail.landingpage.detail.LandingPageUrlAction
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.mcm.util.ClipboardUtils
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.PdfUtils
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.uicomponents.R as UiR
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import javax.inject.Inject

/**
 * onCreate field-injects the dependencies and binds outreachId and path, so none of these lateinit
 * fields may be read before onCreate has run.
 */
class LandingPageReportFragment : BaseFragment() {

    @Inject internal lateinit var viewModel: LandingPageReportViewModel
    @Inject internal lateinit var navigator: FeatureNavigator

    /**
     * Bound from the fragment arguments in onCreate and passed to every fetch, navigation and
     * analytics call.
     */
    @Argument("Reports", "Detail", "ActivityFeed") internal lateinit var outreachId: String
    /**
     * Compared only with "Detail" in setupFab, where that value keeps the FAB hidden.
     */
    @Path internal lateinit var path: String
    @Inject lateinit var customTabsManager: CustomTabsManager
    @Inject lateinit var currentAccount: MCMAccount
    @Inject lateinit var flagManager: FlagManager
    val binding: FragmentLandingPagesReportBinding by viewBinding(FragmentLandingPagesReportBinding::inflate)
    /**
     * Stays false until setupView runs. onCreateOptionsMenu reads it to show or hide the share
     * item.
     */
    private var hasReportData = false
    /**
     * Assigned in setupView. reportPdf reads it, and only the share item reaches reportPdf, which
     * stays hidden until setupView has run.
     */
    private lateinit var reportTitle: String
    /**
     * Null until the first data arrives. The URL action handlers read the URL from here and ignore
     * a selection while it is null.
     */
    private var uiItem: LandingPageReportUiItem? = null
    /**
     * Created in onViewCreated because it needs a Context. reportPdf shows it and dismisses it
     * around the PDF work.
     */
    private lateinit var progressDialog: ProgressDialogManager
    /**
     * Replaced in setupView by the serialized name of the report's status, and passed to every
     * analytics event.
     */
    private var outreachStatus: String = ""
    /**
     * Computed once through serialName, so it is the constant's SerializedName value if it has
     * one, or else its declared name.
     */
    private val outreachType = OutreachType.LANDING_PAGE.serialName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection and argument binding must come before the next two lines, because initialLoad
        // needs outreachId.
        LandingPageReportComponent.INITIALIZER(this).inject(this)
        LandingPageReportFragment_Arguments.bind(this)
        // The injected instance goes to the factory and the returned one replaces it, so every
        // later call reaches the instance attached to this fragment.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad(outreachId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(
            this,
            binding.toolbar,
            getString(R.string.landing_page_report_report),
            true
        )
        // Fades the toolbar title as the scroll view scrolls.
        binding.toolbar.bindWithTitleFade(binding.scrollview)
        // Pull-to-refresh asks the view model to fetch again for the same outreachId.
        binding.swipeRefresh.setOnRefreshListener {
            fetchReport()
        }
        // Without this call onCreateOptionsMenu never runs and the share item cannot appear.
        setHasOptionsMenu(true)
        progressDialog = ProgressDialogManager.create(requireContext())

        // Re-subscribe to a URL actions bottom sheet restored by the child fragment manager
        checkForUrlActionsBottomSheetRecreation()
    }

    override fun onStart() {
        super.onStart()
        // Binding here and unbinding in onStop keeps the custom tabs service bound only while the
        // fragment is started.
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(AppR.menu.menu_report_detail, menu)
        val shareReportMenuItem = menu.findItem(AppR.id.share_report)
        // setupView sets hasReportData and calls invalidateOptionsMenu, so this method runs again
        // and the item then becomes enabled and visible.
        shareReportMenuItem.isEnabled = hasReportData
        shareReportMenuItem.isVisible = hasReportData
    }

    // menu click handler
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            AppR.id.share_report -> {
                // reportPdf is a computed property, so every tap renders a new PDF. The trailing
                // lambda logs the share event, and the branch returns true to mark the item as
                // handled.
                PdfUtils.viewReportPdf(
                    requireContext(), binding.root, reportPdf
                ) {
                    Analytics.shareReportTapped(
                        ReportType.LANDING_PAGE,
                        ShareMethod.PDF
                    )
                }; true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    //  if share pdf is clicked we have to render the report to a pdf through a bitmap
    // and return a shareable uri for the resulting file
    private val reportPdf: Uri?
        get() {
            // height is ScrollView's only child's height
            val height = binding.scrollview.getChildAt(0).height
            // The child is measured rather than the scroll view, because the scroll view's own
            // size covers only the visible window while the child spans all of the content.
            val width = binding.scrollview.getChildAt(0).width
            // The dialog is shown before the bitmap and PDF work and dismissed before the result
            // is checked.
            progressDialog.display()
            val bitmap = PdfUtils.getBitmapFromView(binding.scrollview, height, width)
            // file name is the report title joined to the report string
            val abbreviatedReport = "${reportTitle}_${requireContext().getString(AppR.string.report_detail_title)}"
            val pdf = PdfUtils.getPdfFromBitmap(abbreviatedReport, bitmap, requireContext())
            progressDialog.dismiss()

            // When no PDF is produced, a snackbar explains the error and null is handed to
            // viewReportPdf.
            if (pdf == null) {
                themeAndMakeSnackbar(binding.root,
                    requireContext().getString(AppR.string.share_pdf_report_error),
                    Snackbar.LENGTH_LONG
                )
                    .show()
                return null
            }
            // getUriForFile needs an authority that matches a FileProvider declared for the app.
            // The content URI it returns lets other apps read the file.
            return FileProvider.getUriForFile(
                requireContext(),
                requireActivity().packageName + ".provider",
                pdf
            )
        }

    /**
     * Returns a new object on each call. Progress drives the swipe-refresh spinner, data goes to
     * setupView, and retry runs fetchReport again.
     */
    fun reportResourceView(): ResourceView<LandingPageReportUiItem> = object : RetryResourceView<LandingPageReportUiItem>() {
        override fun snackbarAnchor(): ViewGroup {
            return binding.root
        }

        override fun showProgress(progress: Boolean) {
            if (progress) {
                binding.swipeRefresh.isRefreshing = true
            } else {
                binding.swipeRefresh.isRefreshing = false
            }
        }

        override fun showData(uiItem: LandingPageReportUiItem) {
            setupView(uiItem)
        }

        override fun refresh() {
            fetchReport()
        }
    }

    fun fetchReport() {
        viewModel.fetchReport(outreachId)
    }

    /**
     * The Subscription that subscribe returns is not kept, so the CheckResult lint is suppressed.
     */
    @SuppressLint("CheckResult")
    fun setupFab() {
        // Returns early and leaves the FAB at its layout visibility when path is "Detail" or the
        // account's role cannot view campaigns.
        if (path == "Detail" || !currentAccount.role().canViewCampaigns()) {
            return
        }

        binding.fab.visibility = View.VISIBLE
        // Each tap logs VIEW_CAMPAIGN and then opens the landing page detail for this outreach.
        RxView.clicks(binding.fab).subscribe {
            Analytics.outreachReportEngaged(
                outreachId,
                outreachType,
                outreachStatus,
                ReportEngagement.VIEW_CAMPAIGN,
                OptionalBoolean.NOT_APPLICABLE
            )
            navigator.goToLandingPageDetailFromLandingPageReport(this, outreachId)
        }
    }

    fun setupView(uiItem: LandingPageReportUiItem) {
        this.uiItem = uiItem
        // Stored before any listener is attached below, so that the analytics fired by those
        // listeners carry the current status.
        this.outreachStatus = uiItem.status.serialName()

        // Set the data here after the analytic values are set
        binding.scrollview.visibility = View.VISIBLE
        with(binding.header) {
            primaryText = uiItem.name
            secondaryText = uiItem.publishTime(requireContext())
            statusBadgeText = getString(uiItem.status.stringResId())
            statusBadgeType = uiItem.status.badge
        }
        with(binding) {
            audience.text = uiItem.report.listName
            visits.text = uiItem.visits
            clicks.text = uiItem.clicks
            url.titleText = uiItem.url
            url.setTitleColor(UiR.color.primary_action_color)
            url.setOnClickListener {
                showUrlOptionsBottomSheet(uiItem.url)
            }
            // A new adapter is created on every load, so both charts are rebuilt from the latest
            // data.
            timeseriesViewpager.adapter = TimeseriesGraphAdapter(requireContext(), uiItem)
            // Clearing first stops repeated loads from stacking analytics listeners.
            // setupWithViewPager runs after the clear, so the tab-to-page listener it installs is
            // kept.
            timeseriesTabLayout.clearOnTabSelectedListeners()
            timeseriesTabLayout.setupWithViewPager(timeseriesViewpager)
            binding.timeseriesTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The positions match the adapter's order: tab 0 is daily and tab 1 is weekly.
                    when (tab.position) {
                        0 -> {
                            Analytics.outreachReportEngaged(
                                outreachId,
                                outreachType,
                                outreachStatus,
                                ReportEngagement.GRAPH_DAILY,
                                OptionalBoolean.NOT_APPLICABLE
                            )
                        }
                        // Weekly tab
                        1 -> {
                            Analytics.outreachReportEngaged(
                                outreachId,
                                outreachType,
                                outreachStatus,
                                ReportEngagement.GRAPH_WEEKLY,
                                OptionalBoolean.NOT_APPLICABLE
                            )
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })

            // Update order revenue and set its visibility
            uiItem.orderRevenue?.let { (revenue, orderCount) ->
                totalRevenue.data = revenue
                // These rows are only ever made visible here. When orderRevenue is null they keep
                // whatever visibility they already had.
                orders.data = orderCount
                totalRevenue.isVisible = true
                orders.isVisible = true
                orderRevenueDivider.isVisible = true
            }

            // Update subscribers if we have them and set its visibility
            uiItem.subscribers?.let { subscriberCount ->
                subscribers.data = subscriberCount
                subscribers.isVisible = true
                subscribersDivider.isVisible = true
                val currentAccountRole = currentAccount.role()
                // The arrow and the tap-through appear only when hasSubscribers is true and the
                // role is ADMIN, MANAGER or OWNER. Otherwise the arrow is hidden and any click
                // listener is removed.
                if (uiItem.hasSubscribers && (currentAccountRole == Role.ADMIN || currentAccountRole == Role.MANAGER || currentAccountRole == Role.OWNER)) {
                    subscribersArrow.isVisible = true
                    subscribers.clicks()
                        .subscribe {
                            // Opens the audience screen using the report's listId and webId.
                            navigator.goToLandingPageReportAudience(
                                this@LandingPageReportFragment,
                                uiItem.report.listId,
                                uiItem.report.webId
                            )
                        }
                } else {
                    subscribersArrow.isVisible = false
                    subscribers.setOnClickListener(null)
                }
            }
        }

        // Setting the flag and invalidating the menu makes the share item appear. reportTitle is
        // kept for the PDF file name.
        hasReportData = true
        reportTitle = uiItem.name
        requireActivity().invalidateOptionsMenu()
        // setupFab runs last, once the report data has been applied.
        setupFab()
    }

    private fun showUrlOptionsBottomSheet(targetingLandingUrl: String?) {
        Analytics.outreachReportEngaged(
            outreachId,
            outreachType,
            outreachStatus,
            ReportEngagement.URL_SLAT,
            OptionalBoolean.NOT_APPLICABLE
        )
        // Open, copy and QR code are always offered.
        val actions = arrayListOf<TwoLineCellResourceProvider>(
            LandingPageUrlAction.OPEN,
            LandingPageUrlAction.COPY,
            LandingPageUrlAction.QRCODE
        )

        // Share is appended only when shareIntent returns non-null for the URL.
        ImplicitIntentHelper.shareIntent(requireContext(), targetingLandingUrl)
            ?.let { actions.add(LandingPageUrlAction.SHARE) }

        val bottomsheetFragment = TwoLineCellBottomsheetFragment_Arguments.newInstance(
            targetingLandingUrl,
            actions,
            null,
            true,
            true,
            -1
        )

        // The tag lets checkForUrlActionsBottomSheetRecreation find this sheet again after the
        // fragment is recreated.
        bottomsheetFragment.show(childFragmentManager, URL_OPTIONS_BOTTOM_SHEET_TAG)
        subscribeToUrlOptionsBottomSheet(bottomsheetFragment)
    }

    private fun subscribeToUrlOptionsBottomSheet(bottomsheetFragment: TwoLineCellBottomsheetFragment) {
        // bindUntilDestroyView ends the subscription when the view is destroyed, which is why
        // onViewCreated subscribes again to a sheet that was restored.
        bottomsheetFragment.cellSelected()
            .compose(bindUntilDestroyView())
            .subscribe {
                // The URL comes from uiItem, not from the sheet. While no data is loaded, the
                // selection is ignored and the sheet stays open, because this return skips the
                // dismiss at the end.
                val url = uiItem?.url ?: return@subscribe
                // The cast holds because the action list built in showUrlOptionsBottomSheet holds
                // only LandingPageUrlAction values.
                when (it as LandingPageUrlAction) {
                    LandingPageUrlAction.OPEN -> {
                        Analytics.outreachReportEngaged(
                            outreachId,
                            outreachType,
                            outreachStatus,
                            ReportEngagement.OPEN_URL_IN_BROWSER,
                            OptionalBoolean.NOT_APPLICABLE
                        )
                        // The link opens through the custom tabs service bound in onStart.
                        customTabsManager.launchUrl(activity, url)
                    }

                    LandingPageUrlAction.COPY -> {
                        Analytics.outreachReportEngaged(
                            outreachId,
                            outreachType,
                            outreachStatus,
                            ReportEngagement.COPY_URL,
                            OptionalBoolean.NOT_APPLICABLE
                        )
                        // URL_CLIPBOARD is the label given to the copied clip.
                        ClipboardUtils.copyToClipboard(context, URL_CLIPBOARD, url)
                        Toast.makeText(
                            requireContext(),
                            R.string.landing_page_report_url_copied,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    LandingPageUrlAction.QRCODE -> {
                        Analytics.outreachReportEngaged(
                            outreachId,
                            outreachType,
                            outreachStatus,
                            ReportEngagement.QR_CODE,
                            OptionalBoolean.NOT_APPLICABLE
                        )
                        // If the report has no title, the QR event has already been logged, and
                        // the return leaves the sheet open.
                        val title = uiItem?.report?.title ?: return@subscribe
                        navigator.goToQrCodeForUrl(
                            this, title, url,
                            QrCodeType.LANDING_PAGE,
                            QrCodeSource.ACTION_SHEET
                        )
                    }

                    LandingPageUrlAction.SHARE -> {
                        Analytics.outreachReportEngaged(
                            outreachId,
                            outreachType,
                            outreachStatus,
                            ReportEngagement.SHARE_URL,
                            OptionalBoolean.NOT_APPLICABLE
                        )
                        // The intent is built again here and started only when it is non-null.
                        ImplicitIntentHelper.shareIntent(requireContext(), url)
                            ?.let { startActivity(it) }
                    }
                }
                // Reached after every handled action, so the sheet closes once it has acted.
                bottomsheetFragment.dismiss()
            }
    }

    /**
     * After a configuration change the child fragment manager restores the sheet, but its earlier
     * subscription ended with the old view. The sheet is found by tag and subscribed to again.
     */
    private fun checkForUrlActionsBottomSheetRecreation() {
        childFragmentManager
            .findFragmentByTag(URL_OPTIONS_BOTTOM_SHEET_TAG)
            ?.let { it as? TwoLineCellBottomsheetFragment }
            ?.let { subscribeToUrlOptionsBottomSheet(it) }
    }

    /**
     * Both charts are built eagerly in init and kept in tabItems, so the pager only attaches and
     * detaches existing views.
     */
    inner class TimeseriesGraphAdapter(private val context: Context, landingPageReportUiItem: LandingPageReportUiItem) :
        PagerAdapter() {

        private val tabItems = ArrayList<TabItem>()

        init {
            val dailyChart = MCLineChart(context)
            // Expects at least one daily series, because the x-axis labels come from the first
            // one. The weekly chart below expects the same.
            val dailySeries = landingPageReportUiItem.dailySeries()
            dailyChart.bind(
                dailySeries,
                SparseXAxisFormatter(dailySeries[0].xValList()),
                NumberYAxisFormatter(landingPageReportUiItem.chartFormatter(), NumberTruncationFormatter.Mode.INTEGER)
            )
            val weeklyChart = MCLineChart(context)
            val weeklySeries = landingPageReportUiItem.weeklySeries()
            weeklyChart.bind(
                weeklySeries,
                SparseXAxisFormatter(weeklySeries[0].xValList()),
                NumberYAxisFormatter(landingPageReportUiItem.chartFormatter(), NumberTruncationFormatter.Mode.INTEGER)
            )
            // The order of these adds fixes the tab positions that the analytics listener relies
            // on: daily at 0, weekly at 1.
            tabItems.add(TabItem(R.string.landing_page_report_daily, dailyChart))
            tabItems.add(TabItem(R.string.landing_page_report_weekly, weeklyChart))
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val tabItem = tabItems[position]
            val chart = tabItem.chart()
            // The chart itself is returned as the page key, which isViewFromObject matches by
            // identity.
            container.addView(chart, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return chart
        }

        override fun getCount(): Int {
            return tabItems.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Only the view is detached. tabItems keeps the chart, so instantiateItem can add the
            // same instance back later.
            container.removeView(`object` as View)
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Every TabItem here is built with a title resource, so the non-null assertion holds
            // for these items.
            return context.getString(tabItems[position].tabTitleRes()!!)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

    companion object {
        /**
         * Used both to show the URL bottom sheet and to find it again after recreation.
         */
        private const val URL_OPTIONS_BOTTOM_SHEET_TAG = "LandingPageReportFragment.Tag.UrlActions"
        private const val URL_CLIPBOARD = "LandingPageReportFragment.Clipboard.Url"
    }
}

// Serialized name of an enum constant, falling back to its declared name
private fun <E : Enum<E>> E.serialName(): String {
    // getField looks up the enum constant by name. The constant's SerializedName value is returned
    // if it has one, otherwise its declared name, so an unannotated constant LANDING_PAGE yields
    // "LANDING_PAGE".
    val field = declaringJavaClass.getField(name)
    return field.getAnnotation(SerializedName::class.java)?.value ?: name
}
