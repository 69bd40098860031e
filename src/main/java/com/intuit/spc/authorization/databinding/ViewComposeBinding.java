/*
 * Wraps a layout whose root is itself a ComposeView, so bind does no child lookups and stores the
 * same view in both rootView and composeView.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ViewComposeBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  public ViewComposeBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComposeBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView; a non-null view that is not a
    // ComposeView fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView composeView = (ComposeView) rootView;
    return new ViewComposeBinding((ComposeView) rootView, composeView);
  }
}
