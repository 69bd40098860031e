/*
 * Binds the fragment_suggest_registration layout: a RelativeLayout root holding two Buttons and a
 * LinearLayout. bind looks up btn_cancel, cb_neverask and ll_suggest_methods in that order. For
 * llSuggestLayout it uses the root itself, so rootView and llSuggestLayout are the same object.
 */
package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

public final class FragmentSuggestRegistrationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Typed as Button, so the view with id cb_neverask must be a Button or a subclass of it.
   */
  @NonNull
  public final Button cbNeverask;

  @NonNull
  public final RelativeLayout llSuggestLayout;

  @NonNull
  public final LinearLayout llSuggestMethods;

  public FragmentSuggestRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button cbNeverask,
      @NonNull RelativeLayout llSuggestLayout, @NonNull LinearLayout llSuggestMethods) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cbNeverask = cbNeverask;
    this.llSuggestLayout = llSuggestLayout;
    this.llSuggestMethods = llSuggestMethods;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_suggest_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestRegistrationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cb_neverask;
      Button cbNeverask = ViewBindings.findChildViewById(rootView, id);
      if (cbNeverask == null) {
        break missingId;
      }

      // No lookup here, because llSuggestLayout is the root. This cast runs before
      // ll_suggest_methods is searched, so a top view that is not a RelativeLayout throws a
      // ClassCastException even when that later view is also missing.
      RelativeLayout llSuggestLayout = (RelativeLayout) rootView;

      id = R.id.ll_suggest_methods;
      LinearLayout llSuggestMethods = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestMethods == null) {
        break missingId;
      }

      return new FragmentSuggestRegistrationBinding((RelativeLayout) rootView, btnCancel,
          cbNeverask, llSuggestLayout, llSuggestMethods);
    }
    // If cb_neverask is missing, id still holds R.id.cb_neverask when the break lands here, so the
    // message names cb_neverask, not ll_suggest_methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
