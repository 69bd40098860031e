/*
 * Dagger factory for the MCPreference<AppUsage> binding: on each get() it draws a Gson and an
 * RxSharedPreferences from their providers and lets AppModule.provideAppUsage combine them.
 */
package com.meltetec.android.mcm;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.model.AppUsage;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideAppUsageFactory implements Factory<MCPreference<AppUsage>> {
  public final AppModule module;

  public final Provider<Gson> gsonProvider;

  public final Provider<RxSharedPreferences> prefsProvider;

  public AppModule_ProvideAppUsageFactory(
      AppModule module, Provider<Gson> gsonProvider, Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MCPreference<AppUsage> get() {
    // Gson is resolved before the preferences store, matching the module method's parameter order,
    // and nothing is cached between calls.
    return provideAppUsage(module, gsonProvider.get(), prefsProvider.get());
  }

  public static AppModule_ProvideAppUsageFactory create(
      AppModule module, Provider<Gson> gsonProvider, Provider<RxSharedPreferences> prefsProvider) {
    return new AppModule_ProvideAppUsageFactory(module, gsonProvider, prefsProvider);
  }

  /**
   * Static variant callable with already-resolved dependencies; a null preference from the module
   * raises NullPointerException.
   */
  public static MCPreference<AppUsage> provideAppUsage(
      AppModule instance, Gson gson, RxSharedPreferences prefs) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUsage(gson, prefs));
  }
}
