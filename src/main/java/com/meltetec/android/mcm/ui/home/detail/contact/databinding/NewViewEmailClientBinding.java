/*
 * Holds typed references to the new_view_email_client layout, whose root is itself the email
 * client cell. inflate creates the tree and hands its root to bind. bind reuses the root as the
 * cell and looks up only the count accessory below it, so the holder's rootView and
 * emailClientCellVEC are the same object. A missing accessory produces an exception naming its ID.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.accessories.OneLineTextAccessory;
import com.meltetec.android.uicomponents.cells.basiccells.TableCell;

public final class NewViewEmailClientBinding implements ViewBinding {
  @NonNull
  public final TableCell rootView;

  /**
   * This field is the same object as rootView.
   */
  @NonNull
  public final TableCell emailClientCellVEC;

  @NonNull
  public final OneLineTextAccessory emailClientCountVEC;

  public NewViewEmailClientBinding(@NonNull TableCell rootView,
      @NonNull TableCell emailClientCellVEC, @NonNull OneLineTextAccessory emailClientCountVEC) {
    this.rootView = rootView;
    this.emailClientCellVEC = emailClientCellVEC;
    this.emailClientCountVEC = emailClientCountVEC;
  }

  @Override
  @NonNull
  public TableCell getRoot() {
    return rootView;
  }

  @NonNull
  public static NewViewEmailClientBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_view_email_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewViewEmailClientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cell is the root itself, so it is taken by cast before any lookup. The search below
      // the root could not find the root's own ID anyway.
      TableCell emailClientCellVEC = (TableCell) rootView;

      // id is assigned only here, so this is the only ID the missing-view message can report.
      id = R.id.email_client_count_VEC;
      OneLineTextAccessory emailClientCountVEC = ViewBindings.findChildViewById(rootView, id);
      if (emailClientCountVEC == null) {
        break missingId;
      }

      // The same root is cast twice, once for rootView and once as the cell passed in.
      return new NewViewEmailClientBinding((TableCell) rootView, emailClientCellVEC,
          emailClientCountVEC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
