/*
 * Supplies AndroidTimeProvider objects, which need no dependencies. create hands out one shared
 * factory, while get and newInstance build a fresh provider on every call.
 */
package com.meltetec.android.mcm.feedback;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidTimeProvider_Factory implements Factory<AndroidTimeProvider> {
  @Override
  public AndroidTimeProvider get() {
    return newInstance();
  }

  public static AndroidTimeProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidTimeProvider newInstance() {
    return new AndroidTimeProvider();
  }

  // The JVM initialises this holder once, on first access to INSTANCE, so every create call
  // returns the same factory without locking.
  public static final class InstanceHolder {
    public static final AndroidTimeProvider_Factory INSTANCE = new AndroidTimeProvider_Factory();

    private InstanceHolder() {
    }
  }
}
