/*
 * Binds the remove_adaptive_method_confirm_dialog layout: a LinearLayout root, two Buttons and two
 * TextViews. Callers inflate it with or without a parent, and either path ends in bind. bind
 * checks btn_cancel, btn_confirm, message and method_data in order, and either builds the binding
 * or throws naming the first id not found. Its lookups match the sign-up confirm dialog binding
 * apart from the extra method_data view.
 */
package com.dorrotro.android.client.appsdk.adaptive.databinding;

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

import com.dorrotro.android.client.appsdk.adaptive.R;

public final class RemoveAdaptiveMethodConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView methodData;

  /**
   * Does no checks of its own; a caller constructing it directly must supply all four views, since
   * the fields are declared NonNull.
   */
  public RemoveAdaptiveMethodConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull TextView message,
      @NonNull TextView methodData) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.message = message;
    this.methodData = methodData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveAdaptiveMethodConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAdaptiveMethodConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent is; attaching is done by addView below,
    // so bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.remove_adaptive_method_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveAdaptiveMethodConfirmDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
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

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.method_data;
      TextView methodData = ViewBindings.findChildViewById(rootView, id);
      if (methodData == null) {
        break missingId;
      }

      return new RemoveAdaptiveMethodConfirmDialogBinding((LinearLayout) rootView, btnCancel,
          btnConfirm, message, methodData);
    }
    // For example, a layout that has message but no method_data reaches here with id equal to
    // R.id.method_data, producing a message ending in :id/method_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
