/*
 * Assigns the fragment's injected fields (view model, feature navigator and current account)
 * through static setters, which the component calls with its own instances.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public final class MultivariateReportDetailFragment_MembersInjector
    implements MembersInjector<MultivariateReportDetailFragment> {
  @Override
  public void injectMembers(MultivariateReportDetailFragment instance) {
    injectViewModel(instance, instance.viewModel);
    injectFeatureNavigator(instance, instance.featureNavigator);
    injectCurrentAccount(instance, instance.currentAccount);
  }

  /**
   * Plain field assignment with no null check. The component checks the navigator and account
   * before passing them to these setters.
   */
  public static void injectViewModel(
      MultivariateReportDetailFragment instance, MultivariateReportDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFeatureNavigator(
      MultivariateReportDetailFragment instance, FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectCurrentAccount(
      MultivariateReportDetailFragment instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }
}
