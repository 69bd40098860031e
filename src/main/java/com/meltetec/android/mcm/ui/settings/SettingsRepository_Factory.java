/*
 * Builds SettingsRepository instances for Dagger from five providers: the current account, the
 * stored account list preference, the session data manager, the auth helper and the prefs helper.
 * create wraps the providers in a factory, get resolves all five and forwards them to newInstance,
 * and newInstance calls the repository constructor with them in that same fixed order.
 */
package com.meltetec.android.mcm.ui.settings;

import com.meltetec.android.mcm.account.AccountAuthHelper;
import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.account.AccountSessionDataManager;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  public final Provider<MCMAccount> currentAccountProvider;

  public final Provider<MCPreference<List<MCMAccount>>> accountsProvider;

  public final Provider<AccountSessionDataManager> accountSessionDataManagerProvider;

  public final Provider<AccountAuthHelper> accountAuthHelperProvider;

  public final Provider<AccountPrefsHelper> accountPrefsHelperProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public SettingsRepository_Factory(Provider<MCMAccount> currentAccountProvider,
      Provider<MCPreference<List<MCMAccount>>> accountsProvider,
      Provider<AccountSessionDataManager> accountSessionDataManagerProvider,
      Provider<AccountAuthHelper> accountAuthHelperProvider,
      Provider<AccountPrefsHelper> accountPrefsHelperProvider) {
    this.currentAccountProvider = currentAccountProvider;
    this.accountsProvider = accountsProvider;
    this.accountSessionDataManagerProvider = accountSessionDataManagerProvider;
    this.accountAuthHelperProvider = accountAuthHelperProvider;
    this.accountPrefsHelperProvider = accountPrefsHelperProvider;
  }

  @Override
  public SettingsRepository get() {
    // Calls every provider afresh on each invocation, in field order, so each call yields a new
    // repository; a provider that throws aborts construction before the constructor runs.
    return newInstance(currentAccountProvider.get(), accountsProvider.get(), accountSessionDataManagerProvider.get(), accountAuthHelperProvider.get(), accountPrefsHelperProvider.get());
  }

  public static SettingsRepository_Factory create(
      Provider<MCMAccount> currentAccountProvider,
      Provider<MCPreference<List<MCMAccount>>> accountsProvider,
      Provider<AccountSessionDataManager> accountSessionDataManagerProvider,
      Provider<AccountAuthHelper> accountAuthHelperProvider,
      Provider<AccountPrefsHelper> accountPrefsHelperProvider) {
    return new SettingsRepository_Factory(currentAccountProvider, accountsProvider, accountSessionDataManagerProvider, accountAuthHelperProvider, accountPrefsHelperProvider);
  }

  /**
   * Lets callers build a repository from values they already hold, bypassing the providers; the
   * parameter order must match the SettingsRepository constructor.
   */
  public static SettingsRepository newInstance(MCMAccount currentAccount,
      MCPreference<List<MCMAccount>> accounts, AccountSessionDataManager accountSessionDataManager,
      AccountAuthHelper accountAuthHelper, AccountPrefsHelper accountPrefsHelper) {
    return new SettingsRepository(currentAccount, accounts, accountSessionDataManager, accountAuthHelper, accountPrefsHelper);
  }
}
