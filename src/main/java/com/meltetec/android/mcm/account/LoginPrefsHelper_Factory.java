/*
 * Creates LoginPrefsHelper instances from six dependencies: the stored MCMAccount list preference,
 * a String preference for the current account, the MCMApp, a flag synchronizer, a shortcut manager
 * and an identity manager. The constructor and create only store providers. get resolves all six
 * at call time and hands them to newInstance, which invokes the LoginPrefsHelper constructor in
 * the same order. Construction bypasses any module method, so no null check is applied and every
 * get returns a new helper.
 */
package com.meltetec.android.mcm.account;

import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.MailchimpFlagSynchronizer;
import com.meltetec.android.mcm.identity.IntuitIdentityManager;
import com.meltetec.android.mcm.shortcut.AppShortcutManager;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

public final class LoginPrefsHelper_Factory implements Factory<LoginPrefsHelper> {
  public final Provider<MCPreference<List<MCMAccount>>> accountsPrefProvider;

  public final Provider<MCPreference<String>> currentAccountPrefProvider;

  public final Provider<MCMApp> appProvider;

  public final Provider<MailchimpFlagSynchronizer> mailchimpFlagSynchronizerProvider;

  public final Provider<AppShortcutManager> appShortcutManagerProvider;

  public final Provider<IntuitIdentityManager> identityManagerProvider;

  public LoginPrefsHelper_Factory(Provider<MCPreference<List<MCMAccount>>> accountsPrefProvider,
      Provider<MCPreference<String>> currentAccountPrefProvider, Provider<MCMApp> appProvider,
      Provider<MailchimpFlagSynchronizer> mailchimpFlagSynchronizerProvider,
      Provider<AppShortcutManager> appShortcutManagerProvider,
      Provider<IntuitIdentityManager> identityManagerProvider) {
    this.accountsPrefProvider = accountsPrefProvider;
    this.currentAccountPrefProvider = currentAccountPrefProvider;
    this.appProvider = appProvider;
    this.mailchimpFlagSynchronizerProvider = mailchimpFlagSynchronizerProvider;
    this.appShortcutManagerProvider = appShortcutManagerProvider;
    this.identityManagerProvider = identityManagerProvider;
  }

  @Override
  public LoginPrefsHelper get() {
    // Providers are read left to right on each call and none of the values is kept in this
    // factory. A later get therefore sees any change in what the providers return, such as an
    // updated account list preference object.
    return newInstance(accountsPrefProvider.get(), currentAccountPrefProvider.get(), appProvider.get(), mailchimpFlagSynchronizerProvider.get(), appShortcutManagerProvider.get(), identityManagerProvider.get());
  }

  public static LoginPrefsHelper_Factory create(
      Provider<MCPreference<List<MCMAccount>>> accountsPrefProvider,
      Provider<MCPreference<String>> currentAccountPrefProvider, Provider<MCMApp> appProvider,
      Provider<MailchimpFlagSynchronizer> mailchimpFlagSynchronizerProvider,
      Provider<AppShortcutManager> appShortcutManagerProvider,
      Provider<IntuitIdentityManager> identityManagerProvider) {
    return new LoginPrefsHelper_Factory(accountsPrefProvider, currentAccountPrefProvider, appProvider, mailchimpFlagSynchronizerProvider, appShortcutManagerProvider, identityManagerProvider);
  }

  /**
   * Usable without providers when the caller already holds the values. The argument order is the
   * constructor's, and accountsPref and currentAccountPref are told apart only by their generic
   * types, List<MCMAccount> versus String.
   */
  public static LoginPrefsHelper newInstance(
      MCPreference<List<MCMAccount>> accountsPref,
      MCPreference<String> currentAccountPref, MCMApp app,
      MailchimpFlagSynchronizer mailchimpFlagSynchronizer,
      AppShortcutManager appShortcutManager,
      IntuitIdentityManager identityManager) {
    return new LoginPrefsHelper(accountsPref, currentAccountPref, app, mailchimpFlagSynchronizer, appShortcutManager, identityManager);
  }
}
