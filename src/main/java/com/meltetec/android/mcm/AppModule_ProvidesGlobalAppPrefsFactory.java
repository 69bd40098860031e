/*
 * Supplies the MCPreference of GlobalAppPrefs by resolving Gson and RxSharedPreferences and
 * passing both to AppModule.providesGlobalAppPrefs. get() resolves both providers per call, then
 * the static method makes the module call and rejects a null result with a NullPointerException.
 */
package com.meltetec.android.mcm;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesGlobalAppPrefsFactory implements Factory<MCPreference<GlobalAppPrefs>> {
  public final AppModule module;

  public final Provider<Gson> gsonProvider;

  public final Provider<RxSharedPreferences> prefsProvider;

  /**
   * The Gson and preferences providers come in that order here and in create, and both are passed
   * to the module in the same order.
   */
  public AppModule_ProvidesGlobalAppPrefsFactory(AppModule module, Provider<Gson> gsonProvider,
      Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MCPreference<GlobalAppPrefs> get() {
    // Gson is resolved before the preference store because Java evaluates arguments left to right.
    return providesGlobalAppPrefs(module, gsonProvider.get(), prefsProvider.get());
  }

  public static AppModule_ProvidesGlobalAppPrefsFactory create(AppModule module,
      Provider<Gson> gsonProvider, Provider<RxSharedPreferences> prefsProvider) {
    return new AppModule_ProvidesGlobalAppPrefsFactory(module, gsonProvider, prefsProvider);
  }

  public static MCPreference<GlobalAppPrefs> providesGlobalAppPrefs(AppModule instance, Gson gson,
      RxSharedPreferences prefs) {
    return Preconditions.checkNotNullFromProvides(instance.providesGlobalAppPrefs(gson, prefs));
  }
}
