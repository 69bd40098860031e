/*
 * Dagger factory that builds a SharedFeatureViewModel through its no-argument constructor. Both
 * get and newInstance return a fresh view model on every call, while create always hands back the
 * same factory.
 */
package com.meltetec.android.mcm.ui.commerce.arch;

import dagger.internal.Factory;

public final class SharedFeatureViewModel_Factory implements Factory<SharedFeatureViewModel> {
  @Override
  public SharedFeatureViewModel get() {
    return newInstance();
  }

  public static SharedFeatureViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharedFeatureViewModel newInstance() {
    return new SharedFeatureViewModel();
  }

  /**
   * The single factory is created only when this holder class is first used, which happens on the
   * first call to create.
   */
  public static final class InstanceHolder {
    public static final SharedFeatureViewModel_Factory INSTANCE = new SharedFeatureViewModel_Factory();

    private InstanceHolder() {}
  }
}
