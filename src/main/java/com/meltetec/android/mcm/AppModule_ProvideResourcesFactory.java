/*
 * Supplies Android Resources from AppModule.provideResources, with no dependencies beyond the
 * module.
 */
package com.meltetec.android.mcm;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideResourcesFactory implements Factory<Resources> {
  public final AppModule module;

  public AppModule_ProvideResourcesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideResources(module);
  }

  public static AppModule_ProvideResourcesFactory create(AppModule module) {
    return new AppModule_ProvideResourcesFactory(module);
  }

  public static Resources provideResources(AppModule instance) {
    // A null Resources from the module throws a NullPointerException here, so injected code can
    // use it without a null test.
    return Preconditions.checkNotNullFromProvides(instance.provideResources());
  }
}
