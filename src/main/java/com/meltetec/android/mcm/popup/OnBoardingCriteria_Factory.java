/*
 * Dagger factory that builds OnBoardingCriteria from the account preferences helper and the global
 * app preference store, both given through providers.
 */
package com.meltetec.android.mcm.popup;

import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnBoardingCriteria_Factory implements Factory<OnBoardingCriteria> {
  public final Provider<AccountPrefsHelper> accountPrefsHelperProvider;

  public final Provider<MCPreference<GlobalAppPrefs>> globalAppPrefsProvider;

  public OnBoardingCriteria_Factory(
      Provider<AccountPrefsHelper> accountPrefsHelperProvider,
      Provider<MCPreference<GlobalAppPrefs>> globalAppPrefsProvider) {
    this.accountPrefsHelperProvider = accountPrefsHelperProvider;
    this.globalAppPrefsProvider = globalAppPrefsProvider;
  }

  @Override
  public OnBoardingCriteria get() {
    return newInstance(accountPrefsHelperProvider.get(), globalAppPrefsProvider.get());
  }

  public static OnBoardingCriteria_Factory create(
      Provider<AccountPrefsHelper> accountPrefsHelperProvider,
      Provider<MCPreference<GlobalAppPrefs>> globalAppPrefsProvider) {
    return new OnBoardingCriteria_Factory(accountPrefsHelperProvider, globalAppPrefsProvider);
  }

  /**
   * Builds the criteria directly from dependencies the caller already holds.
   */
  public static OnBoardingCriteria newInstance(AccountPrefsHelper accountPrefsHelper,
      MCPreference<GlobalAppPrefs> globalAppPrefs) {
    return new OnBoardingCriteria(accountPrefsHelper, globalAppPrefs);
  }
}
