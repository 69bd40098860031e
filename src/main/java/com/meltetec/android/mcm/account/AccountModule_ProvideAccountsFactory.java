/*
 * Dagger factory for the stored account-list preference. Each get fetches the current-apikey
 * preference, RxSharedPreferences and Gson from their providers and passes them to
 * AccountModule.provideAccounts. That method wires the current-key pref into the list adapter's
 * callback. Nothing is cached, so every call builds a new MCPreference over the same
 * "campaigns_accounts" key.
 */
package com.meltetec.android.mcm.account;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

public final class AccountModule_ProvideAccountsFactory implements Factory<MCPreference<List<MCMAccount>>> {
  public final AccountModule module;
  public final Provider<MCPreference<String>> currentApikeyPrefProvider;
  public final Provider<RxSharedPreferences> prefsProvider;
  public final Provider<Gson> gsonProvider;

  public AccountModule_ProvideAccountsFactory(AccountModule module, Provider<MCPreference<String>> currentApikeyPrefProvider, Provider<RxSharedPreferences> prefsProvider, Provider<Gson> gsonProvider) {  
    this.module = module;
    this.currentApikeyPrefProvider = currentApikeyPrefProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override 
  public MCPreference<List<MCMAccount>> get() {  
    // Providers are read in the order of the module method's parameters.
    return provideAccounts(module, currentApikeyPrefProvider.get(), prefsProvider.get(), gsonProvider.get());
  }

  public static AccountModule_ProvideAccountsFactory create(AccountModule module, Provider<MCPreference<String>> currentApikeyPrefProvider, Provider<RxSharedPreferences> prefsProvider, Provider<Gson> gsonProvider) {  
    return new AccountModule_ProvideAccountsFactory(module, currentApikeyPrefProvider, prefsProvider, gsonProvider);
  }

  public static MCPreference<List<MCMAccount>> provideAccounts(AccountModule module, MCPreference<String> currentApikeyPref, RxSharedPreferences prefs, Gson gson) {
    // A null from provideAccounts makes checkNotNullFromProvides throw instead of injecting null.
    return Preconditions.checkNotNullFromProvides(module.provideAccounts(currentApikeyPref, prefs, gson));
  }
}
