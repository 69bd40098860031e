/*
 * Dagger members injector for the tag selection fragment. It stores providers for the view model,
 * the tags API call and the feature navigator. injectMembers gets one value from each, in that
 * order, and assigns it with the matching static setter. The generated tag component calls these
 * static setters itself with instances it builds, so this class's providers are only needed when
 * injecting through injectMembers.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.tags;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectCampaignTagFragment_MembersInjector implements MembersInjector<SelectCampaignTagFragment> {
  private final Provider<SelectCampaignTagViewModel> viewModelProvider;

  private final Provider<SelectCampaignTagFragment.TagsApiCall> tagsApiCallProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public SelectCampaignTagFragment_MembersInjector(Provider<SelectCampaignTagViewModel> viewModelProvider,
      Provider<SelectCampaignTagFragment.TagsApiCall> tagsApiCallProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.tagsApiCallProvider = tagsApiCallProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(SelectCampaignTagFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    // A value is requested from each provider on every injectMembers call.
    injectTagsApiCall(instance, tagsApiCallProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectViewModel(SelectCampaignTagFragment instance, SelectCampaignTagViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectTagsApiCall(SelectCampaignTagFragment instance,
      SelectCampaignTagFragment.TagsApiCall tagsApiCall) {
    instance.tagsApiCall = tagsApiCall;
  }

  public static void injectFeatureNavigator(SelectCampaignTagFragment instance, FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
