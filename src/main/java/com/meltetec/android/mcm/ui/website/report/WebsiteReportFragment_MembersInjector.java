/*
 * Assigns a WebsiteReportFragment's view model, navigator, current account, custom tabs manager
 * and flag manager fields. injectMembers pulls one value from each stored provider and passes it
 * to the matching static setter. The website report component also calls those setters one by one,
 * supplying the values directly rather than through this class's providers.
 */
package com.meltetec.android.mcm.ui.website.report;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WebsiteReportFragment_MembersInjector implements MembersInjector<WebsiteReportFragment> {
  public final Provider<WebsiteReportViewModel> viewModelProvider;

  public final Provider<FeatureNavigator> navigatorProvider;

  public final Provider<MCMAccount> currentAccountProvider;

  public final Provider<CustomTabsManager> customTabsManagerProvider;

  public final Provider<FlagManager> flagManagerProvider;

  public WebsiteReportFragment_MembersInjector(Provider<WebsiteReportViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider, Provider<MCMAccount> currentAccountProvider,
      Provider<CustomTabsManager> customTabsManagerProvider, Provider<FlagManager> flagManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(WebsiteReportFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectCurrentAccount(instance, currentAccountProvider.get());
    injectCustomTabsManager(instance, customTabsManagerProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  /**
   * The static setters are plain field writes with no null check, so a null value is stored as
   * given.
   */
  public static void injectViewModel(WebsiteReportFragment instance, WebsiteReportViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(WebsiteReportFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectCurrentAccount(WebsiteReportFragment instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectCustomTabsManager(WebsiteReportFragment instance, CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectFlagManager(WebsiteReportFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
