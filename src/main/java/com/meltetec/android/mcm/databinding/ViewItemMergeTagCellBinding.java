/*
 * Binds the merge-tag cell layout, whose ConstraintLayout root holds two required text views.
 * inflate creates the layout and hands the root to bind. bind looks up both views by ID and either
 * returns a binding or throws naming the first one missing.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class ViewItemMergeTagCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView primaryTextMTV;

  @NonNull
  public final TextView secondaryTextMTV;

  public ViewItemMergeTagCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView primaryTextMTV, @NonNull TextView secondaryTextMTV) {
    this.rootView = rootView;
    this.primaryTextMTV = primaryTextMTV;
    this.secondaryTextMTV = secondaryTextMTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemMergeTagCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still uses parent for layout parameters. The cell joins parent
    // only when attachToParent is true, and bind always gets the cell's own root.
    View root = inflater.inflate(R.layout.view_item_merge_tag_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMergeTagCellBinding bind(@NonNull View rootView) {
    // After a break this holds the ID that failed. If primaryTextMTV is missing, secondaryTextMTV
    // is never looked up.
    int id;
    missingId: {
      id = R.id.primaryTextMTV;
      TextView primaryTextMTV = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextMTV == null) {
        break missingId;
      }

      id = R.id.secondaryTextMTV;
      TextView secondaryTextMTV = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextMTV == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewItemMergeTagCellBinding((ConstraintLayout) rootView, primaryTextMTV,
          secondaryTextMTV);
    }
    // getResourceName gives the readable name for the failed ID, which is then put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
