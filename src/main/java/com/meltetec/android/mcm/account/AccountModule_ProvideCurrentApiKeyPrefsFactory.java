/*
 * Dagger factory for the current-apikey preference. Each get fetches RxSharedPreferences and,
 * through AccountModule.provideCurrentApiKeyPrefs, returns a new MCPreference over
 * "campaigns_current_account" whose default is "logged_out_apikey".
 */
package com.meltetec.android.mcm.account;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccountModule_ProvideCurrentApiKeyPrefsFactory implements Factory<MCPreference<String>> {
  public final AccountModule module;
  public final Provider<RxSharedPreferences> prefsProvider;

  public AccountModule_ProvideCurrentApiKeyPrefsFactory(AccountModule module, Provider<RxSharedPreferences> prefsProvider) {  
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override 
  public MCPreference<String> get() {  
    return provideCurrentApiKeyPrefs(module, prefsProvider.get());
  }

  public static AccountModule_ProvideCurrentApiKeyPrefsFactory create(AccountModule module, Provider<RxSharedPreferences> prefsProvider) {  
    return new AccountModule_ProvideCurrentApiKeyPrefsFactory(module, prefsProvider);
  }

  public static MCPreference<String> provideCurrentApiKeyPrefs(AccountModule module, RxSharedPreferences prefs) {
    // checkNotNullFromProvides rejects a null from the module with an exception rather than
    // passing it on.
    return Preconditions.checkNotNullFromProvides(module.provideCurrentApiKeyPrefs(prefs));
  }
}
