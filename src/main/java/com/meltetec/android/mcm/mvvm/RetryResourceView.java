/*
 * Snackbar error view whose message stays until dismissed and offers an action that calls refresh.
 * Null texts fall back to the generic error and retry strings.
 */
package com.meltetec.android.mcm.mvvm;

import android.content.Context;

import com.google.android.material.snackbar.Snackbar;
import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.utils.ViewExtensionsKt;

public abstract class RetryResourceView<T> extends SnackbarResourceView<T> {
  @Override public void showError(Throwable error) {
    Context context = snackbarAnchor().getContext();
    String errorText = errorText(error);
    String actionText = actionText();
    if (errorText == null) {
      errorText = context.getString(R.string.error_generic);
    }
    if (actionText == null) {
      actionText = context.getString(R.string.retry);
    }
    // The indefinite snackbar remains until hideError dismisses it, for instance on the next
    // progress or success update.
    snackbar = ViewExtensionsKt.themeAndMakeSnackbar(snackbarAnchor(), errorText, Snackbar.LENGTH_INDEFINITE)
        .setAction(actionText, view -> refresh());
    snackbar.show();
  }

  public String actionText() {
    return null;
  }

  public abstract void refresh();
}
