/*
 * Fills the injectable fields of a CampaignDetailFragment. The view model comes from a provider,
 * and six collaborators come straight from the logged-in component. injectMembers runs the whole
 * sequence. Each static inject method sets one field, and the component implementation calls these
 * methods directly in the same order.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign;

import com.google.gson.Gson;
import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CampaignDetailFragment_MembersInjector implements MembersInjector<CampaignDetailFragment> {
  @Override
  public void injectMembers(CampaignDetailFragment instance) {
    // The fragment gets whatever the provider returns, so sharing of the view model depends on how
    // that provider caches.
    injectViewModel(instance, viewModelProvider.get());
    // Each component value is null-checked here. A null from the logged-in component throws, and
    // the fields set before it stay set.
    injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
    injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
    injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
    injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
    injectGson(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.gson()));
    injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
  }

  private final Provider<CampaignDetailViewModel> viewModelProvider;

  private final LoggedInComponent loggedInComponent;

  /**
   * Both arguments are stored unchecked, so a null only fails once injectMembers runs.
   */
  public CampaignDetailFragment_MembersInjector(Provider<CampaignDetailViewModel> viewModelProvider, LoggedInComponent loggedInComponent) {
    this.viewModelProvider = viewModelProvider;
    this.loggedInComponent = loggedInComponent;
  }

  /**
   * These setters are plain field writes with no null check, so direct callers must check values
   * themselves.
   */
  public static void injectViewModel(CampaignDetailFragment instance,
      CampaignDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCustomTabsManager(CampaignDetailFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectCurrentAccount(CampaignDetailFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectFeatureNavigator(CampaignDetailFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectFlagManager(CampaignDetailFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectGson(CampaignDetailFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectMcmAnalytics(CampaignDetailFragment instance,
      McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
