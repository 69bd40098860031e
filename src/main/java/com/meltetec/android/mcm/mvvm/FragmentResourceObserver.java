/*
 * Resource observer that also listens to its owner's lifecycle and renders the current resource
 * again each time the owner restarts, for example after returning from another screen.
 */
package com.meltetec.android.mcm.mvvm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class FragmentResourceObserver<T> extends ResourceObserver<T> implements LifecycleObserver {
  /**
   * Set on ON_CREATE and cleared by the first ON_START, so only later starts push the value again.
   */
  public volatile boolean hasBeenCreated = false;

  public FragmentResourceObserver() {
    super();
  }

  public FragmentResourceObserver(boolean resetOnSuccess, boolean resetOnFailure) {
    super(resetOnSuccess, resetOnFailure);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE) public final void onCreate() {
    hasBeenCreated = true;
  }

  // Skips the first start after creation, since the initial observe already delivers the value.
  @OnLifecycleEvent(Lifecycle.Event.ON_START) public final void publish() {
    if (hasBeenCreated) {
      hasBeenCreated = false;
    } else {
      onChanged(getValue());
    }
  }

  /**
   * Subscribes to the live data first, then to the lifecycle, so this observer receives both value
   * updates and the ON_CREATE and ON_START events.
   */
  @Override public void bindToLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.bindToLifecycleOwner(lifecycleOwner);
    lifecycleOwner.getLifecycle().addObserver(this);
  }
}
