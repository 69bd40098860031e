/*
 * Wraps an inflated fragment_report_detail_postcard view tree and holds typed, final references to
 * its root CoordinatorLayout and sixteen child views. The views cover a toolbar, a report header,
 * table cells, a country list, a promo-code block, a swipe-refresh wrapper and a floating button.
 * Callers normally go through inflate, which builds the tree and passes it to bind, or call bind
 * directly on a view that already exists. bind resolves all sixteen ids before it builds an
 * instance, so every field is non-null once a binding exists. Any missing id ends with an
 * exception naming that id.
 */
package com.meltetec.android.mcm.ui.home.detail.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.report.R;
import com.meltetec.android.uicomponents.cells.basiccells.TableCell;
import com.meltetec.android.uicomponents.cells.headers.LabeledHeader;
import com.meltetec.android.uicomponents.cells.headers.ReportDetailHeader;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class FragmentReportDetailPostcardBinding implements ViewBinding {
  /**
   * The root given to bind, cast to CoordinatorLayout there, and returned by getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout postcardPromoCodeContainer;

  @NonNull
  public final TableCell postcardReportAudience;

  /**
   * Only the RecyclerView reference is held here; no adapter or layout manager is set in this
   * file, so whoever uses the binding must set them.
   */
  @NonNull
  public final RecyclerView postcardReportCountrySendCountList;

  @NonNull
  public final ReportDetailHeader postcardReportHeader;

  @NonNull
  public final DividerView postcardReportPromoCodeDivider;

  @NonNull
  public final NestedScrollView postcardReportScrollView;

  @NonNull
  public final TableCell postcardReportSendDate;

  @NonNull
  public final TextView postcardReportSentByCountry;

  @NonNull
  public final TableCell postcardReportStore;

  @NonNull
  public final InsensitiveSwipeRefreshLayout postcardReportSwipeRefreshLayout;

  @NonNull
  public final ScrollElevationToolbar postcardReportToolbar;

  @NonNull
  public final TableCell postcardReportTotalSent;

  @NonNull
  public final TableCell postcardReportTotalSpent;

  @NonNull
  public final LabeledHeader promoCodeRevenue;

  @NonNull
  public final LabeledHeader promoCodeUses;

  /**
   * Assigns each argument to its field exactly once and checks none of them, so the non-null
   * guarantee depends on the caller, which is bind on the normal path.
   */
  public FragmentReportDetailPostcardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout postcardPromoCodeContainer,
      @NonNull TableCell postcardReportAudience,
      @NonNull RecyclerView postcardReportCountrySendCountList,
      @NonNull ReportDetailHeader postcardReportHeader,
      @NonNull DividerView postcardReportPromoCodeDivider,
      @NonNull NestedScrollView postcardReportScrollView,
      @NonNull TableCell postcardReportSendDate, @NonNull TextView postcardReportSentByCountry,
      @NonNull TableCell postcardReportStore,
      @NonNull InsensitiveSwipeRefreshLayout postcardReportSwipeRefreshLayout,
      @NonNull ScrollElevationToolbar postcardReportToolbar,
      @NonNull TableCell postcardReportTotalSent, @NonNull TableCell postcardReportTotalSpent,
      @NonNull LabeledHeader promoCodeRevenue, @NonNull LabeledHeader promoCodeUses) {
    this.rootView = rootView;
    this.fab = fab;
    this.postcardPromoCodeContainer = postcardPromoCodeContainer;
    this.postcardReportAudience = postcardReportAudience;
    this.postcardReportCountrySendCountList = postcardReportCountrySendCountList;
    this.postcardReportHeader = postcardReportHeader;
    this.postcardReportPromoCodeDivider = postcardReportPromoCodeDivider;
    this.postcardReportScrollView = postcardReportScrollView;
    this.postcardReportSendDate = postcardReportSendDate;
    this.postcardReportSentByCountry = postcardReportSentByCountry;
    this.postcardReportStore = postcardReportStore;
    this.postcardReportSwipeRefreshLayout = postcardReportSwipeRefreshLayout;
    this.postcardReportToolbar = postcardReportToolbar;
    this.postcardReportTotalSent = postcardReportTotalSent;
    this.postcardReportTotalSpent = postcardReportTotalSpent;
    this.promoCodeRevenue = promoCodeRevenue;
    this.promoCodeUses = promoCodeUses;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the stored root directly, typed as CoordinatorLayout rather than View, so callers
    // can use it without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentReportDetailPostcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view itself, so the returned view is
    // always the layout root, and a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_report_detail_postcard, parent, false);
    // This manual add is the only attach step, so attachToParent true with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and detached paths go through the same lookups in bind.
    return bind(root);
  }

  @NonNull
  public static FragmentReportDetailPostcardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor, and leaves the failed
    // resource id in id for the message built afterwards.
    missingId: {
      // The order of lookups follows the field order, and only the first missing view is reported,
      // so if fab and promoCodeUses were both absent, the exception would name fab.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.postcardPromoCodeContainer;
      LinearLayout postcardPromoCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (postcardPromoCodeContainer == null) {
        break missingId;
      }

      id = R.id.postcardReportAudience;
      TableCell postcardReportAudience = ViewBindings.findChildViewById(rootView, id);
      if (postcardReportAudience == null) {
        break missingId;
      }

      id = R.id.postcardReportCountrySendCountList;
      // A missing list fails the whole bind like any other view; no lookup is treated as optional.
      RecyclerView postcardReportCountrySendCountList = ViewBindings.findChildViewById(rootView, id);
      if (postcardReportCountrySendCountList == null) {
        break missingId;
      }

      id = R.id.postcardReportHeader;
      ReportDetailHeader postcardReportHeader = ViewBindings.findChildViewById(rootView, id);
      if (postcardReportHeader == null) {
        break missingId;
      }

      id = R.id.postcardReportPromoCodeDivider;
      DividerView postcardReportPromoCodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (postcardReportPromoCodeDivider == null) {
        break missingId;
      }

      id = R.id.postcardReportScrollView;
      NestedScrollView postcardReportScrollView = ViewBindings.findChildViewById(rootView, id);
      if (postcardReportScrollView == null) {
        break missingId;
      }

      id = R.id.postcardReportSendDate;
      TableCell postcardReportSendDate = ViewBindings.findChildViewById(rootView, id);
      if (postcardReportSendDate == null) {
        break missingId;
      }

      id = R.id.postcardReportSentByCountry;
      TextView postcardReportSentByCountry = ViewBindings.findChildViewById(rootView, id);
      if (postcardReportSentByCountry == null) {
        break missingId;
      }

      id = R.id.postcardReportStore;
      TableCell postcardReportStore = ViewBindings.findChildViewById(rootView, id);
      if (postcardReportStore == null) {
        break missingId;
      }

      id = R.id.postcardReportSwipeRefreshLayout;
      InsensitiveSwipeRefreshLayout postcardReportSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (postcardReportSwipeRefreshLayout == null) {
        break missingId;
      }

      // A missing toolbar also stops the bind at this point, so the lookups after it never run and
      // only this id is reported.
      id = R.id.postcardReportToolbar;
      ScrollElevationToolbar postcardReportToolbar = ViewBindings.findChildViewById(rootView, id);
      if (postcardReportToolbar == null) {
        break missingId;
      }

      id = R.id.postcardReportTotalSent;
      TableCell postcardReportTotalSent = ViewBindings.findChildViewById(rootView, id);
      if (postcardReportTotalSent == null) {
        break missingId;
      }

      id = R.id.postcardReportTotalSpent;
      TableCell postcardReportTotalSpent = ViewBindings.findChildViewById(rootView, id);
      if (postcardReportTotalSpent == null) {
        break missingId;
      }

      id = R.id.promoCodeRevenue;
      LabeledHeader promoCodeRevenue = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeRevenue == null) {
        break missingId;
      }

      // The last lookup; passing it means all sixteen views were found and control falls through
      // to the constructor call.
      id = R.id.promoCodeUses;
      LabeledHeader promoCodeUses = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeUses == null) {
        break missingId;
      }

      // The cast of rootView assumes the layout's root is a CoordinatorLayout and throws
      // ClassCastException otherwise, even after every child lookup has succeeded.
      return new FragmentReportDetailPostcardBinding((CoordinatorLayout) rootView, fab,
          postcardPromoCodeContainer, postcardReportAudience, postcardReportCountrySendCountList,
          postcardReportHeader, postcardReportPromoCodeDivider, postcardReportScrollView,
          postcardReportSendDate, postcardReportSentByCountry, postcardReportStore,
          postcardReportSwipeRefreshLayout, postcardReportToolbar, postcardReportTotalSent,
          postcardReportTotalSpent, promoCodeRevenue, promoCodeUses);
    }
    // Converts the numeric id held in id to its package:type/name resource name, so the exception
    // text identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException because a required reference would otherwise be null;
    // nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
