/*
 * Binds the fragment_landing_page_submission layout, whose ConstraintLayout root doubles as the
 * container field, together with its single WebView child. inflate creates the tree and hands the
 * root to bind, which fails with a NullPointerException naming the webView id when that child is
 * absent.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.landingpage.R;

public final class FragmentLandingPageSubmissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final WebView webView;

  /**
   * container and rootView are distinct parameters, but bind always passes the same object for
   * both.
   */
  public FragmentLandingPageSubmissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingPageSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; it is attached only by the check below, when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_landing_page_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingPageSubmissionBinding bind(@NonNull View rootView) {
    // The root itself serves as container and is cast before any lookup, so a root of another type
    // throws ClassCastException before the WebView is checked.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentLandingPageSubmissionBinding((ConstraintLayout) rootView, container,
          webView);
    }
    // Reached only when the WebView lookup fails, so id always holds R.id.webView at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
