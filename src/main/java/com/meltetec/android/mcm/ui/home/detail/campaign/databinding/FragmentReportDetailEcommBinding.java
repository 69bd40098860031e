/*
 * Binds the e-commerce report screen, inflated from R.layout.fragment_report_detail_ecomm, to
 * typed fields: an app bar with toolbar, title and divider, two labeled figures for orders and
 * revenue, a tab strip, a swipe-refresh container and a pager. inflate builds the tree and calls
 * bind; bind resolves the nine children in order and stops at the first one missing with a
 * NullPointerException naming it. Callers then reach views through the final fields and use
 * getRoot as the screen's content.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.meltetec.android.mcm.ui.NoSwipeViewPager;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.component.LabeledItemView;
import com.meltetec.android.mcm.ui.home.detail.campaign.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

/**
 * Once bind has returned, every field refers to a view that exists in the one inflated tree.
 */
public final class FragmentReportDetailEcommBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, and bind casts the view it receives to that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarRDE;

  @NonNull
  public final NoSwipeViewPager ecommPagerRDE;

  /**
   * Orders and revenue share the LabeledItemView type, so their positions in the constructor are
   * easy to swap without a compile error.
   */
  @NonNull
  public final LabeledItemView ordersViewRDE;

  @NonNull
  public final LabeledItemView revenueViewRDE;

  @NonNull
  public final InsensitiveSwipeRefreshLayout swipeRefreshRDE;

  @NonNull
  public final TabLayout tabLayoutRDE;

  @NonNull
  public final TextView titleViewRDE;

  @NonNull
  public final DividerView toolbarDividerRDE;

  @NonNull
  public final Toolbar toolbarRDE;

  /**
   * Parameter order follows the alphabetical order of the fields, and the call at the end of bind
   * must keep the same order.
   */
  public FragmentReportDetailEcommBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarRDE, @NonNull NoSwipeViewPager ecommPagerRDE,
      @NonNull LabeledItemView ordersViewRDE, @NonNull LabeledItemView revenueViewRDE,
      @NonNull InsensitiveSwipeRefreshLayout swipeRefreshRDE, @NonNull TabLayout tabLayoutRDE,
      @NonNull TextView titleViewRDE, @NonNull DividerView toolbarDividerRDE,
      @NonNull Toolbar toolbarRDE) {
    this.rootView = rootView;
    this.appBarRDE = appBarRDE;
    this.ecommPagerRDE = ecommPagerRDE;
    this.ordersViewRDE = ordersViewRDE;
    this.revenueViewRDE = revenueViewRDE;
    this.swipeRefreshRDE = swipeRefreshRDE;
    this.tabLayoutRDE = tabLayoutRDE;
    this.titleViewRDE = titleViewRDE;
    this.toolbarDividerRDE = toolbarDividerRDE;
    this.toolbarRDE = toolbarRDE;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent can be null only when attachToParent is false; otherwise addView runs on it.
   */
  @NonNull
  public static FragmentReportDetailEcommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false supplies layout params from the parent without attaching, which
    // the explicit addView below then does once.
    View root = inflater.inflate(R.layout.fragment_report_detail_ecomm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any of the nine lookups can throw; a root that is not a LinearLayout instead throws
   * ClassCastException once every lookup has succeeded.
   */
  @NonNull
  public static FragmentReportDetailEcommBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Example: if appBarRDE, ecommPagerRDE and ordersViewRDE are found but revenueViewRDE is not,
    // the break leaves id at R.id.revenueViewRDE and the swipe-refresh, tab, title, divider and
    // toolbar lookups are skipped.
    missingId: {
      id = R.id.appBarRDE;
      AppBarLayout appBarRDE = ViewBindings.findChildViewById(rootView, id);
      if (appBarRDE == null) {
        break missingId;
      }

      id = R.id.ecommPagerRDE;
      NoSwipeViewPager ecommPagerRDE = ViewBindings.findChildViewById(rootView, id);
      if (ecommPagerRDE == null) {
        break missingId;
      }

      id = R.id.ordersViewRDE;
      LabeledItemView ordersViewRDE = ViewBindings.findChildViewById(rootView, id);
      if (ordersViewRDE == null) {
        break missingId;
      }

      id = R.id.revenueViewRDE;
      LabeledItemView revenueViewRDE = ViewBindings.findChildViewById(rootView, id);
      if (revenueViewRDE == null) {
        break missingId;
      }

      // The lookup casts to InsensitiveSwipeRefreshLayout, so a plain swipe-refresh view declared
      // under this id would throw ClassCastException here.
      id = R.id.swipeRefreshRDE;
      InsensitiveSwipeRefreshLayout swipeRefreshRDE = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshRDE == null) {
        break missingId;
      }

      id = R.id.tabLayoutRDE;
      TabLayout tabLayoutRDE = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutRDE == null) {
        break missingId;
      }

      id = R.id.titleViewRDE;
      TextView titleViewRDE = ViewBindings.findChildViewById(rootView, id);
      if (titleViewRDE == null) {
        break missingId;
      }

      id = R.id.toolbarDividerRDE;
      DividerView toolbarDividerRDE = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDividerRDE == null) {
        break missingId;
      }

      // Passing this last check means all nine children were found and the binding can be built.
      id = R.id.toolbarRDE;
      Toolbar toolbarRDE = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRDE == null) {
        break missingId;
      }

      return new FragmentReportDetailEcommBinding((LinearLayout) rootView, appBarRDE, ecommPagerRDE,
          ordersViewRDE, revenueViewRDE, swipeRefreshRDE, tabLayoutRDE, titleViewRDE,
          toolbarDividerRDE, toolbarRDE);
    }
    // Only a break reaches this point, so id names the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
