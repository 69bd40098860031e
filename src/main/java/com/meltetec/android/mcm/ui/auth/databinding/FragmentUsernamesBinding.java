/*
 * Binds the usernames fragment layout, whose CoordinatorLayout root holds a NestedScrollView, a
 * ScrollElevationToolbar and an ObservableRecyclerView for usernames. inflate creates the tree
 * from R.layout.fragment_usernames, attaches it only when asked, and passes the root to bind. bind
 * checks the three children in order and throws a NullPointerException naming the first one it
 * cannot find. The root is exposed twice, as rootView and as coordinatorLayout.
 */
package com.meltetec.android.mcm.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.auth.R;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;

public final class FragmentUsernamesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Same object as rootView, because bind casts the root view itself rather than looking up a
   * child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  @NonNull
  public final ObservableRecyclerView usernameRecycler;

  public FragmentUsernamesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull NestedScrollView scrollview,
      @NonNull ScrollElevationToolbar toolbar, @NonNull ObservableRecyclerView usernameRecycler) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
    this.usernameRecycler = usernameRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsernamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true it must be
    // non-null because it receives the view.
    View root = inflater.inflate(R.layout.fragment_usernames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsernamesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException rather than with the missing-id message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Lookups run in the order scrollview, toolbar, usernameRecycler, and id keeps the last one
      // tried, so if scrollview is present and toolbar is absent the exception reports the toolbar
      // id.
      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usernameRecycler;
      ObservableRecyclerView usernameRecycler = ViewBindings.findChildViewById(rootView, id);
      if (usernameRecycler == null) {
        break missingId;
      }

      return new FragmentUsernamesBinding((CoordinatorLayout) rootView, coordinatorLayout,
          scrollview, toolbar, usernameRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
