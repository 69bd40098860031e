/*
 * Fills three fields on SelectCampaignContactsFragment: webservice, viewModel and
 * featureNavigator. injectMembers asks each Provider for one value, in that fixed order, and
 * assigns it through the static setters. The component's injectSelectCampaignContactsFragment
 * calls those same setters directly with values it builds itself, so it never uses the Providers.
 * The setters only assign fields and do no null checks.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCampaignContactsFragment_MembersInjector 
implements MembersInjector<SelectCampaignContactsFragment> {

  private final Provider<ApiV3KotlinWebService> webserviceProvider;
  private final Provider<SelectCampaignContactsViewModel> viewModelProvider;
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public SelectCampaignContactsFragment_MembersInjector(Provider<ApiV3KotlinWebService> webserviceProvider,
      Provider<SelectCampaignContactsViewModel> viewModelProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.webserviceProvider = webserviceProvider;
    this.viewModelProvider = viewModelProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  /**
   * Each call fetches new values from the providers. Whether two fragments share an instance
   * depends only on what each Provider returns.
   */
  @Override
  public void injectMembers(SelectCampaignContactsFragment instance) {
    injectWebservice(instance, webserviceProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectWebservice(SelectCampaignContactsFragment instance,
      ApiV3KotlinWebService webservice) {
    instance.webservice = webservice;
  }

  public static void injectViewModel(SelectCampaignContactsFragment instance,
      SelectCampaignContactsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFeatureNavigator(SelectCampaignContactsFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
