/*
 * Static setters that DaggerFbAdFeedbackComponent calls to store the feedback view model and
 * feature navigator directly in FbAdFeedbackFragment's fields. Neither setter checks for null.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public abstract class FbAdFeedbackFragment_MembersInjector implements MembersInjector<FbAdFeedbackFragment> {
  public static void injectViewModel(FbAdFeedbackFragment instance,
      FbAdFeedbackbackViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFeatureNavigator(FbAdFeedbackFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
