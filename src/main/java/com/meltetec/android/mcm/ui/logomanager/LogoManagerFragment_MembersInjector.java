/*
 * Dagger members injector for LogoManagerFragment. create holds five Providers, and injectMembers
 * takes one value from each and assigns it through the matching static inject method.
 * DaggerLogoManagerComponent calls those static methods directly with values it builds, bypassing
 * the Providers, so both paths must set the same fields. Each static method is a plain field write
 * with no null check.
 */
package com.meltetec.android.mcm.ui.logomanager;

import com.google.gson.Gson;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoManagerFragment_MembersInjector implements MembersInjector<LogoManagerFragment> {
  @Override
  public void injectMembers(LogoManagerFragment instance) {
    // Fields are set in the order view model, custom tabs manager, flag manager, Gson, navigator.
    // A Provider that throws stops injection and leaves the remaining fields unset.
    injectViewModel(instance, viewModelProvider.get());
    injectCustomTabsManager(instance, customTabsManagerProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static MembersInjector<LogoManagerFragment> create(
      Provider<LogoManagerViewModel> viewModelProvider,
      Provider<CustomTabsManager> customTabsManagerProvider,
      Provider<FlagManager> flagManagerProvider, Provider<Gson> gsonProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    return new LogoManagerFragment_MembersInjector(viewModelProvider, customTabsManagerProvider, flagManagerProvider, gsonProvider, featureNavigatorProvider);
  }

  public static void injectViewModel(LogoManagerFragment instance,
      LogoManagerViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCustomTabsManager(LogoManagerFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectFlagManager(LogoManagerFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectGson(LogoManagerFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectFeatureNavigator(LogoManagerFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  /**
   * Providers are stored instead of resolved values, so each injectMembers call asks them again
   * and may receive new instances depending on their scope.
   */
  private final Provider<LogoManagerViewModel> viewModelProvider;

  private final Provider<CustomTabsManager> customTabsManagerProvider;

  private final Provider<FlagManager> flagManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  /**
   * Private; instances come from create, which passes the providers through unchanged.
   */
  private LogoManagerFragment_MembersInjector(Provider<LogoManagerViewModel> viewModelProvider,
      Provider<CustomTabsManager> customTabsManagerProvider,
      Provider<FlagManager> flagManagerProvider, Provider<Gson> gsonProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
    this.flagManagerProvider = flagManagerProvider;
    this.gsonProvider = gsonProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }
}
