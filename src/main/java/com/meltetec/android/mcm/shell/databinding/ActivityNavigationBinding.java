/*
 * Inflates or wraps the navigation activity layout and holds typed references to its root
 * coordinator layout, bottom app bar, bottom navigation view, navigation host container and
 * quick-actions button. The inflate overloads build the view tree from the layout resource, attach
 * it to a parent if asked, and then pass it to bind. bind looks up each required child by ID and
 * throws as soon as one is absent. The container field is the root view itself, cast rather than
 * searched for.
 */
package com.meltetec.android.mcm.shell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltetec.mailchimp.R;

public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final FloatingActionButton quickActionsFab;

  public ActivityNavigationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull BottomNavigationView bottomNav,
      @NonNull CoordinatorLayout container, @NonNull FragmentContainerView navHostFragment,
      @NonNull FloatingActionButton quickActionsFab) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.bottomNav = bottomNav;
    this.container = container;
    this.navHostFragment = navHostFragment;
    this.quickActionsFab = quickActionsFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent-derived layout params are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root and not the
    // parent. Attaching is then done by hand, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id before searching, so a break leaves id naming
    // the first missing view for the error below. Views are checked in this order, and the first
    // absent one ends the search.
    missingId: {
      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // The root is cast directly, so binding a view that is not a CoordinatorLayout fails with
      // ClassCastException rather than the missing-view error.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.quickActionsFab;
      FloatingActionButton quickActionsFab = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsFab == null) {
        break missingId;
      }

      return new ActivityNavigationBinding((CoordinatorLayout) rootView, bottomAppBar, bottomNav,
          container, navHostFragment, quickActionsFab);
    }
    // Reached only through a break. It converts the numeric ID into its resource name, in the
    // package:type/entry form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
