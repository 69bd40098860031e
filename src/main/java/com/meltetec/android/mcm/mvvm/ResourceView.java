/*
 * Rendering callbacks that a ResourceObserver calls for each resource update.
 */
package com.meltetec.android.mcm.mvvm;

public interface ResourceView<T> {
  void showProgress(boolean inProgress);

  void showData(T data);

  void showError(T data, Throwable error);

  void hideError();
}
