package com.meltetec.android.mcm.ui.home.detail.survey;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;

/**
 * Field setters that DaggerSurveyComponent calls, all four of them. Until injection runs, these
 * fields are null.
 */
public final class SurveyDetailFragment_MembersInjector implements
    MembersInjector<SurveyDetailFragment> {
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

  public static void injectCurrentAccount(SurveyDetailFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }
}
