/*
 * Supplies the MCPreference<FirebasePrefs> by passing a Gson and an RxSharedPreferences from their
 * providers to AccountModule.provideFirebasePrefs. create builds the factory once, and get is then
 * called whenever the value is needed. The static provideFirebasePrefs helper lets callers that
 * already hold the arguments get the same null check without a factory instance.
 */
package com.meltetec.android.mcm.account;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.fcm.FirebasePrefs;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccountModule_ProvideFirebasePrefsFactory implements Factory<MCPreference<FirebasePrefs>> {
  public final AccountModule module;

  public final Provider<Gson> gsonProvider;

  public final Provider<RxSharedPreferences> prefsProvider;

  public AccountModule_ProvideFirebasePrefsFactory(AccountModule module,
      Provider<Gson> gsonProvider, Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MCPreference<FirebasePrefs> get() {
    // Gson is resolved before the preferences because Java evaluates arguments left to right.
    // Nothing is kept here, so every call asks the module again.
    return provideFirebasePrefs(module, gsonProvider.get(), prefsProvider.get());
  }

  public static AccountModule_ProvideFirebasePrefsFactory create(AccountModule module,
      Provider<Gson> gsonProvider, Provider<RxSharedPreferences> prefsProvider) {
    return new AccountModule_ProvideFirebasePrefsFactory(module, gsonProvider, prefsProvider);
  }

  public static MCPreference<FirebasePrefs> provideFirebasePrefs(AccountModule instance,
      Gson gson, RxSharedPreferences prefs) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebasePrefs(gson, prefs));
  }
}
