/*
 * Supplies LicensesViewModel objects, which need no arguments. create() always returns the single
 * factory held by InstanceHolder, which the JVM builds the first time that nested class is used.
 * get() still constructs a new view model on every call.
 */
package com.meltetec.android.mcm.ui.settings.licenses;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LicensesViewModel_Factory implements Factory<LicensesViewModel> {
  @Override
  public LicensesViewModel get() {
    return newInstance();
  }

  public static LicensesViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LicensesViewModel newInstance() {
    return new LicensesViewModel();
  }

  public static final class InstanceHolder {
    public static final LicensesViewModel_Factory INSTANCE = new LicensesViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
