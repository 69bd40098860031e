/*
 * Dagger members injector that fills ReportDetailAbuseFragment's package-private account,
 * navigator and flag manager fields. injectMembers takes one value from each provider in a fixed
 * order and passes it to a static setter. The setters can also be called directly with ready
 * values.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ReportDetailAbuseFragment_MembersInjector implements MembersInjector<ReportDetailAbuseFragment> {
  private final Provider<MCMAccount> currentAccountProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public ReportDetailAbuseFragment_MembersInjector(Provider<MCMAccount> currentAccountProvider,
      Provider<FeatureNavigator> navigatorProvider, Provider<FlagManager> flagManagerProvider) {
    this.currentAccountProvider = currentAccountProvider;
    this.navigatorProvider = navigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(ReportDetailAbuseFragment instance) {
    injectCurrentAccount(instance, currentAccountProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectCurrentAccount(ReportDetailAbuseFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectNavigator(ReportDetailAbuseFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFlagManager(ReportDetailAbuseFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
