/*
 * Binds the block-editing toolbar layout, exposing its ConstraintLayout root and five required
 * child views. inflate produces the toolbar and passes its root to bind. bind looks each child up
 * by ID in a fixed order and builds the binding only when all are found. A missing view surfaces
 * as an exception at bind time, naming that view, rather than as a null field later.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class ViewNuniBlockEditingToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeKeyboardButton;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final LinearLayout linearLayoutNBET;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final HorizontalScrollView scrollView;

  public ViewNuniBlockEditingToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeKeyboardButton, @NonNull ImageView leftArrow,
      @NonNull LinearLayout linearLayoutNBET, @NonNull ImageView rightArrow,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.closeKeyboardButton = closeKeyboardButton;
    this.leftArrow = leftArrow;
    this.linearLayoutNBET = linearLayoutNBET;
    this.rightArrow = rightArrow;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNuniBlockEditingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the toolbar's own root as the result while parent still supplies
    // layout parameters. Adding it to parent is left to the attachToParent flag.
    View root = inflater.inflate(R.layout.view_nuni_block_editing_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNuniBlockEditingToolbarBinding bind(@NonNull View rootView) {
    // Set before every lookup, so once a lookup fails it still holds that view's ID for the
    // message below.
    int id;
    // Lookups run in field order and stop at the first null. For example, if linearLayoutNBET is
    // absent, closeKeyboardButton and leftArrow were found, and rightArrow and scrollView are
    // skipped.
    missingId: {
      id = R.id.closeKeyboardButton;
      ImageButton closeKeyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (closeKeyboardButton == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.linearLayoutNBET;
      LinearLayout linearLayoutNBET = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNBET == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast still throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ViewNuniBlockEditingToolbarBinding((ConstraintLayout) rootView, closeKeyboardButton,
          leftArrow, linearLayoutNBET, rightArrow, scrollView);
    }
    // Only a break leads here. getResourceName yields the readable name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
