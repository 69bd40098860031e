/*
 * Binds a web-view container layout whose content is inflated straight into a caller-supplied
 * parent. The parent then serves as the binding's root, which is why rootView is typed as a plain
 * View. bind finds the three required child views by ID beneath whatever root it is given, and
 * throws naming the first one missing.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar;

public final class ViewNeapolitanWebViewContainerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final NeapolitanToolbar nwvcNeapolitanToolbar;

  @NonNull
  public final FrameLayout nwvcProgressScrim;

  @NonNull
  public final WebView nwvcWebView;

  public ViewNeapolitanWebViewContainerBinding(@NonNull View rootView,
      @NonNull NeapolitanToolbar nwvcNeapolitanToolbar, @NonNull FrameLayout nwvcProgressScrim,
      @NonNull WebView nwvcWebView) {
    this.rootView = rootView;
    this.nwvcNeapolitanToolbar = nwvcNeapolitanToolbar;
    this.nwvcProgressScrim = nwvcProgressScrim;
    this.nwvcWebView = nwvcWebView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNeapolitanWebViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The inflated views must be placed inside parent, and parent becomes the binding root. A null
    // parent therefore fails at once with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent because parent is non-null.
    // No separate addView call is needed.
    inflater.inflate(R.layout.view_neapolitan_web_view_container, parent);
    // Binding against parent rather than the inflated result means every lookup searches
    // everything under parent, including any children it already held.
    return bind(parent);
  }

  @NonNull
  public static ViewNeapolitanWebViewContainerBinding bind(@NonNull View rootView) {
    // Holds the last attempted ID. If nwvcProgressScrim is missing, nwvcWebView is never searched
    // and this ID is reported.
    int id;
    missingId: {
      id = R.id.nwvcNeapolitanToolbar;
      NeapolitanToolbar nwvcNeapolitanToolbar = ViewBindings.findChildViewById(rootView, id);
      if (nwvcNeapolitanToolbar == null) {
        break missingId;
      }

      id = R.id.nwvcProgressScrim;
      FrameLayout nwvcProgressScrim = ViewBindings.findChildViewById(rootView, id);
      if (nwvcProgressScrim == null) {
        break missingId;
      }

      id = R.id.nwvcWebView;
      WebView nwvcWebView = ViewBindings.findChildViewById(rootView, id);
      if (nwvcWebView == null) {
        break missingId;
      }

      // No cast is applied, so any View subtype is accepted as root here, unlike the
      // ConstraintLayout-rooted bindings.
      return new ViewNeapolitanWebViewContainerBinding(rootView, nwvcNeapolitanToolbar,
          nwvcProgressScrim, nwvcWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
