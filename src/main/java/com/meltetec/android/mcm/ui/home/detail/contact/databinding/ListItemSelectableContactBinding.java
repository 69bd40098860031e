/*
 * Holds typed references to the views of the list_item_selectable_contact layout: a two-line cell
 * root and the checkbox inside it. inflate creates the tree and hands its root to bind, which
 * looks up the checkbox and builds the holder, throwing if the checkbox is missing.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.accessories.CheckboxAccessory;
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell;

public final class ListItemSelectableContactBinding implements ViewBinding {
  @NonNull
  public final TwoLineCell rootView;

  @NonNull
  public final CheckboxAccessory checkboxSC;

  /**
   * This field and rootView refer to the same object, because the container is the layout root
   * itself.
   */
  @NonNull
  public final TwoLineCell containerSC;

  public ListItemSelectableContactBinding(@NonNull TwoLineCell rootView,
      @NonNull CheckboxAccessory checkboxSC, @NonNull TwoLineCell containerSC) {
    this.rootView = rootView;
    this.checkboxSC = checkboxSC;
    this.containerSC = containerSC;
  }

  @Override
  @NonNull
  public TwoLineCell getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectableContactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_selectable_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectableContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only the views below the root, so a view with this ID must be a
      // descendant. If it is absent, the break jumps to the throw with id still set to this ID.
      id = R.id.checkboxSC;
      CheckboxAccessory checkboxSC = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSC == null) {
        break missingId;
      }

      // The root's own ID cannot be found by a search that starts below it, so the root is cast
      // and reused as the container instead.
      TwoLineCell containerSC = (TwoLineCell) rootView;

      return new ListItemSelectableContactBinding((TwoLineCell) rootView, checkboxSC, containerSC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
