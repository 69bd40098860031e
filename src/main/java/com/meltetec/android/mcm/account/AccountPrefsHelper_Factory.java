/*
 * Creates AccountPrefsHelper instances by calling its constructor directly with seven
 * dependencies: the logged-in account list preference, the current MCMAccount, the current account
 * API key preference, a session data manager, a shortcut manager, the widget preference and a
 * FirebaseInstanceHelper. create stores the seven providers, and get resolves them and passes the
 * values to newInstance. newInstance can also be called with values already in hand. No module
 * method stands in between, so the result gets no null check and each get constructs a new helper.
 */
package com.meltetec.android.mcm.account;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.fcm.FirebaseInstanceHelper;
import com.meltetec.android.mcm.shortcut.AppShortcutManager;
import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.android.mcm.widgets.WidgetPrefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

public final class AccountPrefsHelper_Factory implements Factory<AccountPrefsHelper> {
  public final Provider<MCPreference<List<MCMAccount>>> loggedInAccountsProvider;

  public final Provider<MCMAccount> currentAccountProvider;

  public final Provider<MCPreference<String>> currentAccountApiKeyProvider;

  public final Provider<AccountSessionDataManager> accountSessionDataManagerProvider;

  public final Provider<AppShortcutManager> appShortcutManagerProvider;

  public final Provider<MCPreference<WidgetPrefs>> widgetPrefsProvider;

  public final Provider<FirebaseInstanceHelper> firebaseInstanceHelperProvider;

  public AccountPrefsHelper_Factory(
      Provider<MCPreference<List<MCMAccount>>> loggedInAccountsProvider,
      Provider<MCMAccount> currentAccountProvider,
      Provider<MCPreference<String>> currentAccountApiKeyProvider,
      Provider<AccountSessionDataManager> accountSessionDataManagerProvider,
      Provider<AppShortcutManager> appShortcutManagerProvider,
      Provider<MCPreference<WidgetPrefs>> widgetPrefsProvider,
      Provider<FirebaseInstanceHelper> firebaseInstanceHelperProvider) {
    this.loggedInAccountsProvider = loggedInAccountsProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.currentAccountApiKeyProvider = currentAccountApiKeyProvider;
    this.accountSessionDataManagerProvider = accountSessionDataManagerProvider;
    this.appShortcutManagerProvider = appShortcutManagerProvider;
    this.widgetPrefsProvider = widgetPrefsProvider;
    this.firebaseInstanceHelperProvider = firebaseInstanceHelperProvider;
  }

  @Override
  public AccountPrefsHelper get() {
    // All seven providers are queried on every call, left to right. The new helper therefore
    // starts with whatever current account and preferences the providers hold at that moment, not
    // values fixed when the factory was created.
    return newInstance(loggedInAccountsProvider.get(), currentAccountProvider.get(), currentAccountApiKeyProvider.get(), accountSessionDataManagerProvider.get(), appShortcutManagerProvider.get(), widgetPrefsProvider.get(), firebaseInstanceHelperProvider.get());
  }

  public static AccountPrefsHelper_Factory create(
      Provider<MCPreference<List<MCMAccount>>> loggedInAccountsProvider,
      Provider<MCMAccount> currentAccountProvider,
      Provider<MCPreference<String>> currentAccountApiKeyProvider,
      Provider<AccountSessionDataManager> accountSessionDataManagerProvider,
      Provider<AppShortcutManager> appShortcutManagerProvider,
      Provider<MCPreference<WidgetPrefs>> widgetPrefsProvider,
      Provider<FirebaseInstanceHelper> firebaseInstanceHelperProvider) {
    return new AccountPrefsHelper_Factory(loggedInAccountsProvider, currentAccountProvider, currentAccountApiKeyProvider, accountSessionDataManagerProvider, appShortcutManagerProvider, widgetPrefsProvider, firebaseInstanceHelperProvider);
  }

  /**
   * Parameter order must match the AccountPrefsHelper constructor exactly. The three MCPreference
   * arguments differ only in their type parameter (List<MCMAccount>, String and WidgetPrefs), so a
   * mix-up among them is caught at compile time only because those generic types differ.
   */
  public static AccountPrefsHelper newInstance(
      MCPreference<List<MCMAccount>> loggedInAccountsPref, MCMAccount currentAccount,
      MCPreference<String> currentAccountApiKeyPref,
      AccountSessionDataManager accountSessionDataManager,
      AppShortcutManager appShortcutManager, MCPreference<WidgetPrefs> widgetPrefs,
      FirebaseInstanceHelper firebaseInstanceHelper) {
    return new AccountPrefsHelper(loggedInAccountsPref, currentAccount, currentAccountApiKeyPref, accountSessionDataManager, appShortcutManager, widgetPrefs, firebaseInstanceHelper);
  }
}
