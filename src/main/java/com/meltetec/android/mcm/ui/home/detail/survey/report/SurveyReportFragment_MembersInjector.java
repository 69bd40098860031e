/*
 * Assigns a survey report fragment's five injected fields, either from stored Providers via
 * injectMembers or directly through the static setters. The survey component uses the static
 * setters with values it builds itself, bypassing the Providers. The setters write straight to the
 * fragment's fields and perform no null checks, so whatever value is passed, including null, is
 * stored as is.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SurveyReportFragment_MembersInjector implements MembersInjector<SurveyReportFragment> {
  /**
   * Each Provider is queried once per injectMembers call, so whether instances are shared between
   * fragments depends on the Provider supplied.
   */
  private final Provider<MCMAccount> currentAccountProvider;

  private final Provider<SurveyReportViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<CustomTabsManager> customTabsManagerProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public SurveyReportFragment_MembersInjector(Provider<MCMAccount> currentAccountProvider,
      Provider<SurveyReportViewModel> viewModelProvider, Provider<FeatureNavigator> navigatorProvider,
      Provider<CustomTabsManager> customTabsManagerProvider, Provider<FlagManager> flagManagerProvider) {
    this.currentAccountProvider = currentAccountProvider;
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(SurveyReportFragment instance) {
    // Fields are fetched and assigned one at a time in this order; an exception from a later
    // Provider leaves the earlier fields already written.
    injectCurrentAccount(instance, currentAccountProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectCustomTabsManager(instance, customTabsManagerProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectCurrentAccount(SurveyReportFragment instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectViewModel(SurveyReportFragment instance, SurveyReportViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(SurveyReportFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectCustomTabsManager(SurveyReportFragment instance, CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectFlagManager(SurveyReportFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
