/*
 * Holds typed references to the views of the fragment_contact_activity layout: a CoordinatorLayout
 * root containing an app bar, a collapsing toolbar, a toolbar, a swipe-refresh layout, a recycler
 * view and an error-state view. inflate builds the view tree and passes it to bind. bind looks up
 * each child by id in a fixed order and builds the binding only when every one is found, so a
 * finished binding holds no null field. The first id that cannot be found is turned into its
 * resource name and thrown as a NullPointerException. The root is exposed twice, as rootView and
 * as container.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class FragmentContactActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ErrantStateView errorState;

  @NonNull
  public final ObservableRecyclerView recyclerView;

  @NonNull
  public final InsensitiveSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentContactActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout container, @NonNull ErrantStateView errorState,
      @NonNull ObservableRecyclerView recyclerView,
      @NonNull InsensitiveSwipeRefreshLayout swipeRefresh, @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.errorState = errorState;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive layout params from parent
    // while still returning the new root rather than parent. Any attaching is then done by hand,
    // so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_contact_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and would throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactActivityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break from anywhere in this labeled block skips the return and falls through to the throw
    // below. id then names the first lookup that failed, in the order written: if both appBar and
    // toolbar are absent, the error names appBar.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // container is not searched for. It is the root view cast to CoordinatorLayout, so it is the
      // same object as rootView, needs no null check, and a root of another type throws
      // ClassCastException here.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.errorState;
      ErrantStateView errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ObservableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      InsensitiveSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentContactActivityBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, container, errorState, recyclerView, swipeRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
