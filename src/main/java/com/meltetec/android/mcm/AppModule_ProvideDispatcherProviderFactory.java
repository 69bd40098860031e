/*
 * Supplies the DispatcherProvider from AppModule: get() forwards to the static
 * provideDispatcherProvider, which asks the module and throws NullPointerException if the module
 * returns null. Nothing is cached, so each get() calls the module again.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.api.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The coroutine dispatchers the app runs its work on.
 */
public final class AppModule_ProvideDispatcherProviderFactory implements Factory<DispatcherProvider> {
  public final AppModule module;

  public AppModule_ProvideDispatcherProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    return provideDispatcherProvider(module);
  }

  public static AppModule_ProvideDispatcherProviderFactory create(AppModule module) {
    return new AppModule_ProvideDispatcherProviderFactory(module);
  }

  public static DispatcherProvider provideDispatcherProvider(AppModule instance) {
    // checkNotNullFromProvides throws instead of handing on a null from the module.
    return Preconditions.checkNotNullFromProvides(instance.provideDispatcherProvider());
  }
}
