/*
 * Supplies the IntuitEnvironment by calling AppModule.provideIntuitEnvironment with no other
 * dependencies; get() delegates to the static method, which rejects a null result.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.identity.IntuitEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideIntuitEnvironmentFactory implements Factory<IntuitEnvironment> {
  public final AppModule module;

  /**
   * Holds only the module, so every get() calls the module method again and this factory caches
   * nothing.
   */
  public AppModule_ProvideIntuitEnvironmentFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IntuitEnvironment get() {
    return provideIntuitEnvironment(module);
  }

  public static AppModule_ProvideIntuitEnvironmentFactory create(AppModule module) {
    return new AppModule_ProvideIntuitEnvironmentFactory(module);
  }

  public static IntuitEnvironment provideIntuitEnvironment(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIntuitEnvironment());
  }
}
