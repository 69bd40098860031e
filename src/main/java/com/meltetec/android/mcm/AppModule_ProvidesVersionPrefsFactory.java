/*
 * Dagger factory for the stored VersionPrefs preference. It takes a Gson instance and an
 * RxSharedPreferences store from two providers and passes both to AppModule.providesVersionPrefs.
 * The result has the same type that the VersionManager factory takes as its input.
 */
package com.meltetec.android.mcm;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.onboarding.VersionPrefs;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesVersionPrefsFactory implements Factory<MCPreference<VersionPrefs>> {
  public final AppModule module;

  public final Provider<Gson> gsonProvider;

  public final Provider<RxSharedPreferences> prefsProvider;

  public AppModule_ProvidesVersionPrefsFactory(AppModule module, Provider<Gson> gsonProvider,
      Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MCPreference<VersionPrefs> get() {
    // Gson is requested before the preferences store, which matches the module method's argument
    // order. Both are fetched again on each call.
    return providesVersionPrefs(module, gsonProvider.get(), prefsProvider.get());
  }

  public static AppModule_ProvidesVersionPrefsFactory create(AppModule module,
      Provider<Gson> gsonProvider, Provider<RxSharedPreferences> prefsProvider) {
    return new AppModule_ProvidesVersionPrefsFactory(module, gsonProvider, prefsProvider);
  }

  public static MCPreference<VersionPrefs> providesVersionPrefs(AppModule instance, Gson gson,
      RxSharedPreferences prefs) {
    // Fails with a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesVersionPrefs(gson, prefs));
  }
}
