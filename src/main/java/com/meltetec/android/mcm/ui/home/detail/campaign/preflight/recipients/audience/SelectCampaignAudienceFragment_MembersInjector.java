/*
 * Dagger members injector that fills the audience fragment's webService and featureNavigator
 * fields. injectMembers asks each provider for a value on every call and hands it to the matching
 * static setter, web service first. The static setters only assign the field, so a generated
 * component that already holds the instances can call them directly without these providers.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectCampaignAudienceFragment_MembersInjector implements MembersInjector<SelectCampaignAudienceFragment> {
  private final Provider<ApiV3KotlinWebService> webServiceProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public SelectCampaignAudienceFragment_MembersInjector(Provider<ApiV3KotlinWebService> webServiceProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.webServiceProvider = webServiceProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(SelectCampaignAudienceFragment instance) {
    // Each get() may return a shared or a new instance, depending on how the provider is bound.
    injectWebService(instance, webServiceProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectWebService(SelectCampaignAudienceFragment instance, ApiV3KotlinWebService webService) {
    instance.webService = webService;
  }

  public static void injectFeatureNavigator(SelectCampaignAudienceFragment instance, FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
