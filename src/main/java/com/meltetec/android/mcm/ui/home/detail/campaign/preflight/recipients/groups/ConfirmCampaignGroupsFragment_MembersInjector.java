/*
 * Dagger members injector for the group confirmation fragment. It holds providers for the web
 * service, the feature navigator and the view model. injectMembers takes one value from each
 * provider and passes it to the static setter for that field, in that order. Because the setters
 * do plain field assignment, generated components can also call them directly with ready
 * instances, bypassing the providers.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.groups;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConfirmCampaignGroupsFragment_MembersInjector implements MembersInjector<ConfirmCampaignGroupsFragment> {
  private final Provider<ApiV3KotlinWebService> webserviceProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<ConfirmCampaignGroupsViewModel> viewModelProvider;

  public ConfirmCampaignGroupsFragment_MembersInjector(Provider<ApiV3KotlinWebService> webserviceProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<ConfirmCampaignGroupsViewModel> viewModelProvider) {
    this.webserviceProvider = webserviceProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(ConfirmCampaignGroupsFragment instance) {
    injectWebservice(instance, webserviceProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    // The view model is injected last, after the web service and navigator fields are set.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectWebservice(ConfirmCampaignGroupsFragment instance, ApiV3KotlinWebService webservice) {
    instance.webservice = webservice;
  }

  public static void injectFeatureNavigator(ConfirmCampaignGroupsFragment instance, FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectViewModel(ConfirmCampaignGroupsFragment instance, ConfirmCampaignGroupsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
