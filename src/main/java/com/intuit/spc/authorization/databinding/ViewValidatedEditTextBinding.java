/*
 * Binds a layout with a FrameLayout root holding an edit text and a text input layout, each found
 * by ID. inflate builds the layout, optionally attaches it, and hands it to bind. bind checks that
 * both views exist and builds the binding, or throws a NullPointerException naming the first
 * missing ID.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.intuit.identity.custom.widget.TypeFacedEditText;
import com.intuit.spc.authorization.R;

public final class ViewValidatedEditTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TypeFacedEditText editText;

  @NonNull
  public final TextInputLayout editTextInputLayout;

  public ViewValidatedEditTextBinding(@NonNull FrameLayout rootView,
      @NonNull TypeFacedEditText editText, @NonNull TextInputLayout editTextInputLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInputLayout = editTextInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is used only for layout parameters during inflation; the root is attached by
   * addView afterwards, and only when attachToParent is true, which then requires a non-null
   * parent.
   */
  @NonNull
  public static ViewValidatedEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_validated_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValidatedEditTextBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    // editText is checked before editTextInputLayout, so a layout missing both reports editText.
    missingId: {
      id = R.id.editText;
      TypeFacedEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextInputLayout;
      TextInputLayout editTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed; a root of another type fails
      // here with a ClassCastException.
      return new ViewValidatedEditTextBinding((FrameLayout) rootView, editText, editTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
