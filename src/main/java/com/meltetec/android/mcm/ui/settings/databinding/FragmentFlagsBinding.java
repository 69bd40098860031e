/*
 * Wraps the fragment_flags layout, rooted at a CoordinatorLayout, in typed fields for its tab
 * layout, toolbar and view pager. inflate builds the view tree and hands it to bind. bind checks
 * the app bar, tab layout, toolbar and pager in that order and throws on the first one that is
 * absent.
 */
package com.meltetec.android.mcm.ui.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.meltetec.android.mcm.ui.settings.R;

public final class FragmentFlagsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabLayoutFF;

  @NonNull
  public final Toolbar toolbarFF;

  @NonNull
  public final ViewPager viewPagerFF;

  public FragmentFlagsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayoutFF, @NonNull TabLayout tabLayoutFF,
      @NonNull Toolbar toolbarFF, @NonNull ViewPager viewPagerFF) {
    this.rootView = rootView;
    this.tabLayoutFF = tabLayoutFF;
    this.toolbarFF = toolbarFF;
    this.viewPagerFF = viewPagerFF;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand keeps the return value as the inflated layout
    // root instead of parent; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_flags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The app bar must exist for bind to succeed, and as the first lookup it is the one reported
      // when several views are missing.
      id = R.id.appBarLayoutFF;
      AppBarLayout appBarLayoutFF = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutFF == null) {
        break missingId;
      }

      id = R.id.tabLayoutFF;
      TabLayout tabLayoutFF = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutFF == null) {
        break missingId;
      }

      id = R.id.toolbarFF;
      Toolbar toolbarFF = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFF == null) {
        break missingId;
      }

      id = R.id.viewPagerFF;
      ViewPager viewPagerFF = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFF == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentFlagsBinding((CoordinatorLayout) rootView, appBarLayoutFF, tabLayoutFF,
          toolbarFF, viewPagerFF);
    }
    // id still holds the ID of the lookup that failed, and its resource name becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
