/*
 * Binds the password creation layout: a LinearLayout root holding two TypeFacedEditText fields,
 * two TextInputLayout fields and a LinearLayout for password rules. Only the three-argument
 * inflate is declared, so callers always choose a parent and the attach flag. bind looks up the
 * five views in field order and builds the binding, or throws naming the first missing id.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.intuit.identity.custom.widget.TypeFacedEditText;
import com.intuit.spc.authorization.R;

public final class CreatePasswordViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The edit texts and the TextInputLayouts are separate fields; no code here links each edit text
   * to a layout, so callers pair them by name.
   */
  @NonNull
  public final TypeFacedEditText confirmPasswordEditText;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputLayout passwordEditLayout;

  @NonNull
  public final TypeFacedEditText passwordEditText;

  @NonNull
  public final LinearLayout passwordRulesLayout;

  public CreatePasswordViewBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFacedEditText confirmPasswordEditText,
      @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull TextInputLayout passwordEditLayout, @NonNull TypeFacedEditText passwordEditText,
      @NonNull LinearLayout passwordRulesLayout) {
    this.rootView = rootView;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.passwordEditLayout = passwordEditLayout;
    this.passwordEditText = passwordEditText;
    this.passwordRulesLayout = passwordRulesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent; inflation itself never attaches, and bind
   * always receives the layout's own root.
   */
  @NonNull
  public static CreatePasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_password_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePasswordViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The confirm edit text is looked up before its layout, so when both are absent the message
      // names this id.
      id = R.id.confirm_password_edit_text;
      TypeFacedEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      // R.id constants mirror the ids exactly as written in the layout resource, mixed casing
      // included, so renaming an id there changes the constant this line needs.
      id = R.id.confirmPassword_Layout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.password_edit_layout;
      TextInputLayout passwordEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditLayout == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TypeFacedEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      // Last of five lookups; the rules layout must exist even though the binding exposes it only
      // as a plain LinearLayout.
      id = R.id.passwordRulesLayout;
      LinearLayout passwordRulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordRulesLayout == null) {
        break missingId;
      }

      // Reached only with all five views non-null; the root is cast to LinearLayout here.
      return new CreatePasswordViewBinding((LinearLayout) rootView, confirmPasswordEditText,
          confirmPasswordLayout, passwordEditLayout, passwordEditText, passwordRulesLayout);
    }
    // Converts the id where the search stopped into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
