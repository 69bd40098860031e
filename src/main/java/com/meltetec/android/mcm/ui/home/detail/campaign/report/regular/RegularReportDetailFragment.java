/*
 * Shows the report for one regular email campaign: statistics rows, a time-series chart, optional
 * delivery progress, and actions for URL handling, sharing and navigation. onCreate copies the
 * fragment arguments into fields, injects dependencies, attaches the view model and starts the
 * first load for campaignId and listId. onViewCreated looks up every view and keeps the campaign
 * fab disabled and hidden. bind then fills the views from a RegularReportDetailUiItem and stores
 * the status, type, URL and title that later clicks use for analytics. Setting hasReportData and
 * invalidating the menu reveals the share action, which renders the scroll content to a PDF. The
 * URL options bottom sheet is found again by tag after recreation, and its selection stream is
 * subscribed again with the saved URL and title.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.regular;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.Argument;
import com.meltetec.android.mcm.Path;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics;
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;
import com.meltetec.android.mcm.data.events.EventsViewModelKt;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.log.Analytics;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.log.McmEcsEvent;
import com.meltetec.android.mcm.mvvm.ViewModelFactory;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment;
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;
import com.meltetec.android.mcm.ui.customview.charts.NumberYAxisFormatter;
import com.meltetec.android.mcm.ui.customview.charts.SparseXAxisFormatter;
import com.meltetec.android.mcm.ui.customview.charts.line.MCLineChart;
import com.meltetec.android.mcm.ui.customview.component.IconItemView;
import com.meltetec.android.mcm.ui.customview.component.OldPlainStatsView;
import com.meltetec.android.mcm.ui.home.detail.campaign.CampaignUrlAction;
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider;
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.ProgressDialogManager;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.BaseReportDetailFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.delivery.DeliveryProgressLayout;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.delivery.OldDeliveryStatusUiItem;
import com.meltetec.android.mcm.util.ClipboardUtils;
import com.meltetec.android.mcm.util.ImplicitIntentHelper;
import com.meltetec.android.mcm.util.PdfUtils;
import com.meltetec.android.uicomponents.utils.ViewExtensionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import kotlin.Unit;

import rx.functions.Action1;

/**
 * Fills the views declared by the base report fragment, such as headerView, opensBarView and
 * clicksBarView, and adds the views specific to a regular report.
 */
public class RegularReportDetailFragment
    extends BaseReportDetailFragment<RegularReportDetailUiItem, RegularReportDetailFragment> {

  @Inject RegularReportDetailViewModel viewModel;
  @Inject MCMAccount currentAccount;
  @Inject CustomTabsManager customTabsManager;
  @Inject McmAnalytics mcmAnalytics;
  @Inject FlagManager flagManager;
  @Inject FeatureNavigator navigator;

  // Fields annotated with @Argument are bound from the fragment arguments bundle.
  @Path public String path;
  @Argument("Automation") public boolean isSeries;
  @Argument({ "All$Paths", "RegularCampaign" }) public String campaignId;
  @Argument({ "All$Paths", "RegularCampaign" }) public String listId;
  @Argument(value = { "Automation", "AutomationEmailDetail",
      "RegularCampaign" }) public int webId;
  @Argument("MultivariateReport") public String parentMultivariateCampaignTitle;
  @Argument("AutomationEmailDetail") public String storeId;
  @Argument({ "Automation", "AutomationEmailDetail" })
  public String parentWorkflowId;
  @Argument("AutomationEmailDetail") public AutomationEmail_AutomationEmailDetail.Type automationEmailType;

  /**
   * Stays false until the first bind, so the share menu item is hidden and disabled while no
   * report is shown.
   */
  public boolean hasReportData = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before initialLoad, because campaignId and listId are only set once the arguments
    // bundle has been copied into the fields.
    RegularReportDetailFragment_Arguments.bind(this);
    RegularReportDetailComponent.INITIALIZER.init(this).inject(this);
    // The instance returned by the factory replaces the injected one, so every later call reaches
    // the model attached to this fragment.
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel);
    viewModel.initialLoad(campaignId, listId);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_regular_report_detail, container, /* attachToRoot= */
        false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Without this call onCreateOptionsMenu is never invoked, and the share action cannot appear.
    setHasOptionsMenu(true);

    resendNonOpenersView = view.findViewById(R.id.report_detail_resend_nonopeners_view);
    deliveryProgressContainer =
        view.findViewById(R.id.report_detail_delivery_progress_container);
    deliveryProgressLayout = view.findViewById(R.id.report_detail_delivery_progress_layout);
    reportScrollView = view.findViewById(R.id.report_detail_scroll);
    urlView = view.findViewById(R.id.report_detail_url_stats_view);
    listView = view.findViewById(R.id.report_detail_list_stats_view);
    recipientsView = view.findViewById(R.id.report_detail_recipients_stats_view);
    unsubscribesView = view.findViewById(R.id.report_detail_unsubscribes_stats_view);
    abuseView = view.findViewById(R.id.report_detail_abuse_stats_view);
    deliveredView = view.findViewById(R.id.report_detail_delivered_stats_view);
    bouncedView = view.findViewById(R.id.report_detail_bounced_stats_view);
    cleanedView = view.findViewById(R.id.report_detail_cleaned_stats_view);
    totalOpensView = view.findViewById(R.id.report_detail_total_opens_stats_view);
    forwardedView = view.findViewById(R.id.report_detail_forwarded_stats_view);
    forwardOpensView = view.findViewById(R.id.report_detail_forward_opens_stats_view);
    totalClicksView = view.findViewById(R.id.report_detail_total_clicks_stats_view);
    uniqueClicksView = view.findViewById(R.id.report_detail_unique_clicks_stats_view);
    facebookLikesView = view.findViewById(R.id.report_detail_facebook_likes_stats_view);
    subjectView = view.findViewById(R.id.report_detail_subject_stats_view);
    campaignFab = view.findViewById(R.id.report_detail_fab);
    timeSeriesChart = view.findViewById(R.id.report_detail_chart);

    // Set the fab as disabled & hidden until we can confirm the campaign is viewable.
    campaignFab.setEnabled(false);
    campaignFab.hide();

    // Created once per view and later shown and dismissed around PDF generation in getReportPdf.
    progressDialog = ProgressDialogManager.create(requireContext());

    // A non-null bundle means the fragment is being recreated. The child fragment manager may have
    // restored the URL bottom sheet, but bind has not run yet, so the URL and title saved in
    // onSaveInstanceState are used to subscribe to it again.
    if (savedInstanceState != null) {
      checkForUrlActionsBottomSheetRecreation(
          savedInstanceState.getString(ARG_FRAGMENT_SAVE_URL),
          savedInstanceState.getString(ARG_FRAGMENT_SAVE_SUBJECT)
      );
    }
  }

  @Override
  public void onRestart() {
    super.onRestart();

    // Each automation-edited event triggers refresh. The lambda returns null because the Kotlin
    // callback expects a Unit result.
    EventsViewModelKt.subscribeToEvents(this,
        EventsViewModelKt.getEventViewModel(this).getAutomationEditedLiveData(), it -> {
          refresh();
          return null;
        });
  }

  private static final String ARG_FRAGMENT_SAVE_URL = "RegularReportDetailFragment.SaveUrl";
  private static final String ARG_FRAGMENT_SAVE_SUBJECT = "RegularReportDetailFragment.SaveSubject";

  /**
   * Only the URL and title are saved, because these are the two values a restored URL bottom sheet
   * needs.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(ARG_FRAGMENT_SAVE_URL, outreachUrl);
    outState.putString(ARG_FRAGMENT_SAVE_SUBJECT, campaignTitle);
  }

  /**
   * These four values stay null until the first bind. After that they hold the latest item's
   * values for analytics, the URL sheet and saved state.
   */
  public String outreachStatus;
  public String outreachType;
  public String outreachUrl;
  public String campaignTitle;

  @Override public void bind(RegularReportDetailUiItem item) {
    super.bind(item);

    outreachStatus = item.status().serializedNameForJava();
    outreachType = item.type().serializedNameForJava();
    outreachUrl = item.url();
    campaignTitle = item.title();

    // The argument value is overwritten with the item's title, so the check below tests the bound
    // item. For example, an empty title makes the header show the subject.
    this.parentMultivariateCampaignTitle = item.title();

    // Prefer the title for the header, falling back to the subject when there is none
    String finalCampaignTitle;
    if (parentMultivariateCampaignTitle != null && !parentMultivariateCampaignTitle.isEmpty()) {
      finalCampaignTitle = item.title();
    } else {
      finalCampaignTitle = item.subject();
    }

    headerView.setPrimaryText(finalCampaignTitle);

    // When the role lacks this permission, no listener is attached and tapping the opens bar does
    // nothing.
    if (currentAccount.role().canViewCampaignOpens()) {
      // Set up the opens click listener only if the account has permission to view opens
      RxView.clicks(opensBarView).subscribe(v -> {
        Analytics.INSTANCE.outreachReportEngaged(
            campaignId, outreachType, outreachStatus,
            BaseGeneratedAnalytics.ReportEngagement.OPENS_SLAT,
            BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE);
        navigator.goToReportDetailOpens(this, campaignId);
      });
    }

    // Hand the bar view whether or not tapping on it should push to the next view
    opensBarView.setEnabled(item.uniqueOpens() > 0);

    RxView.clicks(clicksBarView).subscribe(v -> {
      Analytics.INSTANCE.outreachReportEngaged(campaignId, outreachType, outreachStatus,
          BaseGeneratedAnalytics.ReportEngagement.CLICKS_SLAT,
          BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE);
      navigator.goToReportClicks(this, campaignId);
    });

    // A campaign with zero total clicks gets a disabled clicks bar.
    clicksBarView.setEnabled(item.clicksTotal() > 0);

    // Bind data to each of the product views.
    urlView.setContent(outreachUrl);

    // Each bind adds another click subscription here and on the other rows, and these
    // subscriptions are not tied to the view lifecycle.
    RxView.clicks(urlView).subscribe(v -> {
      showUrlOptionsBottomSheet();
    });

    listView.setContent(item.listName(getContext()));
    recipientsView.setContent(item.recipientCountString());

    unsubscribesView.setContent(item.unsubscribesCount());
    RxView.clicks(unsubscribesView).subscribe(v -> {
      Analytics.INSTANCE.outreachReportEngaged(campaignId, outreachType, outreachStatus,
          BaseGeneratedAnalytics.ReportEngagement.UNSUBSCRIBES_SLAT,
          BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE);
      // Navigation uses the item's own campaign id, while analytics uses the campaignId argument.
      navigator.goToReportDetailUnsubscribers(this, item.campaignId());
    });
    unsubscribesView.setEnabled(item.unsubscribes() > 0);

    abuseView.setContent(item.abusesCount());
    RxView.clicks(abuseView).subscribe(v -> {
      Analytics.INSTANCE.outreachReportEngaged(campaignId, outreachType, outreachStatus,
          BaseGeneratedAnalytics.ReportEngagement.ABUSE_COMPLAINTS_SLAT,
          BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE);
      navigator.goToReportDetailAbuse(this, item.campaignId());
    });
    abuseView.setEnabled(item.abuses() > 0);

    deliveredView.setContent(item.deliveredCount());
    bouncedView.setContent(item.bouncedCount());
    cleanedView.setContent(item.cleanedCount());
    totalOpensView.setContent(item.totalOpenCount());
    forwardedView.setContent(item.forwardedCount());
    forwardOpensView.setContent(item.forwardOpensCount());
    totalClicksView.setContent(item.totalClickCount());
    uniqueClicksView.setContent(item.uniqueClickCount());
    facebookLikesView.setContent(item.facebookLikeCount());
    subjectView.setContent(item.subject());

    // The x-axis labels come from the first series' x values, so the item must contain at least
    // one series, or get(0) throws.
    timeSeriesChart.bind(item.timeSeries(), new SparseXAxisFormatter(
        item.timeSeries().get(0).xValList()),
        new NumberYAxisFormatter(item.chartFormatter(), NumberTruncationFormatter.Mode.INTEGER)
    );

    // Show delivery status progress if it is enabled for this item
    if (item.isDeliveryStatusEnabled()) {
      deliveryProgressContainer.setVisibility(View.VISIBLE);
      bindDeliveryStatus(item.deliveryStatusUiItem());
      viewModel.pollDeliveryProgress(this, campaignId);
    } else {
      deliveryProgressContainer.setVisibility(View.GONE);
    }

    // We have data, so enable the menu options
    hasReportData = true;
    // Invalidating the menu makes onCreateOptionsMenu run again, and it now reads hasReportData as
    // true, so the share item becomes visible and enabled.
    requireActivity().invalidateOptionsMenu();
    // Check the campaign status to see if we can view the contents. If it is viewable, this will
    // then enable the view campaign button. If it is not viewable, the button will remain hidden.
    viewModel.checkCanViewCampaign(this, item);
    viewModel.checkCanResendNonOpeners(this, item);
  }

  public ProgressDialogManager progressDialog;

  public NestedScrollView reportScrollView;
  public OldPlainStatsView urlView;
  public OldPlainStatsView listView;
  public OldPlainStatsView recipientsView;
  public OldPlainStatsView unsubscribesView;
  public OldPlainStatsView abuseView;
  public OldPlainStatsView deliveredView;
  public OldPlainStatsView bouncedView;
  public OldPlainStatsView cleanedView;
  public OldPlainStatsView totalOpensView;
  public OldPlainStatsView forwardedView;
  public OldPlainStatsView forwardOpensView;
  public OldPlainStatsView totalClicksView;
  public OldPlainStatsView uniqueClicksView;
  public OldPlainStatsView facebookLikesView;
  public OldPlainStatsView subjectView;
  public FloatingActionButton campaignFab;
  public MCLineChart timeSeriesChart;
  public IconItemView resendNonOpenersView;
  public View deliveryProgressContainer;
  public DeliveryProgressLayout deliveryProgressLayout;

  /**
   * The route is picked from path. "Automation" and "AutomationEmailDetail" open automation
   * screens with the workflow, web and store ids, and any other value opens the default campaign
   * report. Only the default branch also logs the ECS view-campaign event.
   */
  public Action1<Void> onCampaignFabClick = view -> {
    Analytics.INSTANCE.outreachReportEngaged(campaignId, outreachType, outreachStatus,
        BaseGeneratedAnalytics.ReportEngagement.VIEW_CAMPAIGN,
        BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE);
    switch (path) {
      case "Automation":
        navigator.goToCampaignDetailAutomationReport(
            this, campaignId, parentWorkflowId, isSeries, webId);
        break;
      case "AutomationEmailDetail":
        navigator.goToAutomationEmailDetail(
            this, campaignId, parentWorkflowId, storeId, webId, automationEmailType, false);
        break;
      default:
        navigator.goToCampaignDetailDefaultReport(this, campaignId);
        mcmAnalytics.logDynamicEvent(
            new McmEcsEvent.ViewButtonViewCampaignTapped(webId, outreachStatus));
        break;
    }
  };

  /**
   * Turns on the fab that onViewCreated left disabled and hidden. For the "RegularCampaign" path
   * it returns early, so the fab stays off.
   */
  public void enableViewCampaign() {
    // Don't show the View Campaign option when opened from a regular campaign
    if (path.equals("RegularCampaign")) {
      return;
    }
    campaignFab.show();
    campaignFab.setEnabled(true);

    // bindUntilDestroyView ends the click subscription when the view is destroyed, so a recreated
    // view does not keep the old handler.
    RxView.clicks(campaignFab)
        .compose(bindUntilDestroyView())
        .subscribe(onCampaignFabClick);
  }

  /**
   * Analytics and navigation use the campaignId passed in, not the field. When canResend is false
   * nothing is changed, so the row keeps its layout visibility and no recommendation event is
   * logged.
   */
  public void enableResendNonOpeners(boolean canResend, String campaignId) {
    if (canResend) {
      resendNonOpenersView.setVisibility(View.VISIBLE);

      RxView.clicks(resendNonOpenersView)
          .subscribe(
              view -> {
                Analytics.INSTANCE.outreachReportEngaged(campaignId, outreachType, outreachStatus,
                    BaseGeneratedAnalytics.ReportEngagement.RESEND_TO_NON_OPENERS,
                    BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE);
                navigator.goToResendToNonOpeners(this, campaignId,
                    BaseGeneratedAnalytics.RecommendationSource.REPORT_DETAIL);
              }
          );

      // Log the Recommendation Presented event to Analytics
      Analytics.INSTANCE.recommendationPresented(
          BaseGeneratedAnalytics.Recommendation.RESEND_TO_NON_OPENERS,
          BaseGeneratedAnalytics.RecommendationSource.REPORT_DETAIL);
    }
  }

  /**
   * Forwards the percent, its display string, actual and expected sent counts, and the status to
   * the progress layout.
   */
  public void bindDeliveryStatus(OldDeliveryStatusUiItem
      deliveryStatusUiItem) {
    deliveryProgressLayout.bind(deliveryStatusUiItem.deliveryPercent(),
        deliveryStatusUiItem.deliveryPercentString(),
        deliveryStatusUiItem.emailsSentActual(),
        deliveryStatusUiItem.emailsSentExpected(),
        deliveryStatusUiItem.deliveryStatus());
  }

  /**
   * Fetches the report again with the same campaign and list ids used for the first load.
   */
  @Override
  public void refresh() {
    viewModel.fetchReportDetail(campaignId, listId);
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_report_detail, menu);

    MenuItem menuItem = menu.findItem(R.id.share_report);
    // One flag drives both the enabled and the visible state, so before the first bind the share
    // item is neither shown nor usable.
    menuItem.setEnabled(hasReportData);
    menuItem.setVisible(hasReportData);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.share_report) {
      // getReportPdf() is evaluated before viewReportPdf is called, so the PDF is built on the tap
      // itself. shareReportAnalytic is passed as a callback.
      PdfUtils.Companion.viewReportPdf(requireContext(), listView, getReportPdf(),
          this::shareReportAnalytic);
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Returns Unit.INSTANCE so the method reference fits the Kotlin function type that viewReportPdf
   * expects.
   */
  public Unit shareReportAnalytic() {
    Analytics.INSTANCE.shareReportTapped(
        BaseGeneratedAnalytics.ReportType.REGULAR_EMAIL,
        BaseGeneratedAnalytics.ShareMethod.PDF
    );

    return Unit.INSTANCE;
  }

  /**
   * Takes the screenshot of the {@link RegularReportDetailFragment} report content
   * and converts it into a pdf file to be able to share it.
   *
   * @return file of type uri of the pdf to be shared, or null if the pdf could not be created.
   */
  private Uri getReportPdf() {
    // The size of the scroll view's first child is used rather than the scroll view itself, so the
    // bitmap covers the whole report, including the part scrolled off screen.
    int totalHeight = reportScrollView.getChildAt(0).getHeight();
    int totalWidth = reportScrollView.getChildAt(0).getWidth();
    Bitmap bitmap = PdfUtils.Companion.getBitmapFromView(
        reportScrollView,
        totalHeight,
        totalWidth);
    progressDialog.display();

    // For example, a report title "Spring Sale" gives a file title of "Spring Sale_" followed by
    // the localized report title string.
    String title = viewModel.getReportTitle() + "_" +
        requireContext().getString(R.string.report_detail_title);
    File pdfFile = PdfUtils.Companion.getPdfFromBitmap(title, bitmap, requireContext());

    progressDialog.dismiss();

    // When PDF creation yields no file, the user sees a long snackbar and the caller receives null
    // instead of a URI.
    if (pdfFile == null) {
      ViewExtensionsKt.themeAndMakeSnackbar(
          listView,
          requireContext().getString(R.string.share_pdf_report_error),
          Snackbar.LENGTH_LONG
      ).show();
      return null;
    }

    // Get access to the file through a content provider
    return FileProvider.getUriForFile(requireContext(),
        requireActivity().getPackageName() + ".provider",
        pdfFile);
  }

  /**
   * Analytics and navigation use the passed-in campaignId. The type and status come from the most
   * recent bind.
   */
  @Override public void navigateToReportDetailEcomm(
      String storeId,
      String campaignId,
      String orderId,
      String currencyCode
  ) {
    Analytics.INSTANCE.outreachReportEngaged(campaignId, outreachType, outreachStatus,
        BaseGeneratedAnalytics.ReportEngagement.VIEW_REVENUE_DETAILS,
        BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE);
    navigator.goToReportDetailEcomm(
        this,
        storeId,
        campaignId,
        orderId,
        currencyCode,
        outreachType,
        outreachStatus
    );
  }

  /**
   * The base fragment asks this to decide whether ecommerce statistics details can be opened, and
   * the answer depends only on the account role.
   */
  @Override public boolean canUserViewEcommStatDetails() {
    return currentAccount.role().canViewEcommStatDetails();
  }

  /**
   * Open, copy and QR code are always offered. Share is added only when ImplicitIntentHelper can
   * build a share intent for the current URL.
   */
  private void showUrlOptionsBottomSheet() {
    ArrayList<TwoLineCellResourceProvider> options = new ArrayList<>(
        Arrays.asList(
            CampaignUrlAction.OPEN,
            CampaignUrlAction.COPY,
            CampaignUrlAction.QRCODE
        )
    );

    // If the share option is valid, add it to the list
    if (ImplicitIntentHelper.Companion.shareIntent(requireContext(), outreachUrl) != null) {
      options.add(CampaignUrlAction.SHARE);
    }

    TwoLineCellBottomsheetFragment fragment = TwoLineCellBottomsheetFragment_Arguments.newInstance(
        outreachUrl,
        options,
        null,
        true,
        true,
        -1
    );
    // The tag lets checkForUrlActionsBottomSheetRecreation find this sheet after the fragment is
    // recreated.
    fragment.show(getChildFragmentManager(), ARG_FRAGMENT_URL_ACTION_TAG);

    // Subscribe to the menu events here so we can handle clicks appropriately
    subscribeToUrlOptionsBottomSheet(fragment, outreachUrl, campaignTitle);
  }

  /**
   * The URL and title are passed in rather than read from the fields, so the restore path can use
   * the values saved in the bundle before bind has run. Each emission is cast to
   * CampaignUrlAction, which matches the options list built in showUrlOptionsBottomSheet.
   */
  public final void subscribeToUrlOptionsBottomSheet(
      TwoLineCellBottomsheetFragment fragment,
      String url,
      String title
  ) {
    fragment
        .cellSelected()
        .compose(bindUntilDestroyView())
        .subscribe(
            selectedAction -> {
              switch ((CampaignUrlAction) selectedAction) {
                case OPEN:
                  customTabsManager.launchUrl(getActivity(), url);
                  break;
                case COPY:
                  ClipboardUtils.copyToClipboard(
                      requireContext(),
                      "RegularReportDetailFragment.Clipboard.Url",
                      url
                  );
                  Toast.makeText(
                      requireContext(), R.string.campaign_url_copied, Toast.LENGTH_SHORT
                  ).show();
                  break;
                case QRCODE:
                  // Navigate to the QR Code screen
                  navigator.goToQrCodeForUrl(
                      this, title, url, BaseGeneratedAnalytics.QrCodeType.EMAIL_CAMPAIGN,
                      BaseGeneratedAnalytics.QrCodeSource.ACTION_SHEET);
                  break;
                case SHARE:
                  Intent shareIntent =
                      ImplicitIntentHelper.Companion.shareIntent(requireContext(), url);
                  // We right up the intent here, whether it evaluates to null should have
                  // already been determined when the menu items were added to the bottom sheet
                  if (shareIntent != null) {
                    startActivity(shareIntent);
                  }
                  break;
              }
              // The sheet is dismissed after every selection, including a share whose intent
              // turned out to be null.
              fragment.dismiss();
            }
        );
  }

  public final void checkForUrlActionsBottomSheetRecreation(String url, String title) {
    // Check for existence of the url options Bottom Sheet within the fragment manager. It might be
    // a recreation operation and we'll need to subscribe to its events. If the fragment is present,
    // subscribe to the events. Otherwise do nothing.
    TwoLineCellBottomsheetFragment fragment =
        (TwoLineCellBottomsheetFragment) getChildFragmentManager().findFragmentByTag(
            ARG_FRAGMENT_URL_ACTION_TAG
        );
    if (fragment != null) {
      subscribeToUrlOptionsBottomSheet(fragment, url, title);
    }
  }

  /**
   * Shared by show and findFragmentByTag, so both must use this constant.
   */
  private static final String ARG_FRAGMENT_URL_ACTION_TAG =
      "RegularReportFragment.Tag.UrlActions";
}
