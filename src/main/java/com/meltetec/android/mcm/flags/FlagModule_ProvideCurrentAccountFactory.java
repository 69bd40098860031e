/*
 * Supplies the CurrentAccountRepository built by FlagModule from RxSharedPreferences and a Gson
 * instance. The factory stores the module and both providers. Each get resolves the two providers
 * and passes their results to the module, and a null result is refused.
 */
package com.meltetec.android.mcm.flags;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.data.CurrentAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlagModule_ProvideCurrentAccountFactory implements Factory<CurrentAccountRepository> {
  public final FlagModule module;

  public final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public final Provider<Gson> gsonProvider;

  public FlagModule_ProvideCurrentAccountFactory(FlagModule module,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CurrentAccountRepository get() {
    // Preferences are resolved before Gson, and both are fetched again on every get rather than
    // kept by this factory.
    return provideCurrentAccount(module, rxSharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static FlagModule_ProvideCurrentAccountFactory create(FlagModule module,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new FlagModule_ProvideCurrentAccountFactory(module, rxSharedPreferencesProvider, gsonProvider);
  }

  public static CurrentAccountRepository provideCurrentAccount(FlagModule instance,
      RxSharedPreferences rxSharedPreferences, Gson gson) {
    // Whether repeated calls return the same repository is decided by
    // FlagModule.provideCurrentAccount, not here. This factory only forwards the arguments and
    // rejects a null result by throwing.
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentAccount(rxSharedPreferences, gson));
  }
}
