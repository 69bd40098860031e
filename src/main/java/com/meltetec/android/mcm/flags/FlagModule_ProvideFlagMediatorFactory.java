/*
 * Supplies the DebugFlagOverrider that FlagModule builds from RxSharedPreferences and a Gson
 * instance. The class and module method say mediator while the produced type is the overrider, so
 * look up usages by type. Each get resolves preferences and then Gson, and a null result is
 * refused.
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
public final class FlagModule_ProvideFlagMediatorFactory implements Factory<DebugFlagOverrider> {
  public final FlagModule module;

  public final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public final Provider<Gson> gsonProvider;

  public FlagModule_ProvideFlagMediatorFactory(FlagModule module,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DebugFlagOverrider get() {
    // Both providers are queried on every call, so this factory holds no overrider of its own
    // between calls.
    return provideFlagMediator(module, rxSharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static FlagModule_ProvideFlagMediatorFactory create(FlagModule module,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new FlagModule_ProvideFlagMediatorFactory(module, rxSharedPreferencesProvider, gsonProvider);
  }

  public static DebugFlagOverrider provideFlagMediator(FlagModule instance,
      RxSharedPreferences rxSharedPreferences, Gson gson) {
    // A null overrider throws here, which also stops any FlagManager that is being built from it.
    return Preconditions.checkNotNullFromProvides(instance.provideFlagMediator(rxSharedPreferences, gson));
  }
}
