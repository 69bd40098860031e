/*
 * Dagger factory that resolves the active MCMAccount by fetching the account-list and
 * current-apikey preferences and delegating to AccountModule.provideCurrentAccount. The module
 * call runs on every get, so each injection re-reads both prefs and may rewrite them to the
 * logged-out values.
 */
package com.meltetec.android.mcm.account;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

public final class AccountModule_ProvideCurrentAccountFactory implements Factory<MCMAccount> {
  public final AccountModule module;
  public final Provider<MCPreference<List<MCMAccount>>> accountsProvider;
  public final Provider<MCPreference<String>> currentApikeyPrefProvider;

  public AccountModule_ProvideCurrentAccountFactory(AccountModule module, Provider<MCPreference<List<MCMAccount>>> accountsProvider, Provider<MCPreference<String>> currentApikeyPrefProvider) {  
    this.module = module;
    this.accountsProvider = accountsProvider;
    this.currentApikeyPrefProvider = currentApikeyPrefProvider;
  }

  @Override 
  public MCMAccount get() {  
    // A get throws a RuntimeException when the stored key matches no listed account. The module
    // clears both prefs before throwing, so a retry takes the logged-out path.
    return provideCurrentAccount(module, accountsProvider.get(), currentApikeyPrefProvider.get());
  }

  public static AccountModule_ProvideCurrentAccountFactory create(AccountModule module, Provider<MCPreference<List<MCMAccount>>> accountsProvider, Provider<MCPreference<String>> currentApikeyPrefProvider) {  
    return new AccountModule_ProvideCurrentAccountFactory(module, accountsProvider, currentApikeyPrefProvider);
  }

  public static MCMAccount provideCurrentAccount(AccountModule module, MCPreference<List<MCMAccount>> accounts, MCPreference<String> currentApikeyPref) {
    // A null from the module fails injection with an exception.
    return Preconditions.checkNotNullFromProvides(module.provideCurrentAccount(accounts, currentApikeyPref));
  }
}
