/*
 * Wraps the ScrollView root of fragment_fido_register with its two required children, a Button and
 * a LinearLayout. Only the three-argument inflate is offered, so a caller must state the parent
 * and whether to attach. It inflates and passes the root to bind, which resolves the children by
 * ID.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

public final class FragmentFidoRegisterBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnGenericRegister;

  @NonNull
  public final LinearLayout llList;

  public FragmentFidoRegisterBinding(@NonNull ScrollView rootView,
      @NonNull Button btnGenericRegister, @NonNull LinearLayout llList) {
    this.rootView = rootView;
    this.btnGenericRegister = btnGenericRegister;
    this.llList = llList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFidoRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attaching is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fido_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFidoRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A missing btn_generic_register stops the search before ll_list is looked up, so only that ID
    // is reported.
    missingId: {
      id = R.id.btn_generic_register;
      Button btnGenericRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnGenericRegister == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws ClassCastException.
      return new FragmentFidoRegisterBinding((ScrollView) rootView, btnGenericRegister, llList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
