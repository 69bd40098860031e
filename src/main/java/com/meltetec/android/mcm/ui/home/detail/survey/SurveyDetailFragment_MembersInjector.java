/*
 * Fills the four injected fields of a SurveyDetailFragment: view model, navigator, custom tabs
 * manager and current account. injectMembers takes each value from a stored Provider. The static
 * setters instead take a value passed in directly, which is how DaggerSurveyComponent supplies the
 * objects it builds and null-checks itself.
 */
package com.meltetec.android.mcm.ui.home.detail.survey;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SurveyDetailFragment_MembersInjector implements
    MembersInjector<SurveyDetailFragment> {
  private final Provider<SurveyDetailViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<CustomTabsManager> customTabsManagerProvider;

  private final Provider<MCMAccount> currentAccountProvider;

  public SurveyDetailFragment_MembersInjector(Provider<SurveyDetailViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider,
      Provider<CustomTabsManager> customTabsManagerProvider,
      Provider<MCMAccount> currentAccountProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
    this.currentAccountProvider = currentAccountProvider;
  }

  /**
   * Calls each provider exactly once per fragment, in the same field order the component uses. If
   * a provider builds new objects on each call, every fragment gets its own view model.
   */
  @Override
  public void injectMembers(SurveyDetailFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectCustomTabsManager(instance, customTabsManagerProvider.get());
    injectCurrentAccount(instance, currentAccountProvider.get());
  }

  /**
   * Each static setter writes a non-private field of the fragment directly with no null check, so
   * the caller is responsible for the value it passes.
   */
  public static void injectViewModel(SurveyDetailFragment instance,
      SurveyDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(SurveyDetailFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectCustomTabsManager(SurveyDetailFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  /**
   * The account goes in last on both paths, after the view model, navigator and custom tabs
   * manager.
   */
  public static void injectCurrentAccount(SurveyDetailFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }
}
