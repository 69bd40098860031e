/*
 * Supplies MCMApp from AppModule.provideMCMApp, with get() and the static helper sharing the call
 * and its null check.
 */
package com.meltetec.android.mcm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMCMAppFactory implements Factory<MCMApp> {
  public final AppModule module;

  public AppModule_ProvideMCMAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MCMApp get() {
    return provideMCMApp(module);
  }

  public static AppModule_ProvideMCMAppFactory create(AppModule module) {
    return new AppModule_ProvideMCMAppFactory(module);
  }

  public static MCMApp provideMCMApp(AppModule instance) {
    // A null from the module throws a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideMCMApp());
  }
}
