/*
 * Dagger members injector that fills four fields of AccountVerificationForwardingActivity from
 * providers given to its constructor. injectMembers calls the static inject methods in a fixed
 * order, and each of them simply assigns one field. The static methods can also be called on their
 * own to set a single field. Each call to injectMembers asks every provider for a value again, so
 * a provider that is not scoped may hand over a fresh instance each time.
 */
package com.meltetec.android.mcm.widgets;

import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountVerificationForwardingActivity_MembersInjector
    implements MembersInjector<AccountVerificationForwardingActivity> {
  @Override
  public void injectMembers(AccountVerificationForwardingActivity instance) {
    // Every provider must be non-null here; the constructor does not check them.
    injectAccountPrefsHelper(instance, mAccountPrefsHelperProvider.get());
    injectFeatureNavigator(instance, FeatureNavigatorProvider.get());
    injectFlagManager(instance, FlagManagerProvider.get());
    injectCurrentAccount(instance, CurrentAccountProvider.get());
  }

  private Provider<AccountPrefsHelper> mAccountPrefsHelperProvider;

  private Provider<FeatureNavigator> FeatureNavigatorProvider;

  private Provider<FlagManager> FlagManagerProvider;

  private Provider<MCMAccount> CurrentAccountProvider;

  /**
   * Package-private, so instances are created only from code in this package.
   */
  AccountVerificationForwardingActivity_MembersInjector(
      Provider<AccountPrefsHelper> mAccountPrefsHelperProvider,
      Provider<FeatureNavigator> FeatureNavigatorProvider,
      Provider<FlagManager> FlagManagerProvider,
      Provider<MCMAccount> CurrentAccountProvider) {
    this.mAccountPrefsHelperProvider = mAccountPrefsHelperProvider;
    this.FeatureNavigatorProvider = FeatureNavigatorProvider;
    this.FlagManagerProvider = FlagManagerProvider;
    this.CurrentAccountProvider = CurrentAccountProvider;
  }

  /**
   * Assigns the field directly, so the activity's field must be visible from this package.
   */
  public static void injectAccountPrefsHelper(
      AccountVerificationForwardingActivity instance,
      AccountPrefsHelper accountPrefsHelper) {
    instance.accountPrefsHelper = accountPrefsHelper;
  }

  public static void injectFeatureNavigator(
      AccountVerificationForwardingActivity instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectFlagManager(
      AccountVerificationForwardingActivity instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectCurrentAccount(
      AccountVerificationForwardingActivity instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }
}
