/*
 * Wraps the authenticator selection layout: a RelativeLayout root with a list view, a button row,
 * a cancel button, a title and a long-click hint text. Both inflate methods go through bind, which
 * looks up all five child views and returns them as typed fields, or fails naming the first one
 * that is absent.
 */
package com.dorrotro.android.mfac.uaf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.mfac.uaf.R;

public final class NnlMfacUafSelectAuthenticatorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ListView authListView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView longClick;

  public NnlMfacUafSelectAuthenticatorBinding(@NonNull RelativeLayout root,
      @NonNull ListView authListView, @NonNull LinearLayout buttons, @NonNull Button cancelButton,
      @NonNull TextView dialogTitle, @NonNull TextView longClick) {
    this.root = root;
    this.authListView = authListView;
    this.buttons = buttons;
    this.cancelButton = cancelButton;
    this.dialogTitle = dialogTitle;
    this.longClick = longClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NnlMfacUafSelectAuthenticatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlMfacUafSelectAuthenticatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true; that case requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.nnl_mfac_uaf_select_authenticator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlMfacUafSelectAuthenticatorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is set before each one, so if, say, cancel_button is
    // absent the block stops there with id holding cancel_button, and the error names it even if
    // dialog_title is also missing.
    missingId: {
      id = R.id.auth_list_view;
      ListView authListView = ViewBindings.findChildViewById(rootView, id);
      if (authListView == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.long_click;
      TextView longClick = ViewBindings.findChildViewById(rootView, id);
      if (longClick == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root cast assumes the layout's top view
      // is a RelativeLayout.
      return new NnlMfacUafSelectAuthenticatorBinding((RelativeLayout) rootView, authListView,
          buttons, cancelButton, dialogTitle, longClick);
    }
    // The NullPointerException carries the resource name of the first missing ID rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
