/*
 * Holds typed references to every view in the landing-page report layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from the layout resource and passes its
 * root to bind. bind looks up each required child by ID in a fixed order and hands them all to the
 * constructor. If any lookup fails, it stops there and throws, naming the first missing ID. The
 * root must be a CoordinatorLayout, and it is stored twice, as rootView and as root.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.meltetec.android.mcm.ui.NoSwipeViewPager;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.landingpage.R;
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory;
import com.meltetec.android.uicomponents.cells.accessories.OneLineTextAccessory;
import com.meltetec.android.uicomponents.cells.basiccells.LabeledCell;
import com.meltetec.android.uicomponents.cells.basiccells.TableCell;
import com.meltetec.android.uicomponents.cells.headers.LabeledHeader;
import com.meltetec.android.uicomponents.cells.headers.ReportDetailHeader;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class FragmentLandingPagesReportBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. It is the same object as root, because bind passes the one
   * cast view for both parameters.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final OneLineTextAccessory audience;

  @NonNull
  public final TableCell audienceCell;

  @NonNull
  public final DividerView bottomDivider;

  @NonNull
  public final OneLineTextAccessory clicks;

  @NonNull
  public final TableCell clicksCell;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final DividerView graphDivider;

  @NonNull
  public final ReportDetailHeader header;

  @NonNull
  public final DividerView headerDivider;

  @NonNull
  public final DividerView orderRevenueDivider;

  @NonNull
  public final LabeledHeader orders;

  /**
   * Holds the same CoordinatorLayout as rootView. bind takes it from the root cast rather than
   * from a lookup, so no ID check guards it.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final LabeledHeader subscribers;

  @NonNull
  public final IconAccessory subscribersArrow;

  @NonNull
  public final DividerView subscribersDivider;

  @NonNull
  public final InsensitiveSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout timeseriesTabLayout;

  @NonNull
  public final NoSwipeViewPager timeseriesViewpager;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  @NonNull
  public final LabeledHeader totalRevenue;

  @NonNull
  public final LabeledCell url;

  @NonNull
  public final OneLineTextAccessory visits;

  @NonNull
  public final TableCell visitsCell;

  public FragmentLandingPagesReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull OneLineTextAccessory audience, @NonNull TableCell audienceCell,
      @NonNull DividerView bottomDivider, @NonNull OneLineTextAccessory clicks,
      @NonNull TableCell clicksCell, @NonNull ConstraintLayout contentContainer,
      @NonNull FloatingActionButton fab, @NonNull DividerView graphDivider,
      @NonNull ReportDetailHeader header, @NonNull DividerView headerDivider,
      @NonNull DividerView orderRevenueDivider, @NonNull LabeledHeader orders,
      @NonNull CoordinatorLayout root, @NonNull NestedScrollView scrollview,
      @NonNull LabeledHeader subscribers, @NonNull IconAccessory subscribersArrow,
      @NonNull DividerView subscribersDivider,
      @NonNull InsensitiveSwipeRefreshLayout swipeRefresh, @NonNull TabLayout timeseriesTabLayout,
      @NonNull NoSwipeViewPager timeseriesViewpager, @NonNull ScrollElevationToolbar toolbar,
      @NonNull LabeledHeader totalRevenue, @NonNull LabeledCell url,
      @NonNull OneLineTextAccessory visits, @NonNull TableCell visitsCell) {
    this.rootView = rootView;
    this.audience = audience;
    this.audienceCell = audienceCell;
    this.bottomDivider = bottomDivider;
    this.clicks = clicks;
    this.clicksCell = clicksCell;
    this.contentContainer = contentContainer;
    this.fab = fab;
    this.graphDivider = graphDivider;
    this.header = header;
    this.headerDivider = headerDivider;
    this.orderRevenueDivider = orderRevenueDivider;
    this.orders = orders;
    this.root = root;
    this.scrollview = scrollview;
    this.subscribers = subscribers;
    this.subscribersArrow = subscribersArrow;
    this.subscribersDivider = subscribersDivider;
    this.swipeRefresh = swipeRefresh;
    this.timeseriesTabLayout = timeseriesTabLayout;
    this.timeseriesViewpager = timeseriesViewpager;
    this.toolbar = toolbar;
    this.totalRevenue = totalRevenue;
    this.url = url;
    this.visits = visits;
    this.visitsCell = visitsCell;
  }

  /**
   * Returns the view that bind received, typed as CoordinatorLayout to meet the ViewBinding
   * contract.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
   * the view itself when asked. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static FragmentLandingPagesReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landing_pages_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, so a layout missing a
    // view fails here rather than on first use of the field.
    return bind(root);
  }

  @NonNull
  public static FragmentLandingPagesReportBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so after a break it names the view that was not
    // found. For example, if audience and audienceCell are found but bottomDivider is not, id is
    // R.id.bottomDivider when the block exits.
    int id;
    // Labelled block that serves as the single exit for every failed lookup. A full pass returns
    // from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.audience;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. It
      // returns null when no view under the root carries the ID.
      OneLineTextAccessory audience = ViewBindings.findChildViewById(rootView, id);
      if (audience == null) {
        // Leaving at the first null skips all later lookups, so only the first missing view is
        // ever reported, even when several are absent.
        break missingId;
      }

      id = R.id.audienceCell;
      TableCell audienceCell = ViewBindings.findChildViewById(rootView, id);
      if (audienceCell == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      DividerView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.clicks;
      OneLineTextAccessory clicks = ViewBindings.findChildViewById(rootView, id);
      if (clicks == null) {
        break missingId;
      }

      id = R.id.clicksCell;
      TableCell clicksCell = ViewBindings.findChildViewById(rootView, id);
      if (clicksCell == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.graphDivider;
      DividerView graphDivider = ViewBindings.findChildViewById(rootView, id);
      if (graphDivider == null) {
        break missingId;
      }

      id = R.id.header;
      ReportDetailHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      DividerView headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.orderRevenueDivider;
      DividerView orderRevenueDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderRevenueDivider == null) {
        break missingId;
      }

      id = R.id.orders;
      LabeledHeader orders = ViewBindings.findChildViewById(rootView, id);
      if (orders == null) {
        break missingId;
      }

      // root comes from the root view itself rather than from a lookup, so it needs no null check.
      // The cast throws ClassCastException if the inflated root is not a CoordinatorLayout. id is
      // not changed at this step.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.subscribers;
      LabeledHeader subscribers = ViewBindings.findChildViewById(rootView, id);
      if (subscribers == null) {
        break missingId;
      }

      id = R.id.subscribersArrow;
      IconAccessory subscribersArrow = ViewBindings.findChildViewById(rootView, id);
      if (subscribersArrow == null) {
        break missingId;
      }

      id = R.id.subscribersDivider;
      DividerView subscribersDivider = ViewBindings.findChildViewById(rootView, id);
      if (subscribersDivider == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      InsensitiveSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.timeseriesTabLayout;
      TabLayout timeseriesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeseriesTabLayout == null) {
        break missingId;
      }

      id = R.id.timeseriesViewpager;
      NoSwipeViewPager timeseriesViewpager = ViewBindings.findChildViewById(rootView, id);
      if (timeseriesViewpager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalRevenue;
      LabeledHeader totalRevenue = ViewBindings.findChildViewById(rootView, id);
      if (totalRevenue == null) {
        break missingId;
      }

      id = R.id.url;
      LabeledCell url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.visits;
      OneLineTextAccessory visits = ViewBindings.findChildViewById(rootView, id);
      if (visits == null) {
        break missingId;
      }

      id = R.id.visitsCell;
      TableCell visitsCell = ViewBindings.findChildViewById(rootView, id);
      if (visitsCell == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter order. Several arguments share a type: five DividerView, three LabeledHeader,
      // three TableCell, three OneLineTextAccessory and two CoordinatorLayout. A swap among them
      // would still compile but would bind the wrong view.
      return new FragmentLandingPagesReportBinding((CoordinatorLayout) rootView, audience,
          audienceCell, bottomDivider, clicks, clicksCell, contentContainer, fab, graphDivider,
          header, headerDivider, orderRevenueDivider, orders, root, scrollview, subscribers,
          subscribersArrow, subscribersDivider, swipeRefresh, timeseriesTabLayout,
          timeseriesViewpager, toolbar, totalRevenue, url, visits, visitsCell);
    }
    // Turns the failing ID back into its full resource name for the message. getResourceName
    // throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required view as a NullPointerException, matching the null
    // that the lookup returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
