/*
 * Observer that renders each Resource onto a ResourceView and can reset the live data afterwards.
 * setResourceData must be called before bindToLifecycleOwner, which subscribes this observer. A
 * reset posts a new value and sets hasReset, so the observer skips that echo.
 */
package com.meltetec.android.mcm.mvvm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public abstract class ResourceObserver<T> implements Observer<Resource<T>> {

  public MutableLiveData<Resource<T>> resourceData;
  public ResourceView<T> resourceView;

  public boolean resetOnSuccess;
  public boolean resetOnFailure;

  /**
   * Raised just before a reset is posted and cleared when the next value arrives, which is then
   * skipped. For example, with resetOnSuccess, a SUCCESS shows its data and posts STARTING, and
   * that STARTING is ignored, so the view is left as it is.
   */
  public volatile boolean hasReset;

  public ResourceObserver() {
    this(false, false);
  }

  public ResourceObserver(boolean resetOnSuccess, boolean resetOnFailure) {
    this.resetOnSuccess = resetOnSuccess;
    this.resetOnFailure = resetOnFailure;
  }

  @Override public void onChanged(Resource<T> response) {
    if (response != null && resourceView != null) {
      // Ignore the value posted by our own reset below.
      if (hasReset) {
        hasReset = false;
        return;
      }

      resourceView.showProgress(response.progress());

      if (response.isSuccess()) {
        resourceView.showData(response.data());
        resourceView.hideError();
        if (resetOnSuccess) {
          hasReset = true;
          resourceData.postValue(Resource.starting());
        }
      } else if (response.hasError()) {
        resourceView.showError(response.data(), response.error());
        if (resetOnFailure) {
          hasReset = true;
          resourceData.postValue(response.isSuccess()
              ? Resource.success(response.data())
              : Resource.starting());
        }
      } else {
        // The starting and progress states clear any error shown.
        resourceView.hideError();
      }
    }
  }

  public void setResourceData(MutableLiveData<Resource<T>> resourceData) {
    this.resourceData = resourceData;
  }

  public void setResourceView(ResourceView<T> resourceView) {
    this.resourceView = resourceView;
  }

  public void bindToLifecycleOwner(LifecycleOwner lifecycleOwner) {
    resourceData.observe(lifecycleOwner, this);
  }

  public Resource<T> getValue() {
    return resourceData.getValue();
  }
}
