/*
 * Holds typed references to the views of the fragment_contact_detail layout: a ConstraintLayout
 * root with a toolbar, a swipe-refresh layout, a recycler view and an error-state view. inflate
 * creates the view tree and passes it to bind. bind resolves each child by id in order and returns
 * a binding only when every one is present; otherwise it throws a NullPointerException naming the
 * first missing id. rootLayout and rootView refer to the same root object.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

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
import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class FragmentContactDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ErrantStateView errorState;

  @NonNull
  public final ObservableRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final InsensitiveSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentContactDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrantStateView errorState, @NonNull ObservableRecyclerView recyclerView,
      @NonNull ConstraintLayout rootLayout, @NonNull InsensitiveSwipeRefreshLayout swipeRefresh,
      @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.errorState = errorState;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens afterwards, so the
    // view handed to bind is the inflated root and never parent. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookup order decides which id is reported. If both errorState and toolbar are missing,
    // only errorState is named, because the first break ends the search.
    missingId: {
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

      // rootLayout is the root cast, not a lookup, so it can never break out of the block. A root
      // that is not a ConstraintLayout fails with ClassCastException instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      // The root is passed twice, as rootView and as rootLayout, so both fields hold one object.
      return new FragmentContactDetailBinding((ConstraintLayout) rootView, errorState, recyclerView,
          rootLayout, swipeRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
