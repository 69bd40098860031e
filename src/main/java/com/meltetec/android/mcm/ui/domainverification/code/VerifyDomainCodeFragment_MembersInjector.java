/*
 * Dagger members injector that fills a VerifyDomainCodeFragment's view model and navigator fields
 * from two providers. injectMembers asks each provider for a value and hands it to the matching
 * static setter, and those setters can also be called on their own.
 */
package com.meltetec.android.mcm.ui.domainverification.code;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyDomainCodeFragment_MembersInjector implements MembersInjector<VerifyDomainCodeFragment> {
  private final Provider<VerifyDomainCodeViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public VerifyDomainCodeFragment_MembersInjector(Provider<VerifyDomainCodeViewModel> viewModelProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(VerifyDomainCodeFragment instance) {
    // The view model is set before the navigator; each get() is left to the provider, so whether a
    // new or shared instance arrives depends on that provider's scope.
    injectViewModel(instance, viewModelProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectViewModel(VerifyDomainCodeFragment instance,
      VerifyDomainCodeViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFeatureNavigator(VerifyDomainCodeFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
