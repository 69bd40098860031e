/*
 * Dagger members injector for the segment selection fragment. Providers for the view model, the
 * web service and the feature navigator are stored at construction. injectMembers draws one value
 * from each in that order and assigns it through the matching static setter. The setters are plain
 * field writes, so a component holding the instances can use them directly instead of going
 * through injectMembers.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.segments;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectCampaignSegmentFragment_MembersInjector implements MembersInjector<SelectCampaignSegmentFragment> {
  private final Provider<SelectCampaignSegmentViewModel> viewModelProvider;

  private final Provider<ApiV3KotlinWebService> webServiceProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public SelectCampaignSegmentFragment_MembersInjector(Provider<SelectCampaignSegmentViewModel> viewModelProvider,
      Provider<ApiV3KotlinWebService> webServiceProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.webServiceProvider = webServiceProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(SelectCampaignSegmentFragment instance) {
    // Order here follows the constructor's provider order; the fields are independent, so it does
    // not matter for correctness.
    injectViewModel(instance, viewModelProvider.get());
    injectWebService(instance, webServiceProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectViewModel(SelectCampaignSegmentFragment instance, SelectCampaignSegmentViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectWebService(SelectCampaignSegmentFragment instance, ApiV3KotlinWebService webService) {
    instance.webService = webService;
  }

  public static void injectFeatureNavigator(SelectCampaignSegmentFragment instance, FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
