/*
 * Fills the viewModel and navigator fields of a VerifiedDomainsFragment from two Dagger providers.
 * injectMembers asks each provider for a value and hands it to the matching static setter, the
 * view model first and the navigator second. Either static setter can also be called on its own to
 * assign one field.
 */
package com.meltetec.android.mcm.ui.domainverification;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VerifiedDomainsFragment_MembersInjector implements MembersInjector<VerifiedDomainsFragment> {
  private final Provider<VerifiedDomainsViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  public VerifiedDomainsFragment_MembersInjector(Provider<VerifiedDomainsViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(VerifiedDomainsFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectViewModel(VerifiedDomainsFragment instance, VerifiedDomainsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(VerifiedDomainsFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }
}
