/*
 * Binds the email option view of the forgot-username flow: a ConstraintLayout root containing a
 * TextInputEditText and an EmailTextLayout. inflate builds the tree from
 * R.layout.view_forgot_username_email_option, attaches it to the parent only when asked, and
 * passes the root to bind. bind looks up both children by id. It returns a binding holding them,
 * or throws a NullPointerException carrying the resource name of the first id not found.
 */
package com.meltetec.android.mcm.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.meltetec.android.mcm.ui.auth.R;
import com.meltetec.android.uicomponents.validator.EmailTextLayout;

public final class ViewForgotUsernameEmailOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final EmailTextLayout emailTextLayout;

  public ViewForgotUsernameEmailOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText emailEditText, @NonNull EmailTextLayout emailTextLayout) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.emailTextLayout = emailTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForgotUsernameEmailOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply its layout parameters without attaching; a true
    // attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.view_forgot_username_email_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForgotUsernameEmailOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // emailEditText is checked first, so when both views are missing the message names
      // emailEditText, not emailTextLayout.
      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailTextLayout;
      EmailTextLayout emailTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextLayout == null) {
        break missingId;
      }

      return new ViewForgotUsernameEmailOptionBinding((ConstraintLayout) rootView, emailEditText,
          emailTextLayout);
    }
    // getResourceName turns the numeric id left in id into its package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
