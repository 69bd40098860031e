/*
 * Binds the licenses screen: a CoordinatorLayout root holding an observable recycler view and a
 * ScrollElevationToolbar. inflate builds the layout detached, attaches it to parent only if asked,
 * then calls bind. bind looks up the two children by id and throws naming the first one missing.
 */
package com.meltetec.android.mcm.ui.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.settings.R;

public final class FragmentLicensesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both from the root view passed in.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutLF;

  @NonNull
  public final ObservableRecyclerView recyclerLF;

  @NonNull
  public final ScrollElevationToolbar toolbarLF;

  public FragmentLicensesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayoutLF,
      @NonNull ObservableRecyclerView recyclerLF, @NonNull ScrollElevationToolbar toolbarLF) {
    this.rootView = rootView;
    this.coordinatorLayoutLF = coordinatorLayoutLF;
    this.recyclerLF = recyclerLF;
    this.toolbarLF = toolbarLF;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicensesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as coordinatorLayoutLF with no id lookup, so this field can never
      // trigger the missing-view error; the cast throws ClassCastException if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout coordinatorLayoutLF = (CoordinatorLayout) rootView;

      id = R.id.recyclerLF;
      ObservableRecyclerView recyclerLF = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLF == null) {
        break missingId;
      }

      id = R.id.toolbarLF;
      ScrollElevationToolbar toolbarLF = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLF == null) {
        break missingId;
      }

      return new FragmentLicensesBinding((CoordinatorLayout) rootView, coordinatorLayoutLF,
          recyclerLF, toolbarLF);
    }
    // id still holds the lookup that failed, either recyclerLF or toolbarLF, and is converted to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
