/*
 * Binds the views of the view_neapolitan_toolbar layout: a ConstraintLayout root holding a done
 * button, up and down image views with their container, an options container, a frame layout and a
 * VerticalShadowView. inflate builds the layout detached, adds it to the parent only when
 * attachToParent is true, and passes the new root to bind. bind resolves seven children by ID in a
 * fixed order and stops at the first one missing, so a binding is built only when all of them are
 * present.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;
import com.meltetec.android.uicomponents.helperviews.VerticalShadowView;

public final class ViewNeapolitanToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the root itself, so this field and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout containerLayoutNT;

  @NonNull
  public final Button doneButtonNT;

  @NonNull
  public final ImageView downButtonNT;

  @NonNull
  public final FrameLayout layoutNT;

  @NonNull
  public final LinearLayout optionsContainerNT;

  @NonNull
  public final VerticalShadowView shadowViewNT;

  @NonNull
  public final ImageView upButtonNT;

  @NonNull
  public final LinearLayout upDownContainerNT;

  public ViewNeapolitanToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayoutNT, @NonNull Button doneButtonNT,
      @NonNull ImageView downButtonNT, @NonNull FrameLayout layoutNT,
      @NonNull LinearLayout optionsContainerNT, @NonNull VerticalShadowView shadowViewNT,
      @NonNull ImageView upButtonNT, @NonNull LinearLayout upDownContainerNT) {
    this.rootView = rootView;
    this.containerLayoutNT = containerLayoutNT;
    this.doneButtonNT = doneButtonNT;
    this.downButtonNT = downButtonNT;
    this.layoutNT = layoutNT;
    this.optionsContainerNT = optionsContainerNT;
    this.shadowViewNT = shadowViewNT;
    this.upButtonNT = upButtonNT;
    this.upDownContainerNT = upDownContainerNT;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNeapolitanToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false gives the root layout parameters for
    // that parent without adding it; addView then attaches it once, only on request.
    View root = inflater.inflate(R.layout.view_neapolitan_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNeapolitanToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Set by casting the root before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child can be reported.
      ConstraintLayout containerLayoutNT = (ConstraintLayout) rootView;

      id = R.id.doneButtonNT;
      Button doneButtonNT = ViewBindings.findChildViewById(rootView, id);
      if (doneButtonNT == null) {
        break missingId;
      }

      id = R.id.downButtonNT;
      ImageView downButtonNT = ViewBindings.findChildViewById(rootView, id);
      if (downButtonNT == null) {
        break missingId;
      }

      id = R.id.layoutNT;
      FrameLayout layoutNT = ViewBindings.findChildViewById(rootView, id);
      if (layoutNT == null) {
        break missingId;
      }

      id = R.id.optionsContainerNT;
      LinearLayout optionsContainerNT = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainerNT == null) {
        break missingId;
      }

      id = R.id.shadowViewNT;
      // The generic return is cast to VerticalShadowView at this assignment, so a view with this
      // ID but of another class throws ClassCastException here.
      VerticalShadowView shadowViewNT = ViewBindings.findChildViewById(rootView, id);
      if (shadowViewNT == null) {
        break missingId;
      }

      id = R.id.upButtonNT;
      ImageView upButtonNT = ViewBindings.findChildViewById(rootView, id);
      if (upButtonNT == null) {
        break missingId;
      }

      id = R.id.upDownContainerNT;
      LinearLayout upDownContainerNT = ViewBindings.findChildViewById(rootView, id);
      if (upDownContainerNT == null) {
        break missingId;
      }

      return new ViewNeapolitanToolbarBinding((ConstraintLayout) rootView, containerLayoutNT,
          doneButtonNT, downButtonNT, layoutNT, optionsContainerNT, shadowViewNT, upButtonNT,
          upDownContainerNT);
    }
    // The order of the lookups decides the message when several children are absent: with both
    // layoutNT and upButtonNT missing, id was last set to layoutNT, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
