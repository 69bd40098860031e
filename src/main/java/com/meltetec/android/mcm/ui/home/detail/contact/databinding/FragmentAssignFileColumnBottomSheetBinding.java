/*
 * Gives typed access to the bottom sheet layout's button, list and title, plus its scrolling root.
 * inflate builds the layout and delegates to bind. bind looks up three children by ID and passes
 * them, with the root, to the constructor, which stores them in final fields.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class FragmentAssignFileColumnBottomSheetBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button addNewAMF;

  /**
   * Same object as rootView, because bind casts the root into this field instead of searching for
   * it.
   */
  @NonNull
  public final NestedScrollView containerAMF;

  @NonNull
  public final RecyclerView mergeFieldsAMF;

  @NonNull
  public final TextView titleAMF;

  public FragmentAssignFileColumnBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button addNewAMF, @NonNull NestedScrollView containerAMF,
      @NonNull RecyclerView mergeFieldsAMF, @NonNull TextView titleAMF) {
    this.rootView = rootView;
    this.addNewAMF = addNewAMF;
    this.containerAMF = containerAMF;
    this.mergeFieldsAMF = mergeFieldsAMF;
    this.titleAMF = titleAMF;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params even when the root is not attached. If attachToParent is true,
   * parent must be non-null.
   */
  @NonNull
  public static FragmentAssignFileColumnBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_assign_file_column_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignFileColumnBottomSheetBinding bind(@NonNull View rootView) {
    // Lookups run in the order addNewAMF, mergeFieldsAMF, titleAMF. id keeps the last value tried,
    // so if mergeFieldsAMF and titleAMF are both missing, the exception names mergeFieldsAMF.
    int id;
    missingId: {
      id = R.id.addNewAMF;
      Button addNewAMF = ViewBindings.findChildViewById(rootView, id);
      if (addNewAMF == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails here with ClassCastException, after addNewAMF
      // has already been found.
      NestedScrollView containerAMF = (NestedScrollView) rootView;

      id = R.id.mergeFieldsAMF;
      RecyclerView mergeFieldsAMF = ViewBindings.findChildViewById(rootView, id);
      if (mergeFieldsAMF == null) {
        break missingId;
      }

      id = R.id.titleAMF;
      TextView titleAMF = ViewBindings.findChildViewById(rootView, id);
      if (titleAMF == null) {
        break missingId;
      }

      return new FragmentAssignFileColumnBottomSheetBinding((NestedScrollView) rootView, addNewAMF,
          containerAMF, mergeFieldsAMF, titleAMF);
    }
    // Converts the ID to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
