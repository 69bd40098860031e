/*
 * Wraps a view tree that has already been inflated and whose root is a RelativeLayout, giving
 * typed, final references to its buttons, text views, logo image and WebView. The static bind
 * method is the entry point. It resolves each child by resource id in a fixed order and passes
 * them all to the constructor only when every one is found; otherwise it throws, naming the first
 * id that was absent. The holder keeps no other state, so the views it exposes are exactly the
 * objects found in the tree given to bind.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.intuit.spc.authorization.R;

public final class FragmentCreditKarmaCollisionBinding implements ViewBinding {
  /**
   * The same root object handed to bind, cast to its layout type; getRoot returns it unchanged.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final AppCompatTextView continueWithoutCKButton;

  @NonNull
  public final AppCompatTextView identifier;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView useDifferentIdentifier;

  @NonNull
  public final WebView webview;

  /**
   * Stores each argument as given with no checks of its own; the NonNull annotations are not
   * enforced here, so bind is the path that makes sure none is null.
   */
  public FragmentCreditKarmaCollisionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull AppCompatTextView continueWithoutCKButton,
      @NonNull AppCompatTextView identifier, @NonNull AppCompatImageView logoImageView,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView useDifferentIdentifier, @NonNull WebView webview) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.continueWithoutCKButton = continueWithoutCKButton;
    this.identifier = identifier;
    this.logoImageView = logoImageView;
    this.subtitle = subtitle;
    this.title = title;
    this.useDifferentIdentifier = useDifferentIdentifier;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditKarmaCollisionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The id is set before each lookup so that, if that lookup fails and the block is left, the
      // message below names this view rather than the previous one.
      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continueWithoutCKButton;
      AppCompatTextView continueWithoutCKButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWithoutCKButton == null) {
        break missingId;
      }

      id = R.id.identifier;
      AppCompatTextView identifier = ViewBindings.findChildViewById(rootView, id);
      if (identifier == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.useDifferentIdentifier;
      AppCompatTextView useDifferentIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (useDifferentIdentifier == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast happens only after all eight children are found, so a root that is not a
      // RelativeLayout fails here with a ClassCastException rather than the missing-view error.
      return new FragmentCreditKarmaCollisionBinding((RelativeLayout) rootView, continueButton,
          continueWithoutCKButton, identifier, logoImageView, subtitle, title,
          useDifferentIdentifier, webview);
    }
    // getResourceName gives the full package:type/entry form, so if title is absent the message
    // reads "Missing required view with ID: " followed by a name ending in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
