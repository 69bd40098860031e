/*
 * Static setters that assign each dependency straight onto a package-visible field of the report
 * fragment. The report component calls them one after another, starting with the view model. None
 * of them checks for null, so the component's non-null checks are the only guard on the values
 * stored.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.report;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;

public abstract class LandingPageReportFragment_MembersInjector implements MembersInjector<LandingPageReportFragment> {
  public static void injectViewModel(LandingPageReportFragment instance,
      LandingPageReportViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(LandingPageReportFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFlagManager(LandingPageReportFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectCurrentAccount(LandingPageReportFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectCustomTabsManager(LandingPageReportFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }
}
