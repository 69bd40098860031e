/*
 * Wraps the indented filter bottom sheet list item, whose layout is a single TwoLineCell with no
 * child views bound. inflate builds the view and hands it to bind, which only checks for null and
 * casts. No labeled lookup block is needed because nothing beneath the root is looked up.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell;

public final class ListItemIndentedFilterListBottomsheetBinding implements ViewBinding {
  @NonNull
  public final TwoLineCell rootView;

  public ListItemIndentedFilterListBottomsheetBinding(@NonNull TwoLineCell rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TwoLineCell getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIndentedFilterListBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and it must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.list_item_indented_filter_list_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIndentedFilterListBottomsheetBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check turns a null argument into a
    // NullPointerException named rootView instead of storing a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TwoLineCell throws ClassCastException here.
    return new ListItemIndentedFilterListBottomsheetBinding((TwoLineCell) rootView);
  }
}
