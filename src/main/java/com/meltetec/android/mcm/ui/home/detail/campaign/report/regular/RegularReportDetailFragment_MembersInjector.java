/*
 * Sets the dependencies of a RegularReportDetailFragment through one static method per field, each
 * writing its argument straight into that field; injectMembers itself changes nothing, so a caller
 * must invoke the static methods it needs.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.regular;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;

public final class RegularReportDetailFragment_MembersInjector implements MembersInjector<RegularReportDetailFragment> {
  // Members are injected through the static inject methods below.
  @Override
  public void injectMembers(RegularReportDetailFragment instance) {
  }

  /**
   * Every static method here assigns the reference as given, with no null check, so a null
   * argument leaves the fragment field null, and each field must be reachable from this package.
   */
  public static void injectViewModel(RegularReportDetailFragment instance,
      RegularReportDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(RegularReportDetailFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectCurrentAccount(RegularReportDetailFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectCustomTabsManager(RegularReportDetailFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectFlagManager(RegularReportDetailFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectMcmAnalytics(RegularReportDetailFragment instance,
      McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
