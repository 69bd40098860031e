/*
 * Sets five fields of a CampaignPreFlightFragment from Dagger providers: the preflight view model,
 * plus a navigator, flag manager, analytics logger and current account from the logged-in
 * component. injectMembers pulls one value from each provider and hands it to the matching static
 * setter, with the view model first. The static setters also work on their own, and the component
 * in this package calls them directly instead of going through injectMembers.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CampaignPreFlightFragment_MembersInjector implements MembersInjector<CampaignPreFlightFragment> {
  /**
   * Each provider is stored once and queried on every injectMembers call. Whether fragments share
   * values therefore depends on each provider's own scoping.
   */
  private final Provider<PreFlightViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> loggedInComponentFeatureNavigatorProvider;

  private final Provider<FlagManager> loggedInComponentFlagManagerProvider;

  private final Provider<McmAnalytics> loggedInComponentMcmAnalyticsProvider;

  private final Provider<MCMAccount> loggedInComponentCurrentAccountProvider;

  public CampaignPreFlightFragment_MembersInjector(Provider<PreFlightViewModel> viewModelProvider,
      Provider<FeatureNavigator> loggedInComponentFeatureNavigatorProvider,
      Provider<FlagManager> loggedInComponentFlagManagerProvider,
      Provider<McmAnalytics> loggedInComponentMcmAnalyticsProvider,
      Provider<MCMAccount> loggedInComponentCurrentAccountProvider) {
    this.viewModelProvider = viewModelProvider;
    this.loggedInComponentFeatureNavigatorProvider = loggedInComponentFeatureNavigatorProvider;
    this.loggedInComponentFlagManagerProvider = loggedInComponentFlagManagerProvider;
    this.loggedInComponentMcmAnalyticsProvider = loggedInComponentMcmAnalyticsProvider;
    this.loggedInComponentCurrentAccountProvider = loggedInComponentCurrentAccountProvider;
  }

  @Override
  public void injectMembers(CampaignPreFlightFragment instance) {
    // Calls get() once per provider, in field order. An exception from any provider stops
    // injection and leaves the later fields unset.
    injectViewModel(instance, viewModelProvider.get());
    injectFeatureNavigator(instance, loggedInComponentFeatureNavigatorProvider.get());
    injectFlagManager(instance, loggedInComponentFlagManagerProvider.get());
    injectMcmAnalytics(instance, loggedInComponentMcmAnalyticsProvider.get());
    injectAccount(instance, loggedInComponentCurrentAccountProvider.get());
  }

  public static void injectViewModel(CampaignPreFlightFragment instance,
      PreFlightViewModel viewModel) {
    // Writes straight to the fragment's field, so that field must not be private.
    instance.viewModel = viewModel;
  }

  public static void injectFeatureNavigator(CampaignPreFlightFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectFlagManager(CampaignPreFlightFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectMcmAnalytics(CampaignPreFlightFragment instance,
      McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }

  public static void injectAccount(CampaignPreFlightFragment instance, MCMAccount account) {
    instance.account = account;
  }
}
