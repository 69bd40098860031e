/*
 * Shows a postcard report screen. In onCreate the fragment injects its dependencies, binds its
 * arguments and asks the view model for the report. The RetryResourceView from reportResourceview
 * turns loading, error and data states into UI, and on data it calls displayReport to fill the
 * header, promo code, audience and send rows. After data is shown, hasReportData is set and the
 * options menu is rebuilt so the share item appears. Choosing share draws the scroll content into
 * a bitmap, makes a PDF of it and hands a FileProvider URI to PdfUtils, while the fab opens the
 * postcard detail and logs an analytics event.
 */
package com.meltetec.android.mcm.ui.home.detail.report

import android.content.Context
import android.os.Bundle
import android.net.Uri
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.annotations.SerializedName
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.AutomationStrategy
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.PostcardReport
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.badge
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.ProgressDialogManager
import com.meltetec.android.mcm.ui.home.detail.report.databinding.FragmentReportDetailPostcardBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.PdfUtils
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.cells.accessories.OneLineTextAccessory
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.visibleElseGone

import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.declaringJavaClass

import rx.functions.Action1

class PostcardReportDetailFragment : BaseFragment() {

  val binding: FragmentReportDetailPostcardBinding by viewBinding(
    FragmentReportDetailPostcardBinding::inflate
  )

  /**
   * Filled by PostcardReportDetailFragment_Arguments.bind in onCreate, so it must not be read
   * before that call, including by viewModel.initialLoad.
   */
  @Argument("All\$Paths", "CampaignDetails") lateinit var postcardId: String
  private val numberFormatter = NumberFormatter(Locale.getDefault())
  @Inject lateinit var viewModel: PostcardReportDetailViewModel
  @Inject lateinit var currentAccount: MCMAccount
  @Inject lateinit var flagManager: FlagManager
  @Inject lateinit var featureNavigator: FeatureNavigator
  /**
   * Compared with "CampaignDetails" in displayReport, so the fab stays hidden when the screen was
   * reached from that path.
   */
  @Path lateinit var path: String
  /**
   * Set by displayReport before the fab click is subscribed there, so analytics from a click
   * always gets the status of the report on screen.
   */
  private var postCardStatus: String = ""
  /**
   * Stays false until the first successful load; onCreateOptionsMenu uses it to show and enable
   * the share item.
   */
  private var hasReportData: Boolean = false
  /**
   * Read by getReportPdf, which is reachable only through the share item, which is visible only
   * after displayReport has set this field.
   */
  private lateinit var reportTitle: String
  /**
   * Created in onViewCreated and used by getReportPdf around the bitmap and PDF work.
   */
  private lateinit var progressDialog: ProgressDialogManager

  /**
   * Runs on each successful load or refresh and sets visibility both ways, so a refresh that
   * changes the data hides rows that were shown before.
   */
  fun displayReport(reportItem: PostcardReportUiItem) {
    binding.postcardReportScrollView.visibility = View.VISIBLE
    val context: Context = requireContext()
    val report = reportItem.postcardReport
    postCardStatus = reportItem.status().serialisedName()
    binding.postcardReportHeader.primaryText = report.title()
    reportTitle = report.title().orEmpty()
    binding.postcardReportHeader.secondaryText =
      "${getString(R.string.postcard_created_prefix)} ${reportItem.createdAtDate(context)}"

    binding.postcardReportHeader.statusBadgeText = getString(reportItem.status().stringResId())
    binding.postcardReportHeader.statusBadgeType = reportItem.status().badge

    // The promo container and its divider are toggled together, so no divider is left on screen
    // without its section.
    if (report.ecommerce().hasPromoCode()) {
      binding.postcardPromoCodeContainer.visibility = View.VISIBLE
      binding.postcardReportPromoCodeDivider.visibility = View.VISIBLE
      binding.promoCodeUses.data = numberFormatter.number(report.ecommerce().totalOrders())
      binding.promoCodeRevenue.data =
        numberFormatter.currency(report.ecommerce().totalRevenue().amount(), 0)
    } else {
      binding.postcardPromoCodeContainer.visibility = View.GONE
      binding.postcardReportPromoCodeDivider.visibility = View.GONE
    }

    // Rows depend on the strategy: POSTCARD shows the sent-to-printer date if there is one,
    // RECURRING_BULK adds trigger and spend and hides the store, and ABANDONED_CART adds the store
    // and hides the audience; any other strategy sets none of these rows.
    if (reportItem.postcardType() == AutomationStrategy.POSTCARD) {
      binding.postcardReportAudience.setContent(getString(R.string.postcard_audience))
      binding.postcardReportSendDate.setContent(getString(R.string.postcard_sent_to_printer))
      reportItem.sentToPrinterAtDate(context)?.let {
        binding.postcardReportSendDate.setRightAccessory(
          OneLineTextAccessory(context).setContent(R.id.sends, it)
        )
      }
    } else if (reportItem.postcardType() == AutomationStrategy.RECURRING_BULK) {
      setupSends(report)
      setupTotalSpent(reportItem)
      binding.postcardReportAudience.setContent(getString(R.string.postcard_audience))
      binding.postcardReportStore.visibility = View.GONE
    } else if (reportItem.postcardType() == AutomationStrategy.ABANDONED_CART) {
      setupSends(report)
      setupTotalSpent(reportItem)
      setupStore(reportItem)
      binding.postcardReportAudience.visibility = View.GONE
    }

    // This runs for every strategy, so for ABANDONED_CART the accessory is set on a row that stays
    // hidden; its width is capped at 60% of the parent.
    report.audience()?.description()?.let {
      val audienceAccessory =
        OneLineTextAccessory(context).maxWidthOfParentPercentage(0.6F).setContent(R.id.audience, it)
      binding.postcardReportAudience.setRightAccessory(audienceAccessory)
    }

    // Without a total, the row keeps its layout defaults and gets no accessory.
    report.totalSent()?.toInt()?.let {
      binding.postcardReportTotalSent.setContent(getString(R.string.postcard_total_sent))
        .setRightAccessory(
          OneLineTextAccessory(context).setContent(R.id.total_postcards_sent, it.toString())
        )
    }

    binding.postcardReportSentByCountry.text = getString(R.string.postcard_key_sent_by_country)
    // The adapter uses !! on totalSentByCountry, so this branch depends on shouldShowSendByCountry
    // being true only when that list is non-null.
    if (reportItem.shouldShowSendByCountry()) {
      binding.postcardReportSentByCountry.visibility = View.VISIBLE
      binding.postcardReportCountrySendCountList.visibility = View.VISIBLE
      binding.postcardReportCountrySendCountList.layoutManager =
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
      binding.postcardReportCountrySendCountList.adapter =
        CountrySendCountAdapter(report.totalSentByCountry()!!)
    } else {
      binding.postcardReportSentByCountry.visibility = View.GONE
      binding.postcardReportCountrySendCountList.visibility = View.GONE
    }

    // This comes after the country block and the strategy rows, so hiding send stats wins over the
    // visibility they set.
    if (reportItem.shouldHideSendStats()) {
      binding.postcardReportSentByCountry.visibility = View.GONE
      binding.postcardReportSendDate.visibility = View.GONE
      binding.postcardReportCountrySendCountList.visibility = View.GONE
      binding.postcardReportTotalSent.visibility = View.GONE
    }

    // Both conditions are needed: not opened from campaign details, and an account role that can
    // view campaigns.
    binding.fab.visibleElseGone(path != "CampaignDetails" && currentAccount.role().canViewCampaigns())

    // compose(bindUntilDestroyView()) ends the click subscription when the view is destroyed.
    RxView.clicks(binding.fab).compose(bindUntilDestroyView()).subscribe(onFabClick)
  }

  /**
   * Navigates first and then logs a VIEW_CAMPAIGN engagement using the status saved by
   * displayReport.
   */
  private val onFabClick = Action1<Void> {
    featureNavigator.goToPostcardDetailFromReport(this, postcardId)
    Analytics.outreachReportEngaged(
      postcardId,
      OutreachType.POSTCARD.serialisedName(),
      postCardStatus,
      BaseGeneratedAnalytics.ReportEngagement.VIEW_CAMPAIGN,
      BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE
    )
  }

  /**
   * Maps resource states to this screen: the progress flag drives the swipe refresh spinner, retry
   * reloads the report, and errors show a snackbar anchored to the refresh layout.
   */
  fun reportResourceview(): RetryResourceView<PostcardReportUiItem> = object : RetryResourceView<PostcardReportUiItem>() {
    override fun errorText(): String {
      return getString(R.string.postcard_load_error)
    }

    override fun refresh() {
      refreshDetail()
    }

    override fun showProgress(show: Boolean) {
      binding.postcardReportSwipeRefreshLayout.isRefreshing = show
    }

    // The order matters: the flag must be true before invalidateOptionsMenu, or the rebuilt menu
    // would still hide the share item.
    override fun showData(data: PostcardReportUiItem) {
      displayReport(data)
      hasReportData = true
      requireActivity().invalidateOptionsMenu()
    }

    override fun snackbarAnchor(): ViewGroup {
      return binding.postcardReportSwipeRefreshLayout
    }
  }

  /**
   * Shared by swipe to refresh and the retry action of the resource view.
   */
  fun refreshDetail() {
    viewModel.loadPostcardDetail(postcardId)
  }

  /**
   * Reuses the send date row to show the trigger description, capped at 60% of the parent width.
   */
  fun setupSends(report: PostcardReport) {
    binding.postcardReportSendDate.setContent(getString(R.string.postcard_trigger))
    binding.postcardReportSendDate.setRightAccessory(
      OneLineTextAccessory(requireContext()).maxWidthOfParentPercentage(0.6F)
        .setContent(R.id.sends, report.automationStrategyDescription())
    )
  }

  fun setupTotalSpent(reportItem: PostcardReportUiItem) {
    binding.postcardReportTotalSpent.setContent(getString(R.string.postcard_total_spent))
    binding.postcardReportTotalSpent.setRightAccessory(
      OneLineTextAccessory(requireContext()).setContent(R.id.total_spent, reportItem.totalSpent())
    )
  }

  fun setupStore(reportItem: PostcardReportUiItem) {
    binding.postcardReportStore.setContent(getString(R.string.postcard_detail_store))
    binding.postcardReportStore.setRightAccessory(
      OneLineTextAccessory(requireContext()).setContent(R.id.store, reportItem.store())
    )
  }

  /**
   * The order matters: injection comes first, then argument binding supplies postcardId, then the
   * injected view model is replaced by one attached through ViewModelFactory, and only then does
   * the first load start.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    PostcardReportComponent.INITIALIZER.invoke(this).inject(this)
    PostcardReportDetailFragment_Arguments.bind(this)
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    viewModel.initialLoad(postcardId)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val toolbar = binding.postcardReportToolbar
    val toolbarTitle = getString(R.string.postcard_report_title)
    ToolbarSetupUtils.setupToolbar(
      this, toolbar, toolbarTitle, true, binding.postcardReportScrollView
    )
    binding.postcardReportToolbar.bindWithTitleFade(binding.postcardReportScrollView)

    binding.postcardReportSwipeRefreshLayout.setOnRefreshListener { refreshDetail() }

    // Without this call, onCreateOptionsMenu and the share item would not be used.
    setHasOptionsMenu(true)

    progressDialog = ProgressDialogManager.create(requireContext())
  }

  /**
   * The share item is always inflated but stays hidden and disabled until hasReportData is true;
   * showData triggers the rebuild that reveals it.
   */
  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(com.meltetec.android.mcm.R.menu.menu_report_detail, menu)
    menu.findItem(com.meltetec.android.mcm.R.id.share_report).also {
      it.isEnabled = hasReportData
      it.isVisible = hasReportData
    }
  }

  /**
   * The share item returns true even when getReportPdf yields null; in that case the user sees the
   * error snackbar from getReportPdf.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      com.meltetec.android.mcm.R.id.share_report -> {
        PdfUtils.viewReportPdf(requireContext(), binding.root, getReportPdf()) {
          Analytics.shareReportTapped(
            BaseGeneratedAnalytics.ReportType.POSTCARD,
            BaseGeneratedAnalytics.ShareMethod.PDF
          )
        }
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * The size comes from the scroll view's first child, so the bitmap covers the whole report and
   * not just the visible part. The work runs on the calling thread between showing and dismissing
   * the progress dialog.
   */
  private fun getReportPdf(): Uri? {
    val height = binding.postcardReportScrollView.getChildAt(0).height
    val width = binding.postcardReportScrollView.getChildAt(0).width

    progressDialog.display()
    val fullViewBitmap = PdfUtils.getBitmapFromView(
      binding.postcardReportScrollView, height, width
    )

    // With a title of "Spring" this gives "Spring_" followed by the report_detail_title string; a
    // null title gives an empty prefix because displayReport stores title().orEmpty().
    val fileName =
      "${reportTitle}_${requireContext().getString(com.meltetec.android.mcm.R.string.report_detail_title)}"

    val pdf = PdfUtils.getPdfFromBitmap(fileName, fullViewBitmap, requireContext())
    progressDialog.dismiss()

    if (pdf == null) {
      val message = requireContext().getString(com.meltetec.android.mcm.R.string.share_pdf_report_error)
      themeAndMakeSnackbar(binding.root, message, 0).show()
      return null
    }

    // The authority is the package name plus ".provider", and FileProvider only accepts it if a
    // provider with that authority is declared.
    return FileProvider.getUriForFile(
      requireContext(),
      "${requireActivity().packageName}.provider",
      pdf
    )
  }

  companion object
}

// Gson @SerializedName value of the enum constant, falling back to its name.
private fun <E : Enum<E>> E.serialisedName(): String {
  // declaringJavaClass gives the enum class itself even for constants that have their own body, so
  // getField finds the public field for the constant by name.
  val field = declaringJavaClass.getField(name)
  return if (field.isAnnotationPresent(SerializedName::class.java)) {
    field.getAnnotation(SerializedName::class.java)?.value ?: name
  } else {
    name
  }
}
