/*
 * Holds final references to the root and eight child views of the image-control bottom sheet
 * layout, so callers can reach them without repeated lookups. inflate builds the layout and passes
 * its root to bind. bind resolves each required child by ID in a fixed order, then either
 * constructs the binding or throws, naming the first ID it could not find. All fields are set once
 * in the constructor, so an instance never changes which views it points to.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.neweditor.EditorImageOptionsToolbar;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.feature.colorpicker.HorizontalColorPickerView;
import com.meltetec.android.uicomponents.feature.linkalttextinput.LinkAltTextInputView;

public final class ViewImageControlBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinkAltTextInputView altTextEIB;

  @NonNull
  public final Slider cornerRadiusSliderEIB;

  @NonNull
  public final DividerView dividerEIB;

  @NonNull
  public final HorizontalColorPickerView horizontalColorPickerEIB;

  @NonNull
  public final EditorImageOptionsToolbar imageOptionsEIB;

  @NonNull
  public final LinkAltTextInputView linkTextEIB;

  @NonNull
  public final Button replaceImageEIB;

  /**
   * Refers to the same object as rootView, because bind casts the one root view for both fields.
   */
  @NonNull
  public final ConstraintLayout rootEIB;

  @NonNull
  public final TextView titleEIB;

  /**
   * Stores the given views as they are, with no lookups or checks. bind is the path that
   * guarantees each argument was actually found, so direct callers must supply non-null views
   * themselves.
   */
  public ViewImageControlBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinkAltTextInputView altTextEIB, @NonNull Slider cornerRadiusSliderEIB,
      @NonNull DividerView dividerEIB, @NonNull HorizontalColorPickerView horizontalColorPickerEIB,
      @NonNull EditorImageOptionsToolbar imageOptionsEIB,
      @NonNull LinkAltTextInputView linkTextEIB, @NonNull Button replaceImageEIB,
      @NonNull ConstraintLayout rootEIB, @NonNull TextView titleEIB) {
    this.rootView = rootView;
    this.altTextEIB = altTextEIB;
    this.cornerRadiusSliderEIB = cornerRadiusSliderEIB;
    this.dividerEIB = dividerEIB;
    this.horizontalColorPickerEIB = horizontalColorPickerEIB;
    this.imageOptionsEIB = imageOptionsEIB;
    this.linkTextEIB = linkTextEIB;
    this.replaceImageEIB = replaceImageEIB;
    this.rootEIB = rootEIB;
    this.titleEIB = titleEIB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageControlBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout parameters, and
    // it returns the layout's own root. That root, not parent, is what bind must receive. The root
    // is added to parent explicitly only when asked.
    View root = inflater.inflate(R.layout.view_image_control_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageControlBottomSheetBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still holds the ID whose
    // lookup just failed, which the error message reports.
    int id;
    // Each lookup breaks out of this block on its first null, so later views are never searched.
    // For example, if cornerRadiusSliderEIB is absent, altTextEIB was found, id equals
    // R.id.cornerRadiusSliderEIB, and the remaining six lookups are skipped.
    missingId: {
      id = R.id.altTextEIB;
      LinkAltTextInputView altTextEIB = ViewBindings.findChildViewById(rootView, id);
      if (altTextEIB == null) {
        break missingId;
      }

      id = R.id.cornerRadiusSliderEIB;
      Slider cornerRadiusSliderEIB = ViewBindings.findChildViewById(rootView, id);
      if (cornerRadiusSliderEIB == null) {
        break missingId;
      }

      id = R.id.dividerEIB;
      DividerView dividerEIB = ViewBindings.findChildViewById(rootView, id);
      if (dividerEIB == null) {
        break missingId;
      }

      id = R.id.horizontalColorPickerEIB;
      HorizontalColorPickerView horizontalColorPickerEIB = ViewBindings.findChildViewById(rootView, id);
      if (horizontalColorPickerEIB == null) {
        break missingId;
      }

      id = R.id.imageOptionsEIB;
      EditorImageOptionsToolbar imageOptionsEIB = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionsEIB == null) {
        break missingId;
      }

      id = R.id.linkTextEIB;
      LinkAltTextInputView linkTextEIB = ViewBindings.findChildViewById(rootView, id);
      if (linkTextEIB == null) {
        break missingId;
      }

      id = R.id.replaceImageEIB;
      Button replaceImageEIB = ViewBindings.findChildViewById(rootView, id);
      if (replaceImageEIB == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and cannot return the root's own ID, so the
      // root itself is cast and reused. The cast throws ClassCastException if the layout's root is
      // not a ConstraintLayout, and this happens before titleEIB is checked.
      ConstraintLayout rootEIB = (ConstraintLayout) rootView;

      id = R.id.titleEIB;
      TextView titleEIB = ViewBindings.findChildViewById(rootView, id);
      if (titleEIB == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every @NonNull field of the new binding holds
      // a real view.
      return new ViewImageControlBottomSheetBinding((ConstraintLayout) rootView, altTextEIB,
          cornerRadiusSliderEIB, dividerEIB, horizontalColorPickerEIB, imageOptionsEIB, linkTextEIB,
          replaceImageEIB, rootEIB, titleEIB);
    }
    // Reached only through a break. getResourceName turns the failing numeric ID into its readable
    // package:type/entry name. This String shares the label's name without conflict because Java
    // keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
