/*
 * Dagger factory with no dependencies that produces a CustomTabsManager through
 * AppUIModule.provideCustomTabsManager. That method constructs a new instance on each call, and a
 * null result would be rejected with a NullPointerException.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppUIModule_ProvideCustomTabsManagerFactory implements Factory<CustomTabsManager> {
  private final AppUIModule module;

  public AppUIModule_ProvideCustomTabsManagerFactory(AppUIModule module) {
    this.module = module;
  }

  @Override
  public CustomTabsManager get() {
    return provideCustomTabsManager(module);
  }

  public static AppUIModule_ProvideCustomTabsManagerFactory create(AppUIModule module) {
    return new AppUIModule_ProvideCustomTabsManagerFactory(module);
  }

  public static CustomTabsManager provideCustomTabsManager(AppUIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomTabsManager());
  }
}
