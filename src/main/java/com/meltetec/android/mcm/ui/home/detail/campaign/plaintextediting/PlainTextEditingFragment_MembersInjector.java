/*
 * Sets the fragment's injected viewModel and navigator fields. injectMembers pulls one value from
 * each provider and assigns it, while the static setters let a component assign values it already
 * holds, which is how the plain-text component injects.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.plaintextediting;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlainTextEditingFragment_MembersInjector implements MembersInjector<PlainTextEditingFragment> {
  private final Provider<PlainTextEditingViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  public PlainTextEditingFragment_MembersInjector(Provider<PlainTextEditingViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  // Sets the view model first, then the navigator; each call fetches values from the providers
  // again, so whether they repeat depends on those providers.
  @Override
  public void injectMembers(PlainTextEditingFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<PlainTextEditingFragment> create(
      Provider<PlainTextEditingViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider) {
    return new PlainTextEditingFragment_MembersInjector(viewModelProvider, navigatorProvider);
  }

  // Writes the field directly, so this class must share the fragment's package.
  public static void injectViewModel(PlainTextEditingFragment instance,
      PlainTextEditingViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(PlainTextEditingFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }
}
