/*
 * Dagger factory for RxSharedPreferences: each get() takes the current MCMApp from its provider
 * and passes it to AppDataModule.provideRxSharedPreferences.
 */
package com.meltetec.android.mcm;

import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppDataModule_ProvideRxSharedPreferencesFactory
    implements Factory<RxSharedPreferences> {
  public final AppDataModule module;

  public final Provider<MCMApp> appProvider;

  public AppDataModule_ProvideRxSharedPreferencesFactory(
      AppDataModule module, Provider<MCMApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public RxSharedPreferences get() {
    // No instance is kept here, so repeated get() calls invoke the module method each time.
    return provideRxSharedPreferences(module, appProvider.get());
  }

  public static AppDataModule_ProvideRxSharedPreferencesFactory create(
      AppDataModule module, Provider<MCMApp> appProvider) {
    return new AppDataModule_ProvideRxSharedPreferencesFactory(module, appProvider);
  }

  /**
   * Static entry point usable without a factory instance; a null result from the module raises
   * NullPointerException.
   */
  public static RxSharedPreferences provideRxSharedPreferences(AppDataModule instance, MCMApp app) {
    return Preconditions.checkNotNullFromProvides(instance.provideRxSharedPreferences(app));
  }
}
