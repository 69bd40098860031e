/*
 * Static setters that assign the ad detail view model, custom tabs manager, feature navigator and
 * flag manager into FacebookAdDetailFragment's package-visible fields. Each setter overwrites the
 * current value, and a null argument is stored as is.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailViewModel;

import dagger.MembersInjector;

public abstract class FacebookAdDetailFragment_MembersInjector implements MembersInjector<FacebookAdDetailFragment> {
  /**
   * The view model here is AdDetailViewModel from the parent package, not one of this package's
   * view models.
   */
  public static void injectViewModel(FacebookAdDetailFragment instance, AdDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCustomTabsManager(FacebookAdDetailFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectFeatureNavigator(FacebookAdDetailFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectFlagManager(FacebookAdDetailFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
