/*
 * Binds the divider bottom sheet layout's views, including a color picker, three sliders, a number
 * picker and an options toolbar, to typed fields. inflate builds the layout detached, optionally
 * adds it to the parent, and hands the root to bind. bind looks each child up by id and throws,
 * naming the first missing id, if any is absent. The root is exposed twice, as rootView and as
 * rootEDB, because rootEDB is taken from the root itself instead of being searched for.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.neweditor.EditorDividerOptionsToolbar;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.feature.colorpicker.HorizontalColorPickerView;

/**
 * Groups the sheet's required views behind one object whose fields are set once in the
 * constructor.
 */
public final class ViewEditorDividerBottomSheetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final HorizontalColorPickerView colorPickerEDB;

  public final DividerView dividerEDB;

  public final Slider dividerSizeSliderEDB;

  public final NumberPicker dividerStylePickerEDB;

  public final EditorDividerOptionsToolbar optionsToolbarEDB;

  public final Slider paddingAboveSliderEDB;

  public final Slider paddingBelowSliderEDB;

  /**
   * The same object as rootView; bind fills it by casting the root rather than by a child lookup,
   * so it is never reported missing.
   */
  public final ConstraintLayout rootEDB;

  public final TextView titleEDB;

  /**
   * Takes rootView and rootEDB as separate arguments, although bind passes the same view for both.
   */
  public ViewEditorDividerBottomSheetBinding(ConstraintLayout rootView,
      HorizontalColorPickerView colorPickerEDB, DividerView dividerEDB,
      Slider dividerSizeSliderEDB, NumberPicker dividerStylePickerEDB,
      EditorDividerOptionsToolbar optionsToolbarEDB, Slider paddingAboveSliderEDB,
      Slider paddingBelowSliderEDB, ConstraintLayout rootEDB, TextView titleEDB) {
    this.rootView = rootView;
    this.colorPickerEDB = colorPickerEDB;
    this.dividerEDB = dividerEDB;
    this.dividerSizeSliderEDB = dividerSizeSliderEDB;
    this.dividerStylePickerEDB = dividerStylePickerEDB;
    this.optionsToolbarEDB = optionsToolbarEDB;
    this.paddingAboveSliderEDB = paddingAboveSliderEDB;
    this.paddingBelowSliderEDB = paddingBelowSliderEDB;
    this.rootEDB = rootEDB;
    this.titleEDB = titleEDB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorDividerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so layout params come from the parent when one is given but the
    // tree is not yet inside it.
    View root = inflater.inflate(R.layout.view_editor_divider_bottom_sheet, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that already exists as well as on one just inflated, and builds a new object
   * on each call.
   */
  @NonNull
  public static ViewEditorDividerBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Any of the eight id lookups that returns null jumps past the return, with id naming that
    // view.
    missingId: {
      id = R.id.colorPickerEDB;
      HorizontalColorPickerView colorPickerEDB = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerEDB == null) {
        break missingId;
      }

      id = R.id.dividerEDB;
      DividerView dividerEDB = ViewBindings.findChildViewById(rootView, id);
      if (dividerEDB == null) {
        break missingId;
      }

      id = R.id.dividerSizeSliderEDB;
      Slider dividerSizeSliderEDB = ViewBindings.findChildViewById(rootView, id);
      if (dividerSizeSliderEDB == null) {
        break missingId;
      }

      id = R.id.dividerStylePickerEDB;
      NumberPicker dividerStylePickerEDB = ViewBindings.findChildViewById(rootView, id);
      if (dividerStylePickerEDB == null) {
        break missingId;
      }

      id = R.id.optionsToolbarEDB;
      EditorDividerOptionsToolbar optionsToolbarEDB = ViewBindings.findChildViewById(rootView, id);
      if (optionsToolbarEDB == null) {
        break missingId;
      }

      id = R.id.paddingAboveSliderEDB;
      Slider paddingAboveSliderEDB = ViewBindings.findChildViewById(rootView, id);
      if (paddingAboveSliderEDB == null) {
        break missingId;
      }

      id = R.id.paddingBelowSliderEDB;
      Slider paddingBelowSliderEDB = ViewBindings.findChildViewById(rootView, id);
      if (paddingBelowSliderEDB == null) {
        break missingId;
      }

      // id is not updated here because the root is not searched; it still names
      // paddingBelowSliderEDB, which was found, and the next line overwrites it before any break.
      // A root that is not a ConstraintLayout throws a ClassCastException here, before titleEDB is
      // checked.
      ConstraintLayout rootEDB = (ConstraintLayout) rootView;

      id = R.id.titleEDB;
      TextView titleEDB = ViewBindings.findChildViewById(rootView, id);
      if (titleEDB == null) {
        break missingId;
      }

      return new ViewEditorDividerBottomSheetBinding((ConstraintLayout) rootView, colorPickerEDB,
          dividerEDB, dividerSizeSliderEDB, dividerStylePickerEDB, optionsToolbarEDB,
          paddingAboveSliderEDB, paddingBelowSliderEDB, rootEDB, titleEDB);
    }
    // Runs only after a break and turns the last assigned id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
