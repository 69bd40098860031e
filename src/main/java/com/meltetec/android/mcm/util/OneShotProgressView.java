package com.meltetec.android.mcm.util;

/**
 * OneShotTransformer can call dismiss() twice for one request, so dismiss() must tolerate repeats.
 */
public interface OneShotProgressView {

  /**
   * Shows a view which displays the current in-progress API call.
   *
   * @param messageTextResId A resource string message to be displayed with the view.
   */
  void display(int messageTextResId);

  /**
   * Dismisses the current in-progress scrim.
   */
  void dismiss();
}
