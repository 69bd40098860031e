/*
 * Inflates or wraps the explore screen's view tree and exposes its ten views as typed final
 * fields. inflate builds the tree from the fragment_explore layout, attaches it if asked and hands
 * the root to bind. bind looks up each required child by id, stops at the first one it cannot
 * find, and otherwise passes them all to the constructor, which only stores them. The root fills
 * two fields, rootView and coordinatorLayout, so it must be a CoordinatorLayout. A binding keeps
 * no other state and does not track later changes to the tree.
 */
package com.meltetec.android.mcm.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meltetec.android.mcm.ui.EmptiableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.R;

public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Not a child view: bind fills this by casting rootView, so after bind it and rootView point to
   * the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ErrantStateView errorState;

  @NonNull
  public final InsensitiveSwipeRefreshLayout refreshLayout;

  @NonNull
  public final EmptiableRecyclerView rvSuggestedActions;

  @NonNull
  public final RecyclerView rvSuggestedContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentExploreBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ErrantStateView errorState,
      @NonNull InsensitiveSwipeRefreshLayout refreshLayout,
      @NonNull EmptiableRecyclerView rvSuggestedActions, @NonNull RecyclerView rvSuggestedContent,
      @NonNull NestedScrollView scrollView, @NonNull ScrollElevationToolbar toolbar) {
    // Only stores the references; @NonNull is an annotation and is not checked at run time, so a
    // direct caller must avoid passing nulls itself.
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.errorState = errorState;
    this.refreshLayout = refreshLayout;
    this.rvSuggestedActions = rvSuggestedActions;
    this.rvSuggestedContent = rvSuggestedContent;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, yet it still gets parent, which it uses to build the
    // root's layout params; any attaching is done by hand below, before bind runs.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
  
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
  
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this labeled block early and falls through to the exception below. Only
    // when every lookup succeeds does the block reach the return.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // This view is cast rather than looked up. If the root is some other type, a
      // ClassCastException is thrown here, after the first two lookups have passed.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.errorState;
      ErrantStateView errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      InsensitiveSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvSuggestedActions;
      EmptiableRecyclerView rvSuggestedActions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestedActions == null) {
        break missingId;
      }

      id = R.id.rvSuggestedContent;
      RecyclerView rvSuggestedContent = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestedContent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentExploreBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbarLayout, coordinatorLayout, errorState, refreshLayout, rvSuggestedActions,
          rvSuggestedContent, scrollView, toolbar);
    }
    // Example: if appBar and collapsingToolbarLayout are found but errorState is not, id still
    // holds R.id.errorState. getResourceName then turns it into the full package, type and entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
