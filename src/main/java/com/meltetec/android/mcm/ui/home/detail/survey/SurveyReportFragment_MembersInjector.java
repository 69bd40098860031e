package com.meltetec.android.mcm.ui.home.detail.survey;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;

/**
 * The same four dependencies as SurveyDetailFragment, set one field at a time. The component
 * supplies a new SurveyReportViewModel on each injection.
 */
public final class SurveyReportFragment_MembersInjector implements
    MembersInjector<SurveyReportFragment> {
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
