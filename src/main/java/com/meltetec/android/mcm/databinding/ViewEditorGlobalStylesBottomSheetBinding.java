/*
 * Gives typed access to the views of the global styles bottom sheet so callers need not look each
 * one up by id. inflate builds R.layout.view_editor_global_styles_bottom_sheet, adds it to a
 * parent if asked, and passes the new view to bind. bind finds every required child by id, casts
 * the root to ConstraintLayout and hands everything to the constructor. The binding holds only
 * final fields, which are set once and point into the inflated view tree.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.cells.basiccells.OneLineCell;

public final class ViewEditorGlobalStylesBottomSheetBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind passes the same ConstraintLayout here and as rootEGSBV, so
   * both fields refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView globalStylesActionBackViewEGSBV;

  @NonNull
  public final ImageView globalStylesActionCloseViewEGSBV;

  @NonNull
  public final TextView globalStylesActionTextViewEGSBV;

  @NonNull
  public final OneLineCell globalStylesBgColorTileEGSBV;

  @NonNull
  public final LinearLayout globalStylesDetailLayoutEGSBV;

  @NonNull
  public final OneLineCell globalStylesLinkColorTileEGSBV;

  @NonNull
  public final ConstraintLayout globalStylesListEGSBV;

  /**
   * The layout's own root under its id-based name. It is the same object as rootView, because bind
   * supplies one view for both arguments.
   */
  @NonNull
  public final ConstraintLayout rootEGSBV;

  /**
   * Stores the views as given and checks nothing. bind is the path that ensures each view is
   * non-null and that the first and last arguments are the same root.
   */
  public ViewEditorGlobalStylesBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView globalStylesActionBackViewEGSBV,
      @NonNull ImageView globalStylesActionCloseViewEGSBV,
      @NonNull TextView globalStylesActionTextViewEGSBV,
      @NonNull OneLineCell globalStylesBgColorTileEGSBV,
      @NonNull LinearLayout globalStylesDetailLayoutEGSBV,
      @NonNull OneLineCell globalStylesLinkColorTileEGSBV,
      @NonNull ConstraintLayout globalStylesListEGSBV, @NonNull ConstraintLayout rootEGSBV) {
    this.rootView = rootView;
    this.globalStylesActionBackViewEGSBV = globalStylesActionBackViewEGSBV;
    this.globalStylesActionCloseViewEGSBV = globalStylesActionCloseViewEGSBV;
    this.globalStylesActionTextViewEGSBV = globalStylesActionTextViewEGSBV;
    this.globalStylesBgColorTileEGSBV = globalStylesBgColorTileEGSBV;
    this.globalStylesDetailLayoutEGSBV = globalStylesDetailLayoutEGSBV;
    this.globalStylesLinkColorTileEGSBV = globalStylesLinkColorTileEGSBV;
    this.globalStylesListEGSBV = globalStylesListEGSBV;
    this.rootEGSBV = rootEGSBV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so parent only supplies layout parameters, then adds the
   * view itself when requested. If attachToParent is true, parent must be non-null or addView
   * throws NullPointerException. A missing child id fails here too, because the result comes from
   * bind.
   */
  @NonNull
  public static ViewEditorGlobalStylesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_editor_global_styles_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven child ids in field order and stops at the first one that findChildViewById
   * cannot resolve. For example, if both the back and close icons were absent, only the back
   * icon's id would be reported.
   */
  @NonNull
  public static ViewEditorGlobalStylesBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.globalStylesActionBackViewEGSBV;
      ImageView globalStylesActionBackViewEGSBV = ViewBindings.findChildViewById(rootView, id);
      if (globalStylesActionBackViewEGSBV == null) {
        break missingId;
      }

      id = R.id.globalStylesActionCloseViewEGSBV;
      ImageView globalStylesActionCloseViewEGSBV = ViewBindings.findChildViewById(rootView, id);
      if (globalStylesActionCloseViewEGSBV == null) {
        break missingId;
      }

      id = R.id.globalStylesActionTextViewEGSBV;
      TextView globalStylesActionTextViewEGSBV = ViewBindings.findChildViewById(rootView, id);
      if (globalStylesActionTextViewEGSBV == null) {
        break missingId;
      }

      id = R.id.globalStylesBgColorTileEGSBV;
      OneLineCell globalStylesBgColorTileEGSBV = ViewBindings.findChildViewById(rootView, id);
      if (globalStylesBgColorTileEGSBV == null) {
        break missingId;
      }

      id = R.id.globalStylesDetailLayoutEGSBV;
      LinearLayout globalStylesDetailLayoutEGSBV = ViewBindings.findChildViewById(rootView, id);
      if (globalStylesDetailLayoutEGSBV == null) {
        break missingId;
      }

      id = R.id.globalStylesLinkColorTileEGSBV;
      OneLineCell globalStylesLinkColorTileEGSBV = ViewBindings.findChildViewById(rootView, id);
      if (globalStylesLinkColorTileEGSBV == null) {
        break missingId;
      }

      id = R.id.globalStylesListEGSBV;
      ConstraintLayout globalStylesListEGSBV = ViewBindings.findChildViewById(rootView, id);
      if (globalStylesListEGSBV == null) {
        break missingId;
      }

      // The root view itself is the rootEGSBV view.
      ConstraintLayout rootEGSBV = (ConstraintLayout) rootView;

      // Reached only when all seven lookups succeed. rootEGSBV fills both the rootView and
      // rootEGSBV slots. The cast above throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new ViewEditorGlobalStylesBottomSheetBinding(rootEGSBV, globalStylesActionBackViewEGSBV, globalStylesActionCloseViewEGSBV, globalStylesActionTextViewEGSBV, globalStylesBgColorTileEGSBV, globalStylesDetailLayoutEGSBV, globalStylesLinkColorTileEGSBV, globalStylesListEGSBV, rootEGSBV);
    }
    // Reached only through break, with id still holding the lookup that failed. getResourceName
    // turns it into a package:id/entry string, so a missing list container gives a message ending
    // in id/globalStylesListEGSBV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
