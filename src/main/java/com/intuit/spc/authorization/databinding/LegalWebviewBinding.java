/*
 * Binds a layout whose LinearLayout root contains one required WebView. inflate creates the view
 * tree without attaching it, optionally adds it to the parent, and then delegates to bind. bind
 * returns the binding, or throws a NullPointerException naming the WebView's id when it cannot be
 * found under the root.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;

/**
 * A view binding implementation for a layout with filename: {@code legal_webview.xml}.
 */
public final class LegalWebviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView legalWebView;

  public LegalWebviewBinding(@NonNull LinearLayout rootView, @NonNull WebView legalWebView) {
    this.rootView = rootView;
    this.legalWebView = legalWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. When attachToParent is true, the
    // parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.legal_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalWebviewBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing it is reported by its id.
    int id;
    missingId: {
      id = R.id.legal_webView;
      WebView legalWebView = ViewBindings.findChildViewById(rootView, id);
      if (legalWebView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the WebView is found, so a missing WebView is
      // reported before a wrong root type would throw ClassCastException.
      return new LegalWebviewBinding((LinearLayout) rootView, legalWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
