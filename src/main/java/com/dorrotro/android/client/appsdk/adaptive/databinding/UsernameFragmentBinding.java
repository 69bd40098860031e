/*
 * Gives typed access to the username screen: its root LinearLayout, three buttons and the username
 * field. inflate builds R.layout.username_fragment, adds it to the parent if asked, and hands the
 * root to bind. bind finds the four children by id and throws a NullPointerException that names
 * the first one missing. Unlike the sign-up binding, only the three-argument inflate exists here.
 */
package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

public final class UsernameFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPasskey;

  @NonNull
  public final Button btnSignInWithMobileDevice;

  @NonNull
  public final EditText etUsername;

  public UsernameFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPasskey, @NonNull Button btnSignInWithMobileDevice,
      @NonNull EditText etUsername) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPasskey = btnPasskey;
    this.btnSignInWithMobileDevice = btnSignInWithMobileDevice;
    this.etUsername = etUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsernameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the value returned and bound is the inflated root
    // and not the parent; the root is added to the parent by hand afterwards.
    View root = inflater.inflate(R.layout.username_fragment, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsernameFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_passkey;
      Button btnPasskey = ViewBindings.findChildViewById(rootView, id);
      if (btnPasskey == null) {
        break missingId;
      }

      id = R.id.btn_signIn_with_mobile_device;
      Button btnSignInWithMobileDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInWithMobileDevice == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      // Reached only when all four views exist; throws ClassCastException if the root is not a
      // LinearLayout.
      return new UsernameFragmentBinding((LinearLayout) rootView, btnNext, btnPasskey,
          btnSignInWithMobileDevice, etUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
