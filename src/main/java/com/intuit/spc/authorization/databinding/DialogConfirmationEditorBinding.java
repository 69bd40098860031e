/*
 * Binds the confirmation editor dialog layout, a LinearLayout root holding a PhoneInputView and a
 * Spinner. inflate creates the tree and passes it to bind, which finds both views by id and
 * returns the binding, or throws naming the first one absent.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;
import com.intuit.spc.authorization.ui.common.view.phoneinput.PhoneInputView;

public final class DialogConfirmationEditorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the project's PhoneInputView, so the view with this id must be that class or the
   * lookup fails with ClassCastException.
   */
  @NonNull
  public final PhoneInputView phoneInputView;

  @NonNull
  public final Spinner verifyMethodSpinner;

  public DialogConfirmationEditorBinding(@NonNull LinearLayout rootView,
      @NonNull PhoneInputView phoneInputView, @NonNull Spinner verifyMethodSpinner) {
    this.rootView = rootView;
    this.phoneInputView = phoneInputView;
    this.verifyMethodSpinner = verifyMethodSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate declared here; a true attachToParent needs a non-null parent, since addView
   * is called on it.
   */
  @NonNull
  public static DialogConfirmationEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirmation_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationEditorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.phone_input_view;
      PhoneInputView phoneInputView = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputView == null) {
        break missingId;
      }

      // Checked only once the phone input view is found; if both are absent, the phone input
      // view's id is the one reported.
      id = R.id.verify_method_spinner;
      Spinner verifyMethodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (verifyMethodSpinner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new DialogConfirmationEditorBinding((LinearLayout) rootView, phoneInputView,
          verifyMethodSpinner);
    }
    // Turns the saved numeric id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
