/*
 * Supplies the MCPreference of GlobalOnboardingPrefs through
 * AppModule.providesGlobalOnboardingPrefs, resolving Gson and RxSharedPreferences from their
 * providers on each get(). The shape matches the other preference factories, and only the module
 * method and the stored type differ.
 */
package com.meltetec.android.mcm;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.onboarding.GlobalOnboardingPrefs;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesGlobalOnboardingPrefsFactory implements Factory<MCPreference<GlobalOnboardingPrefs>> {
  public final AppModule module;

  public final Provider<Gson> gsonProvider;

  public final Provider<RxSharedPreferences> prefsProvider;

  public AppModule_ProvidesGlobalOnboardingPrefsFactory(AppModule module,
      Provider<Gson> gsonProvider, Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MCPreference<GlobalOnboardingPrefs> get() {
    // Gson is resolved before the preference store because Java evaluates arguments left to right;
    // if either provider throws, the module method is never called.
    return providesGlobalOnboardingPrefs(module, gsonProvider.get(), prefsProvider.get());
  }

  public static AppModule_ProvidesGlobalOnboardingPrefsFactory create(AppModule module,
      Provider<Gson> gsonProvider, Provider<RxSharedPreferences> prefsProvider) {
    return new AppModule_ProvidesGlobalOnboardingPrefsFactory(module, gsonProvider, prefsProvider);
  }

  public static MCPreference<GlobalOnboardingPrefs> providesGlobalOnboardingPrefs(AppModule instance,
      Gson gson, RxSharedPreferences prefs) {
    // A null preference throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesGlobalOnboardingPrefs(gson, prefs));
  }
}
