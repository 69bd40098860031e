/*
 * Sets the fragment's three @Inject fields from Dagger providers. injectMembers calls get() once
 * on each provider and assigns the results in this order: view model, custom tabs manager,
 * navigator. The static methods each set a single field.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.old;

import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdDetailFragmentOld_MembersInjector implements MembersInjector<AdDetailFragmentOld> {
  private final Provider<AdDetailViewModelOld> viewModelProvider;
  private final Provider<CustomTabsManager> customTabsManagerProvider;
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  /**
   * The providers are only stored here. No value is requested until injectMembers runs.
   */
  public AdDetailFragmentOld_MembersInjector(Provider<AdDetailViewModelOld> viewModelProvider,
      Provider<CustomTabsManager> customTabsManagerProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(AdDetailFragmentOld instance) {
    // The view model set here is later replaced in the fragment's onCreate by the instance
    // ViewModelFactory returns.
    injectViewModel(instance, viewModelProvider.get());
    injectCustomTabsManager(instance, customTabsManagerProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectViewModel(AdDetailFragmentOld instance, AdDetailViewModelOld viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCustomTabsManager(AdDetailFragmentOld instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectFeatureNavigator(AdDetailFragmentOld instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
