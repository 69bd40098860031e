/*
 * Live data holding a Resource that begins in the starting state and tracks the observers attached
 * through it. Each attach first removes the observers it registered earlier, then connects the new
 * observer to this data, the given view and the lifecycle owner. The query methods read the
 * current snapshot.
 */
package com.meltetec.android.mcm.mvvm;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class ResourceLiveData<T> extends MutableLiveData<Resource<T>> {

  /**
   * Observers registered through attach, kept so that detach can remove them. Observers added
   * directly with observe are not tracked here.
   */
  public Set<Observer<Resource<T>>> observers = new HashSet<>();

  @Inject public ResourceLiveData() {
    setValue(Resource.starting());
  }

  public void attach(Fragment fragment, ResourceView<T> resourceUi) {
    attach(fragment, resourceUi, new FragmentResourceObserver<>());
  }

  public void attach(Fragment fragment,
      ResourceView<T> resourceUi,
      boolean resetOnSuccess,
      boolean resetOnFailure) {
    attach(fragment, resourceUi, new FragmentResourceObserver<>(resetOnSuccess, resetOnFailure));
  }

  public void attach(LifecycleOwner lifecycleOwner, ResourceView<T> resourceUi, ResourceObserver<T> observer) {
    detach();
    observer.setResourceData(this);
    observer.setResourceView(resourceUi);
    observer.bindToLifecycleOwner(lifecycleOwner);
    observers.add(observer);
  }

  public void detach() {
    for (Observer<Resource<T>> observer : observers) {
      removeObserver(observer);
    }
    observers.clear();
  }

  public boolean progress() {
    return getValue().progress();
  }

  public boolean isSuccess() {
    return getValue().isSuccess();
  }

  public boolean hasData() {
    return getValue().hasData();
  }

  public T data() {
    return getValue().data();
  }

  public boolean hasError() {
    return getValue().hasError();
  }

  /**
   * True while the state is starting or progress, that is, before a success or failure is held.
   */
  public boolean initialLoad() {
    return !isSuccess() && !hasError();
  }

  /**
   * Posts the current snapshot again so that active observers render it again. postValue delivers
   * on the main thread.
   */
  public void repostData() {
    postValue(getValue());
  }
}
