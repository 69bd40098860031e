/*
 * Binds the view_vertical_stat layout to typed fields. inflate builds the view tree, adds it to
 * the parent only on request, then hands the root to bind. bind looks up the three children and
 * passes them, with the root cast to ConstraintLayout, to the constructor; a missing child ends in
 * a NullPointerException instead.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

/**
 * Binding for view_vertical_stat. Every field is set once in the constructor and is non-null
 * once bind returns.
 */
public final class ViewVerticalStatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView verticalStatDesc;

  @NonNull
  public final ImageView verticalStatDescUnderline;

  @NonNull
  public final TextView verticalStatVal;

  public ViewVerticalStatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView verticalStatDesc, @NonNull ImageView verticalStatDescUnderline,
      @NonNull TextView verticalStatVal) {
    this.rootView = rootView;
    this.verticalStatDesc = verticalStatDesc;
    this.verticalStatDescUnderline = verticalStatDescUnderline;
    this.verticalStatVal = verticalStatVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerticalStatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand so the inflated root itself, not the
    // parent, reaches bind; the parent still supplies its layout params.
    View root = inflater.inflate(R.layout.view_vertical_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerticalStatBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup skip past the return to the error path, with id
    // still holding the ID that was not found.
    missingId: {
      id = R.id.verticalStatDesc;
      TextView verticalStatDesc = ViewBindings.findChildViewById(rootView, id);
      if (verticalStatDesc == null) {
        break missingId;
      }

      id = R.id.verticalStatDescUnderline;
      ImageView verticalStatDescUnderline = ViewBindings.findChildViewById(rootView, id);
      if (verticalStatDescUnderline == null) {
        break missingId;
      }

      id = R.id.verticalStatVal;
      TextView verticalStatVal = ViewBindings.findChildViewById(rootView, id);
      if (verticalStatVal == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new ViewVerticalStatBinding((ConstraintLayout) rootView, verticalStatDesc,
          verticalStatDescUnderline, verticalStatVal);
    }
    // getResourceName turns the int ID into its package:id/name form, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
