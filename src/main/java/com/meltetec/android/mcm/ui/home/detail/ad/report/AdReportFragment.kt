/*
 * Shows the report screen for one ad, which is identified by the `id` and `type` arguments. The
 * injected view model loads the report, and the `RetryResourceView` built by
 * `adReportResourceView` passes the result to `setData`. `setData` fills the bound views, shows or
 * hides rows for each platform, and builds a three-page chart pager when audience activity is
 * present. After data arrives, `hasReportData` turns true and the options menu is rebuilt so the
 * share item appears; tapping it renders the scroll content to a bitmap, writes a PDF and hands
 * its `FileProvider` URI to `PdfUtils`. Tab selections and taps on the revenue row log analytics,
 * and the revenue row also navigates through `FeatureNavigator`.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.report

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.annotations.SerializedName
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ReportEngagement
import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.core.NumberTruncationFormatter
import com.meltetec.android.mcm.databinding.FragmentAdReportBinding
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.badge
import com.meltetec.android.mcm.ui.customview.charts.NumberYAxisFormatter
import com.meltetec.android.mcm.ui.customview.charts.SparseXAxisFormatter
import com.meltetec.android.mcm.ui.customview.charts.TabItem
import com.meltetec.android.mcm.ui.customview.charts.line.MCLineChart
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.ProgressDialogManager
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.PdfUtils
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import javax.inject.Inject
import rx.functions.Action3

class AdReportFragment : BaseFragment() {

    /**
     * Reassigned in `onCreate` with the instance returned by `ViewModelFactory`, so every later
     * call goes to that returned object rather than the injected one.
     */
    @Inject
    lateinit var viewModel: AdReportViewModel

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    /**
     * Filled by `AdReportFragment_Arguments.bind` in `onCreate`; reading it or `type` before that
     * throws `UninitializedPropertyAccessException`.
     */
    @Argument
    lateinit var id: String

    @Argument
    lateinit var type: AdType

    /**
     * Stays false until `setData` runs; `onCreateOptionsMenu` reads it to decide whether the share
     * item is shown and enabled.
     */
    private var hasReportData = false

    /**
     * Holds the tab listener from the last `setData` call, so a later call (for example after a
     * refresh) can remove it before adding a new one; without this, each tab selection would log
     * one event per past call.
     */
    private var engagementTabListener: TabLayout.OnTabSelectedListener? = null

    private val binding: FragmentAdReportBinding by viewBinding { inf, parent, attach -> FragmentAdReportBinding.inflate(inf, parent, attach) }

    /**
     * Set in `setData` and read by `reportPdf` for the file name; the share item is hidden until
     * `setData` has assigned it, so the getter never sees it uninitialized through the menu.
     */
    private lateinit var adReportTitle: String

    /**
     * Created in `onViewCreated` and shown only while `reportPdf` builds the bitmap and PDF.
     */
    private lateinit var progressDialog: ProgressDialogManager

    /**
     * Sends the title, revenue and people-reached strings it receives, plus this fragment's `type`
     * and `id`, to the e-commerce screen.
     */
    private val ecommClick: Action3<String, String, String> = Action3<String, String, String> { title, revenue, peopleReached ->
        featureNavigator.goToAdEcomm(this, title, revenue, peopleReached, type, id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because the injection and `initialLoad` below both run after it and
        // `initialLoad` reads `id` and `type`.
        AdReportFragment_Arguments.bind(this)
        (AdReportComponent.INITIALIZER.init(this).inject(this))
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad(id, type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, getString(R.string.ad_report_toolbar_title), true, binding.nestedScrollView)
        setHasOptionsMenu(true)
        binding.toolbar.bindWithTitleFade(binding.nestedScrollView)
        // Stays invisible until `setData` makes it visible, so the empty layout is not shown while
        // loading.
        binding.nestedScrollView.visibility = View.INVISIBLE
        // Pull-to-refresh calls `loadAdReport`, while the first load in `onCreate` goes through
        // `initialLoad`.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.loadAdReport(id, type) }
        progressDialog = ProgressDialogManager.create(requireContext())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_report_detail, menu)
        val shareItem = menu.findItem(R.id.share_report)
        // `setData` calls `invalidateOptionsMenu` after setting `hasReportData`, which re-runs
        // this method so the share item appears once data exists.
        shareItem.isEnabled = hasReportData
        shareItem.isVisible = hasReportData
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.share_report -> {
            // The `reportPdf` getter runs synchronously while the arguments are evaluated, so it
            // may pass null if the PDF could not be written; `shareReportAnalytic` is handed over
            // as the callback.
            PdfUtils.viewReportPdf(requireContext(), binding.root, reportPdf) { shareReportAnalytic() }
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The `when` is used as a value, so it must cover every `AdType`; adding a constant to
     * `AdType` breaks compilation here until it is mapped.
     */
    private fun shareReportAnalytic() = Analytics.shareReportTapped(when (type) {
        AdType.FACEBOOK -> BaseGeneratedAnalytics.ReportType.FACEBOOK_AD
        AdType.GOOGLE -> BaseGeneratedAnalytics.ReportType.GOOGLE_AD
    }, BaseGeneratedAnalytics.ShareMethod.PDF)

    private val reportPdf: Uri?
        get() {
            // Measures the scroll view's first child, that is the whole content rather than just
            // the visible viewport, so the bitmap covers the full report.
            val mHeight = binding.nestedScrollView.getChildAt(0).height
            val mWidth = binding.nestedScrollView.getChildAt(0).width
            progressDialog.display()
            val bitmap = PdfUtils.getBitmapFromView(binding.nestedScrollView, mHeight, mWidth)
            // For a title "Spring Sale", the PDF name is "Spring Sale_" followed by the
            // `report_detail_title` string.
            val title = "${this.adReportTitle}_${requireContext().getString(R.string.report_detail_title)}"
            val file = PdfUtils.getPdfFromBitmap(title, bitmap, requireContext())
            progressDialog.dismiss()
            // If no file was written, a snackbar shows the error and the getter yields null;
            // otherwise the authority "<package>.provider" must match a `FileProvider` declared
            // for the app for `getUriForFile` to succeed.
            return if (file == null) {
                themeAndMakeSnackbar(this.binding.root, this.requireContext().getString(R.string.share_pdf_report_error), Snackbar.LENGTH_LONG).show()
                return null
            } else FileProvider.getUriForFile(requireContext(), "${requireActivity().packageName}.provider", file)
        }

    /**
     * Ties the loading cycle to this screen: retries reload the report, the progress flag drives
     * the swipe spinner, data goes to `setData`, and errors appear as a snackbar anchored on
     * `swipeRefreshLayout` with the `ad_report_error` text.
     */
    fun adReportResourceView(): RetryResourceView<AdReportUiItem> = object : RetryResourceView<AdReportUiItem>() {
        override fun refresh() = viewModel.loadAdReport(id,type)

        override fun snackbarAnchor(): ViewGroup = binding.swipeRefreshLayout

        override fun showProgress(progress: Boolean) {
            binding.swipeRefreshLayout.isRefreshing = progress
        }

        override fun showData(data: AdReportUiItem) = setData(data)

        override fun errorText(): String = getString(R.string.ad_report_error)
    }

    fun setData(uiItem: AdReportUiItem) {
        // When the fragment has no context (detached), the whole update is skipped and
        // `hasReportData` stays unchanged.
        val context = this.context
        context?.let {
            binding.nestedScrollView.visibility = View.VISIBLE
            binding.titleTextView.text = uiItem.title()
            // Kept for `reportPdf`, which builds the PDF file name from it.
            adReportTitle = uiItem.title()
            val status = uiItem.status()
            // Computed once here and captured by both analytics handlers below as the outreach
            // status.
            val statusText = getString(status.stringResId())
            binding.statusBadge.setContent(status.badge, statusText)
            binding.publishTimeTextView.text = uiItem.pertinentTime(it)
            binding.revenueReachNavView.setLeftSubtitle(uiItem.revenue())
            binding.revenueReachNavView.setRightSubtitle(uiItem.peopleReached())
            binding.clickRateView.setSubtitle(uiItem.clickRateString())
            binding.clickRateView.setPercentage(uiItem.clickRateDouble())
            binding.clicksView.setSubtitle(uiItem.clicks())
            binding.uniqueClicksView.setSubtitle(uiItem.uniqueClicks())
            binding.roiView.setSubtitle(uiItem.roi(it))
            binding.costPerClickView.setSubtitle(uiItem.costPerClickAmount())
            binding.impressionsView.setSubtitle(uiItem.impressions())
            binding.totalOrdersView.setSubtitle(uiItem.totalOrders())
            binding.productsSoldView.setSubtitle(uiItem.totalProductsSold())
            binding.averageOrderAmountView.setSubtitle(uiItem.averageOrderAmount())
            binding.budgetView.setSubtitle(uiItem.budgetAmount())
            binding.averageDailyBudgetView.setSubtitle(uiItem.avgDailyBudget())
            binding.firstTimeBuyersView.setSubtitle(uiItem.firstTimeBuyers())
            // `AdType` has only FACEBOOK and GOOGLE, as the `when` in `shareReportAnalytic` shows,
            // so the else branch is the Google layout: it hides likes and unique clicks and shows
            // total cost, the disclaimer and the Google icon.
            if (type == AdType.FACEBOOK) {
                binding.instagramIcon.visibility = if (uiItem.shouldShowInstagramIcon()) View.VISIBLE else View.INVISIBLE
                binding.facebookIcon.visibility = if (uiItem.shouldShowFacebookIcon()) View.VISIBLE else View.INVISIBLE
                binding.adSharesView.visibility = View.VISIBLE
                binding.adCommentsView.visibility = View.VISIBLE
                binding.commentsDivider.visibility = View.VISIBLE
                binding.adSharesView.setSubtitle(uiItem.adShares())
                binding.adCommentsView.setSubtitle(uiItem.adComments())
                binding.likesVIew.setSubtitle(uiItem.adLikes())
            } else {
                binding.googleDisclaimerTextView.visibility = View.VISIBLE
                binding.googleIcon.visibility = View.VISIBLE
                binding.likesVIew.visibility = View.GONE
                binding.totalCostView.visibility = View.VISIBLE
                binding.totalCostView.setSubtitle(uiItem.totalCostAmount())
                binding.uniqueClicksView.visibility = View.GONE
            }
            val audienceActivity = uiItem.audienceActivity()
            // The chart pager and its tabs appear only when the report carries audience activity.
            binding.viewPager.visibility = if (audienceActivity != null) View.VISIBLE else View.GONE
            binding.tabLayout.visibility = if (audienceActivity != null) View.VISIBLE else View.GONE

            // Set only after every view is filled; the menu refresh then shows the share item,
            // which captures the populated layout.
            hasReportData = true
            requireActivity().invalidateOptionsMenu()

            if (audienceActivity != null) {
                // A new adapter is built on each call, so the charts always reflect the current
                // `uiItem`.
                binding.viewPager.adapter = FacebookAdReportAdapter(it, uiItem)
                binding.tabLayout.setupWithViewPager(binding.viewPager)
                engagementTabListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
                val tabListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Derives the analytics type name by reflection, using the enum field's
                        // `@SerializedName` value when present and the constant's name otherwise.
                        val outReachType = type.toOutreachType()
                        // Analytics type: the enum constant's serialized name, or its plain name without one
                        val engagementType = outReachType.declaringJavaClass.getField(outReachType.name).run {
                            if (isAnnotationPresent(SerializedName::class.java)) {
                                getAnnotation(SerializedName::class.java)?.value
                                    ?: outReachType.name
                            } else {
                                outReachType.name
                            }
                        }
                        // Positions 0, 1 and 2 match the order in which the adapter adds its tabs:
                        // impressions, clicks, revenue. Any other position logs nothing.
                        when (tab.position) {
                            0 -> Analytics.outreachReportEngaged(outreachId = id, outreachType = engagementType, outreachStatus = statusText, engagementType = ReportEngagement.GRAPH_IMPRESSIONS, isStatAnomalous = NOT_APPLICABLE)
                            1 -> Analytics.outreachReportEngaged(outreachId = id, outreachType = engagementType, outreachStatus = statusText, engagementType = ReportEngagement.GRAPH_CLICKS, isStatAnomalous = NOT_APPLICABLE)
                            2 -> Analytics.outreachReportEngaged(outreachId = id, outreachType = engagementType, outreachStatus = statusText, engagementType = ReportEngagement.GRAPH_REVENUE, isStatAnomalous = NOT_APPLICABLE)
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                    override fun onTabReselected(tab: TabLayout.Tab) = Unit
                }
                engagementTabListener = tabListener
                binding.tabLayout.addOnTabSelectedListener(tabListener)
            }

            // This subscription lasts until the fragment is destroyed, through `bindUntilDestroy`.
            RxView.clicks(binding.revenueReachNavView)
                .compose(bindUntilDestroy())
                .subscribe {
                    val reportType = type.toOutreachType()
                    // Uses the same serialized-name lookup as the tab listener, so both events
                    // report the same outreach type string.
                    val summaryType = reportType.declaringJavaClass.getField(reportType.name).run {
                        if (isAnnotationPresent(SerializedName::class.java)) {
                            getAnnotation(SerializedName::class.java)?.value
                                ?: reportType.name
                        } else {
                            reportType.name
                        }
                    }
                    Analytics.outreachReportEngaged(outreachId = id, outreachType = summaryType, outreachStatus = statusText, engagementType = ReportEngagement.VIEW_REVENUE_DETAILS, isStatAnomalous = NOT_APPLICABLE)
                    // Navigation happens after the event is logged, passing the same display
                    // strings the row shows.
                    ecommClick.call(uiItem.title(), uiItem.revenue(), uiItem.peopleReached())
                }
        }
    }

    inner class FacebookAdReportAdapter(val context: Context, adReportUiItem: AdReportUiItem) : PagerAdapter() {
        private val tabItems = ArrayList<TabItem>()

        /**
         * Builds all three charts eagerly. Each x-axis formatter reads the first series' x values,
         * so an empty series list throws `IndexOutOfBoundsException` here. Revenue uses CURRENCY
         * y-axis formatting, the others INTEGER.
         */
        init {
            val impressionsChart = MCLineChart(context)
            impressionsChart.bind(adReportUiItem.impressionsSeries(),
                SparseXAxisFormatter(adReportUiItem.impressionsSeries()[0].xValList()),
                NumberYAxisFormatter(adReportUiItem.chartFormatter(), NumberTruncationFormatter.Mode.INTEGER))
            val clicksChart = MCLineChart(context)
            clicksChart.bind(adReportUiItem.clicksSeries(),
                SparseXAxisFormatter(adReportUiItem.clicksSeries()[0].xValList()),
                NumberYAxisFormatter(adReportUiItem.chartFormatter(), NumberTruncationFormatter.Mode.INTEGER))
            val revenueChart = MCLineChart(context)
            revenueChart.bind(adReportUiItem.revenueSeries(),
                SparseXAxisFormatter(adReportUiItem.revenueSeries()[0].xValList()),
                NumberYAxisFormatter(adReportUiItem.chartFormatter(), NumberTruncationFormatter.Mode.CURRENCY))

            tabItems.add(TabItem(R.string.ad_report_impressions, impressionsChart))
            tabItems.add(TabItem(R.string.ad_report_clicks, clicksChart))
            tabItems.add(TabItem(R.string.ad_report_revenue, revenueChart))
        }

        /**
         * `instantiateItem` returns the chart view itself as the page key, so identity comparison
         * is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

        override fun getCount() = tabItems.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The same chart instance is reused for a position; `destroyItem` detaches it from the
            // container, so adding it again later does not fail on an existing parent.
            val view = tabItems[position].chart()
            container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)

        /**
         * The `!!` throws if a `TabItem` has no title resource; all three tabs added in `init`
         * supply one.
         */
        override fun getPageTitle(position: Int): CharSequence = context.getString(tabItems[position].tabTitleRes()!!)
    }
}
