/*
 * Binds the homepage activity layout, whose LinearLayout root holds an empty-state view, an
 * error-state view, a recycler view, a swipe-refresh layout and a toolbar. inflate() creates the
 * view tree detached, optionally adds it to the parent, and then calls bind(). bind() resolves the
 * five children in a fixed order and stops at the first one that is missing.
 */
package com.meltetec.android.mcm.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.homepage.R;
import com.meltetec.android.mcm.ui.EmptiableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;

public final class FragmentHomepageActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * emptyState and errorState share the ErrantStateView type and differ only by the id they are
   * found under.
   */
  @NonNull
  public final ErrantStateView emptyState;

  @NonNull
  public final ErrantStateView errorState;

  @NonNull
  public final EmptiableRecyclerView recyclerView;

  @NonNull
  public final InsensitiveSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentHomepageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ErrantStateView emptyState, @NonNull ErrantStateView errorState,
      @NonNull EmptiableRecyclerView recyclerView,
      @NonNull InsensitiveSwipeRefreshLayout refreshLayout, @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately means bind() always sees the inflated root
    // itself, whether or not it is attached.
    View root = inflater.inflate(R.layout.fragment_homepage_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order emptyState, errorState, recyclerView, refreshLayout, toolbar, and
      // only the first missing one is reported. For example, if errorState and toolbar are both
      // absent, the message names errorState.
      id = R.id.emptyState;
      ErrantStateView emptyState = (ErrantStateView) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.errorState;
      ErrantStateView errorState = (ErrantStateView) ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A view found under this id but of another class throws ClassCastException here instead of
      // taking the missing-view path.
      EmptiableRecyclerView recyclerView = (EmptiableRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      InsensitiveSwipeRefreshLayout refreshLayout = (InsensitiveSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = (ScrollElevationToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentHomepageActivityBinding((LinearLayout) rootView, emptyState, errorState,
          recyclerView, refreshLayout, toolbar);
    }
    // getResourceName converts the int id back to its resource name for the message. An id with no
    // matching resource would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
