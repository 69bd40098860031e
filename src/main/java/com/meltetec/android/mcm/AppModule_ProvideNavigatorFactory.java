/*
 * Supplies the FeatureNavigator from AppModule.provideNavigator, needing nothing but the module
 * itself; get() and the static helper share the same call.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNavigatorFactory implements Factory<FeatureNavigator> {
  public final AppModule module;

  public AppModule_ProvideNavigatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FeatureNavigator get() {
    return provideNavigator(module);
  }

  public static AppModule_ProvideNavigatorFactory create(AppModule module) {
    return new AppModule_ProvideNavigatorFactory(module);
  }

  public static FeatureNavigator provideNavigator(AppModule instance) {
    // Throws a NullPointerException if the module returns null, so injection sites always get a
    // navigator.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }
}
