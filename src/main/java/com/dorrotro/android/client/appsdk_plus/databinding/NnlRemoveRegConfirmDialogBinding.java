/*
 * Binds nnl_remove_reg_confirm_dialog, a LinearLayout root with two TextViews and two Buttons, all
 * required. The inflate overloads create the tree and pass it to bind, which resolves
 * authenticator_name, btn_cancel, btn_confirm and message_part_1 in order. It then builds the
 * instance or throws naming the first ID it could not find.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

public final class NnlRemoveRegConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView authenticatorName;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView messagePart1;

  public NnlRemoveRegConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authenticatorName, @NonNull Button btnCancel, @NonNull Button btnConfirm,
      @NonNull TextView messagePart1) {
    this.rootView = rootView;
    this.authenticatorName = authenticatorName;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.messagePart1 = messagePart1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlRemoveRegConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlRemoveRegConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false yields the layout root with params fitted to
    // parent. addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nnl_remove_reg_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlRemoveRegConfirmDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // btn_cancel and btn_confirm use the same R.id constants as the remove-all dialog binding, but
    // are looked up only below this root, so the two layouts do not clash.
    missingId: {
      id = R.id.authenticator_name;
      TextView authenticatorName = ViewBindings.findChildViewById(rootView, id);
      if (authenticatorName == null) {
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

      id = R.id.message_part_1;
      TextView messagePart1 = ViewBindings.findChildViewById(rootView, id);
      if (messagePart1 == null) {
        break missingId;
      }

      // Reached only with all four children found; the root must be a LinearLayout for the cast.
      return new NnlRemoveRegConfirmDialogBinding((LinearLayout) rootView, authenticatorName,
          btnCancel, btnConfirm, messagePart1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
