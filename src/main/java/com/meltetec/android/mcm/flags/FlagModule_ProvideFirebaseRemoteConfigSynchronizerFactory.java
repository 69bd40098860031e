/*
 * Supplies the FirebaseRemoteConfigSynchronizer that FlagModule builds from RxSharedPreferences
 * and a Gson instance. The factory stores the module and both providers and resolves them only
 * when get is called. The module's result is returned only if it is non-null.
 */
package com.meltetec.android.mcm.flags;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlagModule_ProvideFirebaseRemoteConfigSynchronizerFactory implements Factory<FirebaseRemoteConfigSynchronizer> {
  public final FlagModule module;

  public final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public final Provider<Gson> gsonProvider;

  public FlagModule_ProvideFirebaseRemoteConfigSynchronizerFactory(FlagModule module,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FirebaseRemoteConfigSynchronizer get() {
    // Both providers are queried on every call, preferences first. A provider that throws stops
    // the call before the module is reached.
    return provideFirebaseRemoteConfigSynchronizer(module, rxSharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static FlagModule_ProvideFirebaseRemoteConfigSynchronizerFactory create(FlagModule module,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new FlagModule_ProvideFirebaseRemoteConfigSynchronizerFactory(module, rxSharedPreferencesProvider, gsonProvider);
  }

  public static FirebaseRemoteConfigSynchronizer provideFirebaseRemoteConfigSynchronizer(
      FlagModule instance, RxSharedPreferences rxSharedPreferences, Gson gson) {
    // Repeated calls return the same synchronizer only if FlagModule's method does so; this method
    // adds no caching of its own.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseRemoteConfigSynchronizer(rxSharedPreferences, gson));
  }
}
