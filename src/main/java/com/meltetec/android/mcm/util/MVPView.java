package com.meltetec.android.mcm.util;

/**
 * Any short-lived traditional view should implement this interface.  Presenters contain a view
 * and manipulate it during expensive general application work-flow.
 */
@Deprecated
public interface MVPView {
  /**
   * Takes a string resource id, such as OneShotTransformer's error message id.
   */
  void showError(int errorTextResId);
}
