/*
 * Sets the three injected fields of ReportDetailUnsubscribersFragment from providers.
 * injectMembers takes one value from each provider on every call and writes the current account,
 * the navigator and the flag manager, in that order. The static inject methods each write one
 * field directly. They can do this because the fields are package-private and this class is in the
 * same package.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubscriber;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReportDetailUnsubscribersFragment_MembersInjector implements MembersInjector<ReportDetailUnsubscribersFragment> {
  private final Provider<MCMAccount> currentAccountProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public ReportDetailUnsubscribersFragment_MembersInjector(
      Provider<MCMAccount> currentAccountProvider, Provider<FeatureNavigator> navigatorProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.currentAccountProvider = currentAccountProvider;
    this.navigatorProvider = navigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  // Each call fetches new values, so injecting the same fragment twice replaces its fields with
  // whatever the providers return the second time.
  @Override
  public void injectMembers(ReportDetailUnsubscribersFragment instance) {
    injectCurrentAccount(instance, currentAccountProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static MembersInjector<ReportDetailUnsubscribersFragment> create(
      Provider<MCMAccount> currentAccountProvider, Provider<FeatureNavigator> navigatorProvider,
      Provider<FlagManager> flagManagerProvider) {
    return new ReportDetailUnsubscribersFragment_MembersInjector(currentAccountProvider, navigatorProvider, flagManagerProvider);
  }

  // These static setters need no provider and can be called by code that already holds the value.
  // They do no null checks, so a null argument leaves the field null.
  public static void injectCurrentAccount(ReportDetailUnsubscribersFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectNavigator(ReportDetailUnsubscribersFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFlagManager(ReportDetailUnsubscribersFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
