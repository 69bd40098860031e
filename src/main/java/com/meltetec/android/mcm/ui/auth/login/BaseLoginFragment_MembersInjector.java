/*
 * Assigns the view model, custom tabs manager and navigator fields of a BaseLoginFragment.
 * injectMembers takes one instance from each provider per call, in a fixed order. The static
 * helpers let a component assign values it obtained itself, as DaggerLoginComponent does, without
 * building this injector.
 */
package com.meltetec.android.mcm.ui.auth.login;

import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseLoginFragment_MembersInjector implements MembersInjector<BaseLoginFragment> {
  private final Provider<LoginViewModel> viewModelProvider;

  private final Provider<CustomTabsManager> customTabsManagerProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public BaseLoginFragment_MembersInjector(Provider<LoginViewModel> viewModelProvider,
      Provider<CustomTabsManager> customTabsManagerProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  /**
   * Calls get on each provider on every injection, so whether fragments share an instance depends
   * only on how each provider is scoped.
   */
  @Override
  public void injectMembers(BaseLoginFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectTabsManager(instance, customTabsManagerProvider.get());
    injectNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectViewModel(BaseLoginFragment instance,
      LoginViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectTabsManager(BaseLoginFragment instance,
      CustomTabsManager tabsManager) {
    instance.tabsManager = tabsManager;
  }

  public static void injectNavigator(BaseLoginFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }
}
