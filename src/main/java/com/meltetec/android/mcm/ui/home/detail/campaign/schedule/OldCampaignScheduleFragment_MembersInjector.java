/*
 * Static setters, one per injected field, that place the view model, navigator and analytics
 * logger onto the fragment. Each only assigns its argument, so call order does not matter and a
 * null argument is stored as is.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule;

import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

public final class OldCampaignScheduleFragment_MembersInjector {

  public static void injectViewModel(
      OldCampaignScheduleFragment instance, OldCampaignScheduleViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFeatureNavigator(
      OldCampaignScheduleFragment instance, FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectMcmAnalytics(
      OldCampaignScheduleFragment instance, McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
