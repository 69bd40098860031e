/*
 * Wraps an inflated fragment_postcard_detail view tree and gives typed, final references to its
 * root CoordinatorLayout and eleven child views. inflate builds the tree and always hands it to
 * bind. bind looks up every child by resource id and calls the constructor only after all of them
 * are found, so a binding is never returned partly filled. A layout that lacks any expected id
 * makes bind throw, and no binding is created.
 */
package com.meltetec.android.mcm.ui.home.detail.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.report.R;
import com.meltetec.android.uicomponents.buttons.ExtendedFab;
import com.meltetec.android.uicomponents.cells.headers.ReportDetailHeader;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

public final class FragmentPostcardDetailBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout there, and the value that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView createdDateText;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final ReportDetailHeader header;

  @NonNull
  public final ViewPager postcardViewPager;

  @NonNull
  public final IndefinitePagerIndicator postcardViewPagerIndicator;

  @NonNull
  public final ExtendedFab reportFab;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final InsensitiveSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  /**
   * Only stores the references, with no lookup or null check, so a direct caller must supply views
   * that were already found, as bind does.
   */
  public FragmentPostcardDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView createdDateText, @NonNull LinearLayout fragmentContainer,
      @NonNull ReportDetailHeader header, @NonNull ViewPager postcardViewPager,
      @NonNull IndefinitePagerIndicator postcardViewPagerIndicator,
      @NonNull ExtendedFab reportFab, @NonNull ConstraintLayout rootLayout,
      @NonNull NestedScrollView scrollView, @NonNull InsensitiveSwipeRefreshLayout swipeRefresh,
      @NonNull TextView tipView, @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.createdDateText = createdDateText;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.postcardViewPager = postcardViewPager;
    this.postcardViewPagerIndicator = postcardViewPagerIndicator;
    this.reportFab = reportFab;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.tipView = tipView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the stored root itself, so whoever attaches the binding's view to a window or
    // fragment uses this exact object.
    return rootView;
  }

  @NonNull
  public static FragmentPostcardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root, not the
    // parent, while still letting the inflater take layout params from a non-null parent.
    View root = inflater.inflate(R.layout.fragment_postcard_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostcardDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The labelled block lets a failed lookup jump past the constructor call to the error code
    // below, with id still holding the id that was not found.
    missingId: {
      // Lookups run in field order and stop at the first miss, so if header and toolbar were both
      // absent, the message would name only header.
      id = R.id.createdDateText;
      TextView createdDateText = ViewBindings.findChildViewById(rootView, id);
      if (createdDateText == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      ReportDetailHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.postcardViewPager;
      ViewPager postcardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (postcardViewPager == null) {
        break missingId;
      }

      id = R.id.postcardViewPagerIndicator;
      IndefinitePagerIndicator postcardViewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (postcardViewPagerIndicator == null) {
        break missingId;
      }

      id = R.id.reportFab;
      ExtendedFab reportFab = ViewBindings.findChildViewById(rootView, id);
      if (reportFab == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      InsensitiveSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tipView;
      TextView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // given root is not a CoordinatorLayout.
      return new FragmentPostcardDetailBinding((CoordinatorLayout) rootView, createdDateText,
          fragmentContainer, header, postcardViewPager, postcardViewPagerIndicator, reportFab,
          rootLayout, scrollView, swipeRefresh, tipView, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
