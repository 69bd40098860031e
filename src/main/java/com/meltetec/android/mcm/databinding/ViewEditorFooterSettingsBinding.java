/*
 * Binds the footer settings layout, a ConstraintLayout of two-line cells, switch accessories,
 * dividers and section titles, to typed fields. inflate builds the layout detached, adds it to the
 * parent only when asked, and passes the root to bind. bind looks up each of the ten children by
 * id and returns a binding only when all are present. If any is missing, it throws with the name
 * of the first one missing in its fixed order.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.cells.accessories.SwitchAccessory;
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

/**
 * Holds final references to the root and its ten required children, set once by the constructor.
 */
public final class ViewEditorFooterSettingsBinding implements ViewBinding {
  /**
   * Cast from the view given to bind only after all ten lookups succeed, so a non-ConstraintLayout
   * root throws a ClassCastException at that point.
   */
  public final ConstraintLayout rootView;

  public final SwitchAccessory copyRightSwitchEFS;

  public final TwoLineCell copyrightEFS;

  public final TextView linksTitleEFS;

  /**
   * Unlike its neighbours this name has no EFS ending, so its id is R.id.listDescriptionDivider
   * exactly as written.
   */
  public final DividerView listDescriptionDivider;

  public final TwoLineCell listDescriptionEFS;

  public final SwitchAccessory listDescriptionSwitchEFS;

  public final DividerView preferencesLinkDividerEFS;

  public final TwoLineCell preferencesLinkEFS;

  public final TextView subscriptionInfoTitleEFS;

  public final TwoLineCell unsubscribeLinkEFS;

  /**
   * Stores each argument without checking it; bind passes only views that its lookups actually
   * found.
   */
  public ViewEditorFooterSettingsBinding(ConstraintLayout rootView,
      SwitchAccessory copyRightSwitchEFS, TwoLineCell copyrightEFS, TextView linksTitleEFS,
      DividerView listDescriptionDivider, TwoLineCell listDescriptionEFS,
      SwitchAccessory listDescriptionSwitchEFS, DividerView preferencesLinkDividerEFS,
      TwoLineCell preferencesLinkEFS, TextView subscriptionInfoTitleEFS,
      TwoLineCell unsubscribeLinkEFS) {
    this.rootView = rootView;
    this.copyRightSwitchEFS = copyRightSwitchEFS;
    this.copyrightEFS = copyrightEFS;
    this.linksTitleEFS = linksTitleEFS;
    this.listDescriptionDivider = listDescriptionDivider;
    this.listDescriptionEFS = listDescriptionEFS;
    this.listDescriptionSwitchEFS = listDescriptionSwitchEFS;
    this.preferencesLinkDividerEFS = preferencesLinkDividerEFS;
    this.preferencesLinkEFS = preferencesLinkEFS;
    this.subscriptionInfoTitleEFS = subscriptionInfoTitleEFS;
    this.unsubscribeLinkEFS = unsubscribeLinkEFS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorFooterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params when given, but false keeps the new tree detached until
    // the check below.
    View root = inflater.inflate(R.layout.view_editor_footer_settings, parent, false);
    // Attaching requires a non-null parent; a true flag with null fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the same lookups on every call and builds a new object, so it can bind a tree inflated
   * elsewhere.
   */
  @NonNull
  public static ViewEditorFooterSettingsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Every failed lookup breaks out of this block with id still set to the missing view, skipping
    // the return and falling through to the throw.
    missingId: {
      // Because lookups run in this order, if both listDescriptionEFS and unsubscribeLinkEFS are
      // missing the message names listDescriptionEFS.
      id = R.id.copyRightSwitchEFS;
      SwitchAccessory copyRightSwitchEFS = ViewBindings.findChildViewById(rootView, id);
      if (copyRightSwitchEFS == null) {
        break missingId;
      }

      id = R.id.copyrightEFS;
      TwoLineCell copyrightEFS = ViewBindings.findChildViewById(rootView, id);
      if (copyrightEFS == null) {
        break missingId;
      }

      id = R.id.linksTitleEFS;
      TextView linksTitleEFS = ViewBindings.findChildViewById(rootView, id);
      if (linksTitleEFS == null) {
        break missingId;
      }

      id = R.id.listDescriptionDivider;
      DividerView listDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (listDescriptionDivider == null) {
        break missingId;
      }

      id = R.id.listDescriptionEFS;
      TwoLineCell listDescriptionEFS = ViewBindings.findChildViewById(rootView, id);
      if (listDescriptionEFS == null) {
        break missingId;
      }

      id = R.id.listDescriptionSwitchEFS;
      SwitchAccessory listDescriptionSwitchEFS = ViewBindings.findChildViewById(rootView, id);
      if (listDescriptionSwitchEFS == null) {
        break missingId;
      }

      id = R.id.preferencesLinkDividerEFS;
      DividerView preferencesLinkDividerEFS = ViewBindings.findChildViewById(rootView, id);
      if (preferencesLinkDividerEFS == null) {
        break missingId;
      }

      id = R.id.preferencesLinkEFS;
      TwoLineCell preferencesLinkEFS = ViewBindings.findChildViewById(rootView, id);
      if (preferencesLinkEFS == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoTitleEFS;
      TextView subscriptionInfoTitleEFS = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoTitleEFS == null) {
        break missingId;
      }

      id = R.id.unsubscribeLinkEFS;
      TwoLineCell unsubscribeLinkEFS = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeLinkEFS == null) {
        break missingId;
      }

      // The cast is the last step that can fail; reaching it means every child was found.
      return new ViewEditorFooterSettingsBinding((ConstraintLayout) rootView, copyRightSwitchEFS,
          copyrightEFS, linksTitleEFS, listDescriptionDivider, listDescriptionEFS,
          listDescriptionSwitchEFS, preferencesLinkDividerEFS, preferencesLinkEFS,
          subscriptionInfoTitleEFS, unsubscribeLinkEFS);
    }
    // Converts the id left by the break into a resource name, so the message names the view
    // instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a returned binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
