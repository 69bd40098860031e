/*
 * Builds LogoutPrefsHelper instances for the injection graph from five providers, one per
 * constructor argument. get() pulls a fresh value from each provider at call time and passes them,
 * in constructor order, to newInstance, so nothing is resolved when the factory itself is built.
 * create() wraps existing providers in a factory, while newInstance builds a helper directly from
 * values that are already resolved.
 */
package com.meltetec.android.mcm.account;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.shortcut.AppShortcutManager;
import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.android.mcm.widgets.WidgetPrefs;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class LogoutPrefsHelper_Factory implements Factory<LogoutPrefsHelper> {
  /**
   * The five provider fields hold providers that have not been resolved yet. Each get() resolves
   * all of them again, so the lifetime of each value depends on how its provider is scoped, not on
   * this class.
   */
  public final Provider<MCPreference<List<MCMAccount>>> accountsProvider;

  public final Provider<MCPreference<String>> currentAccountProvider;

  public final Provider<MCPreference<WidgetPrefs>> widgetPrefsProvider;

  public final Provider<AccountSessionDataManager> accountSessionDataManagerProvider;

  public final Provider<AppShortcutManager> appShortcutManagerProvider;

  public LogoutPrefsHelper_Factory(Provider<MCPreference<List<MCMAccount>>> accountsProvider,
      Provider<MCPreference<String>> currentAccountProvider,
      Provider<MCPreference<WidgetPrefs>> widgetPrefsProvider,
      Provider<AccountSessionDataManager> accountSessionDataManagerProvider,
      Provider<AppShortcutManager> appShortcutManagerProvider) {
    this.accountsProvider = accountsProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.widgetPrefsProvider = widgetPrefsProvider;
    this.accountSessionDataManagerProvider = accountSessionDataManagerProvider;
    this.appShortcutManagerProvider = appShortcutManagerProvider;
  }

  @Override
  public LogoutPrefsHelper get() {
    // Each call produces a separate LogoutPrefsHelper, even when the providers return shared
    // objects, so a caller that needs a single helper must keep the instance it got.
    return newInstance(accountsProvider.get(), currentAccountProvider.get(), widgetPrefsProvider.get(), accountSessionDataManagerProvider.get(), appShortcutManagerProvider.get());
  }

  public static LogoutPrefsHelper_Factory create(
      Provider<MCPreference<List<MCMAccount>>> accountsProvider,
      Provider<MCPreference<String>> currentAccountProvider,
      Provider<MCPreference<WidgetPrefs>> widgetPrefsProvider,
      Provider<AccountSessionDataManager> accountSessionDataManagerProvider,
      Provider<AppShortcutManager> appShortcutManagerProvider) {
    return new LogoutPrefsHelper_Factory(accountsProvider, currentAccountProvider, widgetPrefsProvider, accountSessionDataManagerProvider, appShortcutManagerProvider);
  }

  public static LogoutPrefsHelper newInstance(MCPreference<List<MCMAccount>> accounts,
      MCPreference<String> currentAccount, MCPreference<WidgetPrefs> widgetPrefs,
      AccountSessionDataManager accountSessionDataManager,
      AppShortcutManager appShortcutManager) {
    return new LogoutPrefsHelper(accounts, currentAccount, widgetPrefs, accountSessionDataManager, appShortcutManager);
  }
}
