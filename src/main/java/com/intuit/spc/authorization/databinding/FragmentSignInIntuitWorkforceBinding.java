/*
 * Wraps an inflated sign-in layout whose root is a ConstraintLayout holding a button and a
 * WebView, and exposes them as final fields. inflate builds the view tree and passes it to bind.
 * bind finds each child by id and either returns a filled binding or throws a NullPointerException
 * naming the first id it could not find. getRoot returns the root for the host to display.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;

/**
 * A view binding implementation for a layout with filename: {@code
 * fragment_sign_in_intuit_workforce.xml}.
 */
public final class FragmentSignInIntuitWorkforceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton intuitWorkforceSignInButton;

  @NonNull
  public final WebView intuitWorkforceWebView;

  public FragmentSignInIntuitWorkforceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton intuitWorkforceSignInButton,
      @NonNull WebView intuitWorkforceWebView) {
    this.rootView = rootView;
    this.intuitWorkforceSignInButton = intuitWorkforceSignInButton;
    this.intuitWorkforceWebView = intuitWorkforceWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInIntuitWorkforceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view. Adding is done explicitly below, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_in_intuit_workforce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInIntuitWorkforceBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just
    // searched for, so the code after the block knows which child was missing.
    missingId: {
      id = R.id.intuitWorkforceSignInButton;
      AppCompatButton intuitWorkforceSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (intuitWorkforceSignInButton == null) {
        break missingId;
      }

      id = R.id.intuitWorkforceWebView;
      WebView intuitWorkforceWebView = ViewBindings.findChildViewById(rootView, id);
      if (intuitWorkforceWebView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast to ConstraintLayout comes last, so a
      // missing child is reported before a wrong root type would throw ClassCastException.
      return new FragmentSignInIntuitWorkforceBinding((ConstraintLayout) rootView,
          intuitWorkforceSignInButton, intuitWorkforceWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
