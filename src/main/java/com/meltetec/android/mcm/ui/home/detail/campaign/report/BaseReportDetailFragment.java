/*
 * Abstract base screen for a campaign report: a header with status badge and send date, an
 * optional eCommerce revenue and orders row, and opens and clicks percentage bars. onViewCreated
 * looks up the views, sets up the toolbar, hides the scroll content and wires pull-to-refresh to
 * the subclass's refresh. Data arrives through the ResourceView from reportDetailResourceView,
 * whose showData calls bind to fill the views and reveal the content, and whose showError also
 * calls parseError. Subclasses decide how to load data and whether the eCommerce row can be
 * opened.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.mvvm.ResourceView;
import com.meltetec.android.mcm.mvvm.RetryResourceView;
import com.meltetec.android.mcm.ui.BadgeMapperKt;
import com.meltetec.android.mcm.ui.customview.DoubleNavView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.customview.component.OpensClicksBarView;
import com.meltetec.android.mcm.util.BaseFragment;
import com.meltetec.android.mcm.util.RetrofitException;
import com.meltetec.android.mcm.util.ToolbarSetupUtils;
import com.meltetec.android.uicomponents.cells.headers.ReportDetailHeader;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

import timber.log.Timber;

/**
 * Abstract Fragment for Campaign Report Detail.
 */

public abstract class BaseReportDetailFragment<T extends BaseReportDetailUiItem, V extends BaseReportDetailFragment> extends BaseFragment {

  // Toolbar
  public ScrollElevationToolbar toolbar;

  // SwipeRefresh
  public InsensitiveSwipeRefreshLayout swipeRefreshLayout;

  // Views
  public ViewGroup mainContainer;
  public NestedScrollView scrollView;
  public ReportDetailHeader headerView;

  // eCommerce Section
  public DoubleNavView ecommStatsNavView;
  public DividerView ecommStatsDividerView;

  // Opens and Clicks bars
  public OpensClicksBarView opensBarView;
  public OpensClicksBarView clicksBarView;

  /**
   * Every view field is assigned here, so bind and the resource view callbacks must only run after
   * this; an ID missing from the inflated layout leaves its field null and the later calls on it
   * fail.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mainContainer = view.findViewById(R.id.report_detail_container);
    toolbar = view.findViewById(R.id.report_detail_toolbar);
    scrollView = view.findViewById(R.id.report_detail_scroll);
    headerView = view.findViewById(R.id.report_detail_header);
    // ecomm
    ecommStatsNavView = view.findViewById(R.id.report_detail_ecomm_stats_nav_view);
    ecommStatsDividerView = view.findViewById(R.id.report_detail_ecomm_stats_divider);

    // Opens/Clicks
    opensBarView = view.findViewById(R.id.report_detail_opens_percent_bar);
    clicksBarView = view.findViewById(R.id.report_detail_clicks_percent_bar);

    // SwipeRefresh
    swipeRefreshLayout = view.findViewById(R.id.report_detail_swipe_refresh);

    // Set up toolbar
    ToolbarSetupUtils.setupToolbar(this,
        toolbar,
        getString(R.string.report_detail_title),
        true);
    // Links the toolbar title fade to the scroll position, which is why scrollView is looked up
    // before this call.
    toolbar.bindWithTitleFade(scrollView);

    // Initially hide scrollView
    scrollView.setVisibility(View.GONE);

    // Register setOnRefreshListener - allowing subclasses to specify their own refresh logic
    swipeRefreshLayout.setOnRefreshListener(this::refresh);
  }

  /**
   * A new RetryResourceView is created on each call: progress drives the swipe spinner, data goes
   * to bind, errors are shown with mainContainer as the snackbar anchor and then passed to
   * parseError, and retry calls the subclass refresh.
   */
  public ResourceView<T> reportDetailResourceView() {
    return new RetryResourceView<T>() {

      @Override
      public void refresh() {
        // The qualified call reaches the fragment's refresh instead of recursing into this
        // override.
        BaseReportDetailFragment.this.refresh();
      }

      @Override
      public ViewGroup snackbarAnchor() {
        return mainContainer;
      }

      @Override
      public void showProgress(boolean active) {
        swipeRefreshLayout.setRefreshing(active);
      }

      @Override
      public void showData(T data) {
        bind(data);
      }

      @Override
      public void showError(Throwable throwable) {
        // The superclass error handling runs first; parseError only adds logging on top of it.
        super.showError(throwable);
        parseError(throwable);
      }

      @Override
      public String errorText() {
        return getString(R.string.report_detail_error);
      }
    };
  }

  /**
   * Fills all report views from the ui item and finally makes the scroll content visible, which is
   * what reveals the screen after it was hidden in onViewCreated.
   */
  public void bind(T ui) {
    if (ui.isEcommEnabled()) {
      ecommStatsNavView.setVisibility(View.VISIBLE);
      ecommStatsDividerView.setVisibility(View.VISIBLE);
      ecommStatsNavView.setLeftSubtitle(ui.revenue());
      ecommStatsNavView.setRightSubtitle(ui.orders());
      // The click subscription is tied to the view's lifetime through bindUntilDestroyView; a tap
      // passes the item's title, campaign ID and the already formatted revenue and orders strings
      // to the subclass.
      if (canUserViewEcommStatDetails()) {
        ecommStatsNavView.showArrow(true);
        RxView.clicks(ecommStatsNavView)
            .compose(bindUntilDestroyView())
            .subscribe(avoid -> navigateToReportDetailEcomm(ui.title(), ui.campaignId(), ui.revenue(), ui.orders()));
      } else {
        ecommStatsNavView.showArrow(false);
      }
    } else {
      ecommStatsNavView.setVisibility(View.GONE);
      ecommStatsDividerView.setVisibility(View.GONE);
    }

    OutreachStatus status = ui.status();
    // Both the badge text and the badge style are derived from the campaign's status.
    headerView.setStatusBadgeText(getString(status.stringResId()));
    headerView.setStatusBadgeType(BadgeMapperKt.getBadge(status));
    headerView.setSecondaryText(ui.subtitle(getContext()));
    opensBarView.setPercentage(ui.opensPercentage(), ui.opensPercentageString());
    opensBarView.setLabel(ui.opensLabel(getContext()));
    // Without a list there are no list averages to compare with, so the trend arrow is hidden;
    // opensArrow reads the list and must not be called when it is null.
    if (ui.listAvailable()) {
      opensBarView.setArrowUp(ui.opensArrow());
    } else {
      opensBarView.hideArrow();
    }

    clicksBarView.setPercentage(ui.clicksPercentage(), ui.clicksPercentageString());
    clicksBarView.setLabel(ui.clicksLabel(getContext()));
    // Same rule as for the opens bar: the clicks arrow needs the list.
    if (ui.listAvailable()) {
      clicksBarView.setArrowUp(ui.clicksArrow());
    } else {
      clicksBarView.hideArrow();
    }

    // Display scrollView
    scrollView.setVisibility(View.VISIBLE);
  }

  /**
   * Invoked by pull-to-refresh and by the resource view's retry; subclasses reload the report and
   * feed it back through the resource view.
   */
  public abstract void refresh();

  /**
   * Only HTTP errors that carry a URL are inspected, and only a path containing /3.0/lists leads
   * to a warning log. For example a failed request to .../3.0/lists/x is logged as a deleted list,
   * while one to .../3.0/campaigns/x adds nothing beyond the superclass display.
   */
  public final void parseError(Throwable throwable) {
    if (throwable instanceof RetrofitException.Http) {
      RetrofitException.Http error = (RetrofitException.Http) throwable;
      if (error.getUrl() != null) {
        if (error.getUrl().contains("/3.0/lists")) {
          Timber.w("Unable to display report - list has been deleted");
        }
      }
    }
  }

  /**
   * Controls whether the eCommerce row shows its arrow and reacts to taps.
   */
  public abstract boolean canUserViewEcommStatDetails();

  /**
   * Receives the revenue and orders strings already formatted by the ui item.
   */
  public abstract void navigateToReportDetailEcomm(String campaignTitle, String campaignId, String revenue, String orders);

}
