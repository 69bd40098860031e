/*
 * Supplies a SurveyReportFragment with its current account, view model, navigator and custom tabs
 * manager. create and the constructor store four Providers, and injectMembers draws from them. The
 * static setters let DaggerSurveyComponent assign values it has already built and null-checked.
 */
package com.meltetec.android.mcm.ui.home.detail.survey;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SurveyReportFragment_MembersInjector implements
    MembersInjector<SurveyReportFragment> {
  private final Provider<MCMAccount> currentAccountProvider;

  private final Provider<SurveyReportViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<CustomTabsManager> customTabsManagerProvider;

  public SurveyReportFragment_MembersInjector(Provider<MCMAccount> currentAccountProvider,
      Provider<SurveyReportViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider,
      Provider<CustomTabsManager> customTabsManagerProvider) {
    this.currentAccountProvider = currentAccountProvider;
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
  }

  /**
   * Returns a new injector that holds the given providers. Injectors made by separate calls share
   * nothing except those providers.
   */
  public static MembersInjector<SurveyReportFragment> create(
      Provider<MCMAccount> currentAccountProvider,
      Provider<SurveyReportViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider,
      Provider<CustomTabsManager> customTabsManagerProvider) {
    return new SurveyReportFragment_MembersInjector(currentAccountProvider, viewModelProvider,
        navigatorProvider, customTabsManagerProvider);
  }

  /**
   * Uses the order account, view model, navigator, custom tabs manager, matching
   * injectSurveyReportFragment in the component. Each provider is asked once per fragment.
   */
  @Override
  public void injectMembers(SurveyReportFragment instance) {
    injectCurrentAccount(instance, currentAccountProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectCustomTabsManager(instance, customTabsManagerProvider.get());
  }

  /**
   * Each static setter overwrites its field with no check, so a second injection replaces the
   * earlier values.
   */
  public static void injectCurrentAccount(SurveyReportFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectViewModel(SurveyReportFragment instance,
      SurveyReportViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(SurveyReportFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectCustomTabsManager(SurveyReportFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }
}
