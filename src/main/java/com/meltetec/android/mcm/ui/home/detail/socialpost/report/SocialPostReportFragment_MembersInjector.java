/*
 * Assigns the four injected fields of a SocialPostReportFragment. injectMembers pulls one value
 * from each provider and passes it to the matching static helper. The component instead calls
 * these static helpers directly with its own values. Each helper writes the field directly, so
 * those fields must be reachable from this package.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SocialPostReportFragment_MembersInjector implements MembersInjector<SocialPostReportFragment> {
  private final Provider<MCMAccount> currentAccountProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  /**
   * Unlike the newer fragment, this one receives a finished view model. Whether injected fragments
   * share one instance depends on whether the provider passed in caches.
   */
  private final Provider<SocialPostReportViewModel> socialPostReportViewModelProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public SocialPostReportFragment_MembersInjector(Provider<MCMAccount> currentAccountProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<SocialPostReportViewModel> socialPostReportViewModelProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.currentAccountProvider = currentAccountProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.socialPostReportViewModelProvider = socialPostReportViewModelProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(SocialPostReportFragment instance) {
    // One get() per provider on each injection, in the order account, navigator, view model, then
    // flag manager.
    injectCurrentAccount(instance, currentAccountProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectSocialPostReportViewModel(instance, socialPostReportViewModelProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  /**
   * These are static so the component can assign fields without building an injector. No null
   * check is done here.
   */
  public static void injectCurrentAccount(SocialPostReportFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectFeatureNavigator(SocialPostReportFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectSocialPostReportViewModel(SocialPostReportFragment instance,
      SocialPostReportViewModel socialPostReportViewModel) {
    instance.socialPostReportViewModel = socialPostReportViewModel;
  }

  public static void injectFlagManager(SocialPostReportFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
