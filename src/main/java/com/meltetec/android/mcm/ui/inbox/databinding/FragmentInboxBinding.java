/*
 * Wraps the views of the fragment_inbox layout: a root ConstraintLayout, two ErrantStateView
 * instances, a swipe-refresh layout, an ObservableRecyclerView and a ScrollElevationToolbar.
 * inflate creates the tree and hands it to bind, and bind can also be called on an existing tree.
 * bind resolves the five children by id in declaration order and stops at the first one it cannot
 * find, throwing instead of returning a partly filled binding. The fields are final, so an
 * instance keeps pointing at one view tree.
 */
package com.meltetec.android.mcm.ui.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.inbox.R;

public final class FragmentInboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * emptyStateView and fullScreenErrorStateView share a type and differ only by id, so swapping
   * them in a constructor call would compile yet bind each field to the other view.
   */
  @NonNull
  public final ErrantStateView emptyStateView;

  @NonNull
  public final ErrantStateView fullScreenErrorStateView;

  @NonNull
  public final InsensitiveSwipeRefreshLayout pagedSwipeRefresh;

  @NonNull
  public final ObservableRecyclerView pagedThreadsList;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentInboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrantStateView emptyStateView, @NonNull ErrantStateView fullScreenErrorStateView,
      @NonNull InsensitiveSwipeRefreshLayout pagedSwipeRefresh,
      @NonNull ObservableRecyclerView pagedThreadsList,
      @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.fullScreenErrorStateView = fullScreenErrorStateView;
    this.pagedSwipeRefresh = pagedSwipeRefresh;
    this.pagedThreadsList = pagedThreadsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params to the inflated root while attachToRoot stays false. Adding
   * happens here instead, so parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the code after the block reports the first missing view.
    // With both pagedSwipeRefresh and toolbar absent, the message names pagedSwipeRefresh.
    missingId: {
      id = R.id.emptyStateView;
      ErrantStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.fullScreenErrorStateView;
      ErrantStateView fullScreenErrorStateView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenErrorStateView == null) {
        break missingId;
      }

      id = R.id.pagedSwipeRefresh;
      InsensitiveSwipeRefreshLayout pagedSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pagedSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.pagedThreadsList;
      ObservableRecyclerView pagedThreadsList = ViewBindings.findChildViewById(rootView, id);
      if (pagedThreadsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout, even when
      // every child was found.
      return new FragmentInboxBinding((ConstraintLayout) rootView, emptyStateView,
          fullScreenErrorStateView, pagedSwipeRefresh, pagedThreadsList, toolbar);
    }
    // Reached only through a break, so id holds the lookup that returned null; getResourceName
    // renders it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
