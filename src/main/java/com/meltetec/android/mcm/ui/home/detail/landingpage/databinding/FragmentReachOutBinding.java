/*
 * Holds typed references to four child views of the reach-out layout, whose root is a
 * NestedScrollView. inflate creates the tree and defers to bind. bind looks up the divider, list,
 * subtitle and title by ID in that order and builds the binding, or throws naming the first ID it
 * could not find.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.landingpage.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class FragmentReachOutBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final DividerView dividerRO;

  @NonNull
  public final RecyclerView recyclerViewRO;

  @NonNull
  public final TextView subtitleTextRO;

  @NonNull
  public final TextView titleTextRO;

  public FragmentReachOutBinding(@NonNull NestedScrollView rootView,
      @NonNull DividerView dividerRO, @NonNull RecyclerView recyclerViewRO,
      @NonNull TextView subtitleTextRO, @NonNull TextView titleTextRO) {
    this.rootView = rootView;
    this.dividerRO = dividerRO;
    this.recyclerViewRO = recyclerViewRO;
    this.subtitleTextRO = subtitleTextRO;
    this.titleTextRO = titleTextRO;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Attaching is done after inflation rather than by the inflater, so a true attachToParent needs
   * a non-null parent.
   */
  @NonNull
  public static FragmentReachOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reach_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReachOutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the failure path after the block can name the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.dividerRO;
      DividerView dividerRO = ViewBindings.findChildViewById(rootView, id);
      if (dividerRO == null) {
        break missingId;
      }

      id = R.id.recyclerViewRO;
      RecyclerView recyclerViewRO = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRO == null) {
        break missingId;
      }

      id = R.id.subtitleTextRO;
      TextView subtitleTextRO = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextRO == null) {
        break missingId;
      }

      id = R.id.titleTextRO;
      TextView titleTextRO = ViewBindings.findChildViewById(rootView, id);
      if (titleTextRO == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView and throws ClassCastException
      // otherwise. Unlike the children, the root is never looked up by ID.
      return new FragmentReachOutBinding((NestedScrollView) rootView, dividerRO, recyclerViewRO,
          subtitleTextRO, titleTextRO);
    }
    // Reached only after a break. Builds the message from the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
