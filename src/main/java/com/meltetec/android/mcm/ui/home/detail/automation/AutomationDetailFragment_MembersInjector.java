/*
 * Dagger members injector for AutomationDetailFragment. It holds one provider per injected field,
 * and on injection it takes a value from each provider and assigns it straight to the fragment's
 * viewModel and navigator fields.
 */
package com.meltetec.android.mcm.ui.home.detail.automation;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AutomationDetailFragment_MembersInjector
    implements MembersInjector<AutomationDetailFragment> {
  private final Provider<AutomationDetailViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  public AutomationDetailFragment_MembersInjector(Provider<AutomationDetailViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(AutomationDetailFragment instance) {
    // Each call asks the provider again, so whether a value is shared depends on the provider's
    // scoping. viewModel is assigned before navigator.
    AutomationDetailFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    AutomationDetailFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectViewModel(AutomationDetailFragment target, AutomationDetailViewModel viewModel) {
    target.viewModel = viewModel;
  }

  public static void injectNavigator(AutomationDetailFragment target, FeatureNavigator navigator) {
    target.navigator = navigator;
  }
}
