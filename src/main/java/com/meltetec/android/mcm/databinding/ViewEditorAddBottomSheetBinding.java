/*
 * Binds the add bottom sheet, a ConstraintLayout whose only required child is a RecyclerView.
 * Since there is a single lookup, bind checks it directly and throws at once, without a labeled
 * early-exit block.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class ViewEditorAddBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerEABV;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout rootEABV;

  public ViewEditorAddBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerEABV, @NonNull ConstraintLayout rootEABV) {
    this.rootView = rootView;
    this.recyclerEABV = recyclerEABV;
    this.rootEABV = rootEABV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorAddBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.view_editor_add_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditorAddBottomSheetBinding bind(@NonNull View rootView) {
    int id = R.id.recyclerEABV;
    RecyclerView recyclerEABV = ViewBindings.findChildViewById(rootView, id);
    // A missing recycler throws NullPointerException naming its resource id, so no binding is
    // returned.
    if (recyclerEABV == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of another type throws ClassCastException here, after the recycler was found.
    ConstraintLayout rootEABV = (ConstraintLayout) rootView;

    return new ViewEditorAddBottomSheetBinding((ConstraintLayout) rootView, recyclerEABV,
        rootEABV);
  }
}
