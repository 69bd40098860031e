/*
 * Binds the authorization client activity layout, whose root is a ScrollView holding a FrameLayout
 * fragment container and an ImageButton. inflate inflates the layout and calls bind. bind finds
 * the two descendants by id, reuses the root itself as the scroll view field, and throws naming
 * the first id it cannot find.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;

public final class AuthorizationClientActivityBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final FrameLayout authorizationClientActivityFragmentContainer;

  /**
   * Refers to the same object as rootView whenever the binding comes from bind.
   */
  @NonNull
  public final ScrollView authorizationClientActivityScrollView;

  @NonNull
  public final ImageButton backIconButton;

  public AuthorizationClientActivityBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout authorizationClientActivityFragmentContainer,
      @NonNull ScrollView authorizationClientActivityScrollView, @NonNull ImageButton backIconButton) {
    this.rootView = rootView;
    this.authorizationClientActivityFragmentContainer = authorizationClientActivityFragmentContainer;
    this.authorizationClientActivityScrollView = authorizationClientActivityScrollView;
    this.backIconButton = backIconButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the caller must place the returned root itself.
   */
  @NonNull
  public static AuthorizationClientActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; bind runs only after the root is added.
   */
  @NonNull
  public static AuthorizationClientActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.authorization_client_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationClientActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.authorization_client_activity_fragment_container;
      FrameLayout authorizationClientActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (authorizationClientActivityFragmentContainer == null) {
        break missingId;
      }

      // Not looked up: findChildViewById searches only below the root, so this field is taken by
      // casting rootView, and a root that is not a ScrollView throws ClassCastException here.
      ScrollView authorizationClientActivityScrollView = (ScrollView) rootView;

      // Reached only after the fragment container was found; if both views are absent, the
      // container's id is the one reported.
      id = R.id.back_icon_button;
      ImageButton backIconButton = ViewBindings.findChildViewById(rootView, id);
      if (backIconButton == null) {
        break missingId;
      }

      return new AuthorizationClientActivityBinding((ScrollView) rootView,
          authorizationClientActivityFragmentContainer, authorizationClientActivityScrollView,
          backIconButton);
    }
    // Resolves the saved id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
