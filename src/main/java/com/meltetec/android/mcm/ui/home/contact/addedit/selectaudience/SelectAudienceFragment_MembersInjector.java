/*
 * Dagger members injector for SelectAudienceFragment: it stores providers for the web service and
 * the feature navigator, and each injectMembers call takes one value from both and assigns the
 * fragment's webService and featureNavigator fields through the static inject methods, which can
 * also be used on their own.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.selectaudience;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SelectAudienceFragment_MembersInjector implements MembersInjector<SelectAudienceFragment> {
  private final Provider<ApiV3KotlinWebService> webServiceProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public SelectAudienceFragment_MembersInjector(Provider<ApiV3KotlinWebService> webServiceProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.webServiceProvider = webServiceProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(SelectAudienceFragment instance) {
    // Providers are asked on every injection, so this injector holds nothing beyond the providers
    // themselves.
    SelectAudienceFragment_MembersInjector.injectWebService(instance, webServiceProvider.get());
    SelectAudienceFragment_MembersInjector.injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectWebService(SelectAudienceFragment instance, ApiV3KotlinWebService webService) {
    instance.webService = webService;
  }

  public static void injectFeatureNavigator(SelectAudienceFragment instance, FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
