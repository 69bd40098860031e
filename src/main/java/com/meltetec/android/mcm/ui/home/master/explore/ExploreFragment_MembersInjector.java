/*
 * Fills an ExploreFragment's six collaborators: two view models, the feature navigator, current
 * account, flag manager and analytics. Through injectMembers, each stored provider is queried once
 * per fragment in a fixed order. The static setters do the same field writes one at a time, which
 * is how DaggerExploreComponent uses this class without creating an instance.
 */
package com.meltetec.android.mcm.ui.home.master.explore;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExploreFragment_MembersInjector implements MembersInjector<ExploreFragment> {
  @Override
  public void injectMembers(ExploreFragment instance) {
    // Whether the two view models are shared or new depends on the providers given.
    // DaggerExploreComponent bypasses this method, sharing the first view model and creating the
    // second anew.
    injectExploreViewModel(instance, exploreViewModelProvider.get());
    injectSuggestedContentVM(instance, suggestedContentVMProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectCurrentAccount(instance, currentAccountProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
    // Analytics is set last, but nothing here depends on that order, since each write is
    // independent.
    injectMcmAnalytics(instance, mcmAnalyticsProvider.get());
  }

  private final Provider<ExploreViewModel> exploreViewModelProvider;

  private final Provider<SuggestedContentViewModel> suggestedContentVMProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<MCMAccount> currentAccountProvider;

  private final Provider<FlagManager> flagManagerProvider;

  private final Provider<McmAnalytics> mcmAnalyticsProvider;

  /**
   * Stores providers only; none is called until injectMembers, so building the injector does not
   * touch any fragment.
   */
  public ExploreFragment_MembersInjector(Provider<ExploreViewModel> exploreViewModelProvider,
      Provider<SuggestedContentViewModel> suggestedContentVMProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<MCMAccount> currentAccountProvider, Provider<FlagManager> flagManagerProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    this.exploreViewModelProvider = exploreViewModelProvider;
    this.suggestedContentVMProvider = suggestedContentVMProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.flagManagerProvider = flagManagerProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
  }

  /**
   * Each setter overwrites the field unconditionally, even with null, so calling one twice keeps
   * the last value.
   */
  public static void injectExploreViewModel(ExploreFragment instance,
      ExploreViewModel exploreViewModel) {
    instance.exploreViewModel = exploreViewModel;
  }

  public static void injectSuggestedContentVM(ExploreFragment instance,
      SuggestedContentViewModel suggestedContentVM) {
    instance.suggestedContentVM = suggestedContentVM;
  }

  public static void injectFeatureNavigator(ExploreFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectCurrentAccount(ExploreFragment instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectFlagManager(ExploreFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectMcmAnalytics(ExploreFragment instance, McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
