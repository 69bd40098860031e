/*
 * Base view that reports errors in a snackbar anchored to a view group the subclass supplies,
 * keeping the latest snackbar so that hideError can dismiss it.
 */
package com.meltetec.android.mcm.mvvm;

import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.util.StringUtils;
import com.meltetec.android.uicomponents.utils.ViewExtensionsKt;

public abstract class SnackbarResourceView<T> implements ResourceView<T> {
  public Snackbar snackbar;

  public abstract ViewGroup snackbarAnchor();

  public void showError(Throwable error) {
    String text = errorText(error);
    if (StringUtils.isEmpty(text)) {
      text = snackbarAnchor().getContext().getString(R.string.error_generic);
    }
    snackbar = ViewExtensionsKt.themeAndMakeSnackbar(snackbarAnchor(), text, Snackbar.LENGTH_SHORT);
    snackbar.show();
  }

  @Override public void showError(T data, Throwable error) {
    // Any data carried with the failure is shown before the error, so earlier results stay
    // visible.
    if (data != null) {
      showData(data);
    }
    showError(error);
  }

  @Override public void hideError() {
    if (snackbar != null && snackbar.isShown()) {
      snackbar.dismiss();
    }
  }

  /**
   * Subclasses can override either overload. A null or empty result selects the generic message.
   */
  public String errorText(Throwable error) {
    return errorText();
  }

  public String errorText() {
    return null;
  }
}
