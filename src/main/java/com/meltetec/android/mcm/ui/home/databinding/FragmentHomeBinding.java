/*
 * Binds the home screen layout, a CoordinatorLayout root with a bottom app bar, bottom navigation,
 * a master container and a quick actions button, to typed fields. inflate builds it detached,
 * attaches it when asked, and calls bind. bind requires four child ids in order and throws naming
 * the first absent one.
 */
package com.meltetec.android.mcm.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltetec.android.mcm.ui.home.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * The root CoordinatorLayout itself, not a separate child.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FloatingActionButton quickActionsFab;

  public FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull BottomNavigationView bottomNav,
      @NonNull CoordinatorLayout container, @NonNull FrameLayout masterContainer,
      @NonNull FloatingActionButton quickActionsFab) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.container = container;
    this.quickActionsFab = quickActionsFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind must receive; addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottomAppBar is searched first, so when several views are missing the error names
      // R.id.bottomAppBar even if the others are also gone.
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

      // Taken by casting the root, so no id is set for it and it cannot trigger the missing-view
      // error.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.masterContainer;
      FrameLayout masterContainer = ViewBindings.findChildViewById(rootView, id);
      if (masterContainer == null) {
        break missingId;
      }

      id = R.id.quickActionsFab;
      FloatingActionButton quickActionsFab = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsFab == null) {
        break missingId;
      }

      return new FragmentHomeBinding((CoordinatorLayout) rootView, bottomAppBar, bottomNav,
          container, masterContainer, quickActionsFab);
    }
    // id still holds the last id assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
