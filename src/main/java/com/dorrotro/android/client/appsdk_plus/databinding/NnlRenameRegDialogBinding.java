/*
 * Typed references to the title, name field and two buttons of the rename-registration dialog
 * layout. inflate builds the layout and passes it to bind, which looks up each child by ID and
 * throws when one is missing, so a binding always holds all four views.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

/**
 * Typed view references for nnl_rename_reg_dialog: a title, the name field and two buttons.
 */
public final class NnlRenameRegDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText etRenameReg;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  public NnlRenameRegDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull EditText etRenameReg, @NonNull Button btnCancel, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.title = title;
    this.etRenameReg = etRenameReg;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlRenameRegDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlRenameRegDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand afterwards, so bind always receives the
    // layout's own root view.
    View root = inflater.inflate(R.layout.nnl_rename_reg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlRenameRegDialogBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out with id still holding the ID it could not
    // find.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.et_rename_reg;
      EditText etRenameReg = ViewBindings.findChildViewById(rootView, id);
      if (etRenameReg == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type makes the cast throw
      // ClassCastException.
      return new NnlRenameRegDialogBinding((LinearLayout) rootView, title, etRenameReg, btnCancel,
          btnConfirm);
    }
    // Only the first missing ID is named in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
