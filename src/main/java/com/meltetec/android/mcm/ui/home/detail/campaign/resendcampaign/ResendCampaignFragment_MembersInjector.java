/*
 * Fills the custom tabs manager, view model and navigator fields of ResendCampaignFragment.
 * injectMembers takes one value from each provider, in that order, and passes it to the matching
 * static setter. The resend-campaign component also calls these setters directly, with values it
 * has already obtained.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign;

import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ResendCampaignFragment_MembersInjector implements MembersInjector<ResendCampaignFragment> {
  private final Provider<CustomTabsManager> customTabsManagerProvider;

  private final Provider<ResendCampaignViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  public ResendCampaignFragment_MembersInjector(
      Provider<CustomTabsManager> customTabsManagerProvider,
      Provider<ResendCampaignViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider) {
    this.customTabsManagerProvider = customTabsManagerProvider;
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  // The view model provider decides whether the view model is shared. A caching provider gives
  // every injected fragment the same instance, while an uncaching one builds a new view model on
  // each call.
  @Override
  public void injectMembers(ResendCampaignFragment instance) {
    injectCustomTabsManager(instance, customTabsManagerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<ResendCampaignFragment> create(
      Provider<CustomTabsManager> customTabsManagerProvider,
      Provider<ResendCampaignViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider) {
    return new ResendCampaignFragment_MembersInjector(customTabsManagerProvider, viewModelProvider, navigatorProvider);
  }

  public static void injectCustomTabsManager(ResendCampaignFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  // Assigns without any check, so a null argument leaves the field null until the fragment reads
  // it.
  public static void injectViewModel(ResendCampaignFragment instance,
      ResendCampaignViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(ResendCampaignFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }
}
