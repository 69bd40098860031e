/*
 * Sets two fields on an InboxFragment, its InboxViewModel and its FeatureNavigator, each taken
 * from its own Provider. The static helpers let a caller supply either value directly without a
 * Provider.
 */
package com.meltetec.android.mcm.ui.inbox;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxFragment_MembersInjector implements MembersInjector<InboxFragment> {
  private final Provider<InboxViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public InboxFragment_MembersInjector(Provider<InboxViewModel> viewModelProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(InboxFragment instance) {
    // The view model is set before the navigator. Each get() is called once per injection, so each
    // provider's own scope decides whether instances are shared.
    injectViewModel(instance, viewModelProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectViewModel(InboxFragment instance, InboxViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFeatureNavigator(InboxFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
