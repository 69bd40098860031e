/*
 * Assigns the four injected fields of a NewSocialPostReportFragment. injectMembers pulls one value
 * from each provider and hands it to the matching static helper. The component skips this instance
 * path and calls the static helpers directly with values it already holds. The helpers write the
 * fields directly, so those fields must be visible from this package.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NewSocialPostReportFragment_MembersInjector implements MembersInjector<NewSocialPostReportFragment> {
  private final Provider<MCMAccount> currentAccountProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  /**
   * This holds the view model factory rather than a view model, because the fragment supplies
   * type, status, id and role only when it creates its view model.
   */
  private final Provider<NewSocialPostReportViewModel.Factory> socialPostReportViewModelFactoryProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public NewSocialPostReportFragment_MembersInjector(Provider<MCMAccount> currentAccountProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<NewSocialPostReportViewModel.Factory> socialPostReportViewModelFactoryProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.currentAccountProvider = currentAccountProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.socialPostReportViewModelFactoryProvider = socialPostReportViewModelFactoryProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(NewSocialPostReportFragment instance) {
    // Each provider's get() is called once per injection, in this order. A provider that does not
    // cache hands every injected fragment a new object.
    injectCurrentAccount(instance, currentAccountProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectSocialPostReportViewModelFactory(instance, socialPostReportViewModelFactoryProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  /**
   * These helpers are static so the component can call them without constructing an injector. Each
   * one only assigns and does not check for null.
   */
  public static void injectCurrentAccount(NewSocialPostReportFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectFeatureNavigator(NewSocialPostReportFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectSocialPostReportViewModelFactory(NewSocialPostReportFragment instance,
      NewSocialPostReportViewModel.Factory socialPostReportViewModelFactory) {
    instance.socialPostReportViewModelFactory = socialPostReportViewModelFactory;
  }

  public static void injectFlagManager(NewSocialPostReportFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
