/*
 * Shows the performance report for one social post and lets the user share it as a PDF or open the
 * post itself. onCreate binds the arguments, injects dependencies, attaches the view model and
 * starts the first load for the id. Results come back through the RetryResourceView built by
 * socialReportResourceView. Its showData fills the header, stats, chart and per-platform sections,
 * stores the title, and rebuilds the menu so the share item appears. Sharing turns the scrolled
 * content into a bitmap and then a PDF, which is exposed through FileProvider. The post buttons
 * open Facebook's app when possible, or otherwise a generic view intent.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.OptionalBoolean
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ReportEngagement
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ReportType
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ShareMethod
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.PlatformType
import com.meltetec.android.mcm.core.NumberTruncationFormatter
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.customview.charts.NumberYAxisFormatter
import com.meltetec.android.mcm.ui.badge
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.ProgressDialogManager
import com.meltetec.android.mcm.ui.home.detail.socialpost.databinding.FragmentSocialPostReportBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.PdfUtils
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber
import com.meltetec.android.mcm.ui.home.detail.socialpost.R as SocialPostR
import com.meltetec.android.uicomponents.R as UiComponentsR

class SocialPostReportFragment : BaseFragment() {

    /**
     * Report id used for initialLoad and loadSocialReport, and sent with every analytics event
     * together with type and status.
     */
    @Argument
    lateinit var id: String

    @Argument
    lateinit var status: String

    /**
     * type and status are only forwarded to the analytics calls in this class.
     */
    @Argument
    lateinit var type: String

    @Inject
    lateinit var socialPostReportViewModel: SocialPostReportViewModel

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Inject
    lateinit var flagManager: FlagManager

    @Inject
    lateinit var currentAccount: MCMAccount

    val binding by viewBinding(FragmentSocialPostReportBinding::inflate)
    /**
     * Gates the share menu item. It stays false until showData runs, and onCreateOptionsMenu reads
     * it each time the menu is rebuilt.
     */
    private var hasReportData = false
    private lateinit var progressDialog: ProgressDialogManager
    /**
     * Set only in showData, at the same moment hasReportData becomes true. Because the share item
     * stays hidden until then, reportPdf only reads it after it is set.
     */
    private lateinit var reportTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be bound before initialLoad below, which reads id.
        SocialPostReportFragment_Arguments.bind(this)
        SocialPostReportComponent.INITIALIZER(this).inject(this)
        // The factory's returned instance replaces the injected one, so injection must happen
        // first and every later call uses the attached instance.
        socialPostReportViewModel = ViewModelFactory.createAndAttachToFragment(this, socialPostReportViewModel)
        socialPostReportViewModel.initialLoad(id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbar
        ToolbarSetupUtils.setupToolbar(this, toolbar, "", true)
        binding.toolbar.bindWithTitleFade(binding.scrollView)
        // Pull-to-refresh reloads through loadSocialReport, not initialLoad.
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshDetail)
        binding.stackedBarChart.setExtraOffsets(12f, 0f, 0f, 24f)
        binding.facebookReactionsCell.isFocusableInTouchMode = false
        binding.facebookReactionsCell.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                UiComponentsR.color.window_background_white
            )
        )
        // Needed for onCreateOptionsMenu to run at all. The progress dialog created next is only
        // used by reportPdf.
        setHasOptionsMenu(true)
        progressDialog = ProgressDialogManager.create(requireContext())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_report_detail, menu)
        val item = menu.findItem(R.id.share_report)
        // Enabled and visible follow the same flag, so before data arrives the item is neither
        // shown nor tappable.
        item.isEnabled = hasReportData
        item.isVisible = hasReportData
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share_report) {
            // The reportPdf getter runs here, before viewReportPdf is called. It yields null when
            // PDF creation fails, after that failure's snackbar has already been shown. The lambda
            // logs the share tap, and PdfUtils decides when it runs.
            PdfUtils.viewReportPdf(
                requireContext(),
                binding.root,
                reportPdf
            ) { Analytics.shareReportTapped(ReportType.SOCIAL_POST, ShareMethod.PDF) }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun socialReportResourceView(): RetryResourceView<SocialPostReportUiItem> =
        object : RetryResourceView<SocialPostReportUiItem>() {

            override fun snackbarAnchor() = binding.report
            // context!! throws if this view reports an error while the fragment is detached.
            override fun errorText(): String = context!!.getString(R.string.error_generic)
            override fun refresh() = refreshDetail()
            override fun showProgress(inProgress: Boolean) {
                binding.swipeRefreshLayout.isRefreshing = inProgress
            }

            override fun showData(data: SocialPostReportUiItem) {
                displayReport(data)
                // The report is drawn first, then the flag and title are set.
                // invalidateOptionsMenu then rebuilds the menu so onCreateOptionsMenu sees
                // hasReportData as true.
                hasReportData = true
                reportTitle = data.title()
                requireActivity().invalidateOptionsMenu()
            }
        }

    private val reportPdf: Uri?
        private get() {
            // Size comes from the scroll view's first child, which spans all scrolled content, not
            // from the visible viewport. For example, content 3000 px tall inside a 1200 px
            // viewport gives a height of 3000.
            val height = binding.scrollView.getChildAt(0).height
            val width = binding.scrollView.getChildAt(0).width
            // The dialog covers the synchronous bitmap and PDF work. It is dismissed before the
            // null check, so it closes on both success and failure.
            progressDialog.display()
            val reportBitmap = PdfUtils.getBitmapFromView(binding.scrollView, height, width)
            // With title "Spring Sale" and a resource string "Report", the name becomes "Spring
            // Sale_Report".
            val fileName =
                reportTitle + "_" + requireContext().getString(R.string.report_detail_title)
            val pdf = PdfUtils.getPdfFromBitmap(
                fileName,
                reportBitmap,
                requireContext()
            )
            progressDialog.dismiss()
            if (pdf == null) {
                themeAndMakeSnackbar(
                    binding.root,
                    requireContext().getString(R.string.share_pdf_report_error),
                    Snackbar.LENGTH_LONG
                ).show()
                return null
            }
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for the app, or getUriForFile throws.
            return FileProvider.getUriForFile(
                requireContext(), requireActivity().packageName + ".provider",
                pdf
            )
        }

    private fun refreshDetail() = socialPostReportViewModel.loadSocialReport(id)
    fun displayReport(reportItem: SocialPostReportUiItem) {
        val context = requireContext()
        binding.scrollView.visibility = View.VISIBLE

        val date = reportItem.postedDate(context)
        val statusText = getString(reportItem.status().stringResId())
        binding.reportHeader.apply {
            primaryText = reportItem.title()
            statusBadgeType = reportItem.status().badge()
            statusBadgeText = statusText
            secondaryText = date
        }
        // Only reports that allow details get an active campaign button. Otherwise it is hidden.
        if (reportItem.canViewDetails()) {
            binding.campaignDetailFab.isEnabled = true
            binding.campaignDetailFab.drawableRes = null
            binding.campaignDetailFab.show(true)
            // Each click logs a VIEW_CAMPAIGN engagement and then navigates to the report's parent
            // outreach.
            RxView.clicks(binding.campaignDetailFab).subscribe {
                Analytics.outreachReportEngaged(
                    id, type, status,
                    ReportEngagement.VIEW_CAMPAIGN, OptionalBoolean.NOT_APPLICABLE
                )
                featureNavigator.goToCampaignDetail(
                    this,
                    reportItem.socialReport.parentOutreachId
                )
            }
        } else {
            binding.campaignDetailFab.show(false)
        }

        // Stats section
        binding.reachHeader.data = reportItem.getReach()
        binding.impressionsHeader.data = reportItem.getImpressions()
        binding.engagementStatsView.setSubtitle(reportItem.getEngagement())

        // Activity Section
        binding.activityHeader.text = getString(SocialPostR.string.social_report_activity)
        // Y-axis labels are truncated integers formatted with the US locale whatever the device
        // locale is. Passing true is part of the bind call's contract with the chart view.
        binding.stackedBarChart.bind(
            reportItem.allSocialSeries(context),
            true,
            NumberYAxisFormatter(
                NumberTruncationFormatter(Locale.US),
                NumberTruncationFormatter.Mode.INTEGER
            )
        )
        binding.stackedBarChart.legend.isEnabled = false
        binding.stackedBarChart.xAxis.textColor =
            ContextCompat.getColor(context, UiComponentsR.color.peppercorn)
        binding.stackedBarChart.xAxis.textSize = 12f

        binding.engagementTextView.text = getString(SocialPostR.string.social_report_engagement)
        binding.impressionsTextView.text = getString(SocialPostR.string.social_report_impressions)
        // Facebook and Instagram sections
        val facebookStatsUiItem = reportItem.facebookStatsUiItem
        val instagramStatsUiItem = reportItem.instagramStatsUiItem
        // Each platform section is shown only when its stats item is non-null and is GONE
        // otherwise. The two checks are independent, so either, both or neither section may show.
        if (facebookStatsUiItem != null) {
            setFacebookStats(facebookStatsUiItem)
            binding.facebookStatViews.visibility = View.VISIBLE
            binding.facebookLastUpdateTextView.text = reportItem.dateUpdated(context, PlatformType.FACEBOOK)
        } else {
            binding.facebookStatViews.visibility = View.GONE
        }
        if (instagramStatsUiItem != null) {
            setInstagramStats(instagramStatsUiItem)
            binding.instagramStatViews.visibility = View.VISIBLE
            binding.instagramLastUpdateTextView.text = reportItem.dateUpdated(context, PlatformType.INSTAGRAM)
        } else {
            binding.instagramStatViews.visibility = View.GONE
        }
    }

    fun setFacebookStats(facebookStatsUIItem: FacebookStatsUIItem) {
        // The link is captured from this stats item, so each click opens the post from the item
        // last bound here.
        RxView.clicks(binding.facebookViewPostButton)
            .map { facebookStatsUIItem.facebookPostLink }
            .subscribe { postLink: String ->
                handleFacebookPostClick(postLink)
            }
        binding.facebookImpressionsText.text = facebookStatsUIItem.facebookImpressions
        binding.facebookPostClicksText.text = facebookStatsUIItem.facebookPostClicks
        binding.facebookEngagementText.text = facebookStatsUIItem.engagement
        binding.facebookReactionsText.text = facebookStatsUIItem.reactionsTotal
        binding.facebookCommentsText.text = facebookStatsUIItem.comments
        binding.facebookSharesText.text = facebookStatsUIItem.facebookShares
    }

    fun setInstagramStats(instagramStatsUIItem: InstagramStatsUIItem) {
        RxView.clicks(binding.instagramViewPostButton)
            .map { instagramStatsUIItem.instagramPostLink }
            .subscribe { postLink: String -> handleInstagramPostClick(postLink) }
        binding.instagramImpressionsText.text = instagramStatsUIItem.instagramImpressions
        binding.instagramReachText.text = instagramStatsUIItem.reach
        binding.instagramEngagementText.text = instagramStatsUIItem.engagement
        binding.instagramLikesText.text = instagramStatsUIItem.instagramReactions
        binding.instagramCommentsText.text = instagramStatsUIItem.comments
        binding.instagramSharesText.text = instagramStatsUIItem.instagramShares
    }

    /**
     * Logs a VIEW_POST engagement, then prefers Facebook's native app and otherwise falls back to
     * a generic view intent.
     */
    fun handleFacebookPostClick(postLink: String) {
        Analytics.outreachReportEngaged(
            id, type, status,
            ReportEngagement.VIEW_POST, OptionalBoolean.NOT_APPLICABLE
        )
        val packageManager = requireContext().packageManager
        try {
            // Throws NameNotFoundException when Facebook's app is not installed. The catch below
            // logs it, and execution falls through to the web intent.
            val facebookInfo = packageManager.getApplicationInfo("com.facebook.katana", 0)
            val nativeAppIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("fb://facewebmodal/f?href=$postLink")
            )
            // The native intent is used only when the app is enabled and some activity can resolve
            // the fb scheme. Otherwise control falls through to the fallback.
            if (facebookInfo.enabled &&
                nativeAppIntent.resolveActivity(packageManager) != null
            ) {
                startActivity(nativeAppIntent)
                // Returning here skips the generic view intent.
                return
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.i(e, "Facebook install not found, falling back to general webview implicit intent.")
        }
        // Fallback if facebook isn't installed or enabled, or if there is no
        // installed app that supports the native facebook intent scheme.
        val webviewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(postLink))
        startActivity(webviewIntent)
    }

    fun handleInstagramPostClick(postLink: String) {
        Analytics.outreachReportEngaged(
            id, type, status,
            ReportEngagement.VIEW_POST, OptionalBoolean.NOT_APPLICABLE
        )
        // Unlike Facebook, there is no native-app check: the link always goes to whatever handles
        // a plain view intent.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(postLink)))
    }
}
