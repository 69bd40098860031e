/*
 * Sets the four dependencies of the email detail fragment (view model, custom-tabs manager,
 * feature navigator and flag manager) by assigning its fields directly. There are two ways to use
 * it. An instance built by create holds one Provider per dependency and injectMembers pulls a
 * value from each. The static inject methods instead take ready-made values, which is how the
 * component in this package fills the fragment.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.emaildetail;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AutomationEmailDetailFragment_MembersInjector
    implements MembersInjector<AutomationEmailDetailFragment> {
  @Override
  public void injectMembers(AutomationEmailDetailFragment instance) {
    // Each call asks every provider for a value again, so whether two fragments share an object is
    // up to the provider passed in.
    injectViewModel(instance, viewModelProvider.get());
    injectCustomTabsManager(instance, customTabsManagerProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  /**
   * The four providers are kept as given, with no null check here. Nothing is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<AutomationEmailDetailFragment> create(
      Provider<AutomationEmailDetailViewModel> viewModelProvider,
      Provider<CustomTabsManager> customTabsManagerProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<FlagManager> flagManagerProvider) {
    return new AutomationEmailDetailFragment_MembersInjector(viewModelProvider, customTabsManagerProvider, featureNavigatorProvider, flagManagerProvider);
  }

  /**
   * The static setters write the fragment's fields directly, so those fields must be visible from
   * this package. They can be called without an injector instance.
   */
  public static void injectViewModel(AutomationEmailDetailFragment instance,
      AutomationEmailDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCustomTabsManager(AutomationEmailDetailFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectFeatureNavigator(AutomationEmailDetailFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectFlagManager(AutomationEmailDetailFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  private final Provider<AutomationEmailDetailViewModel> viewModelProvider;

  private final Provider<CustomTabsManager> customTabsManagerProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  private AutomationEmailDetailFragment_MembersInjector(
      Provider<AutomationEmailDetailViewModel> viewModelProvider,
      Provider<CustomTabsManager> customTabsManagerProvider,
      Provider<FeatureNavigator> featureNavigatorProvider, Provider<FlagManager> flagManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
  }
}
