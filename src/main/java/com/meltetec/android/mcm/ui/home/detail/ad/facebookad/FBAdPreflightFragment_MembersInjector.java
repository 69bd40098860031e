/*
 * Static setters that DaggerFbAdPreflightComponent calls to assign the view model, flag manager
 * and feature navigator straight into FBAdPreflightFragment. The fields must therefore stay
 * visible within this package, and no setter checks for null.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public abstract class FBAdPreflightFragment_MembersInjector implements MembersInjector<FBAdPreflightFragment> {
  public static void injectViewModel(FBAdPreflightFragment instance, FbAdPreflightViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFlagManager(FBAdPreflightFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectFeatureNavigator(FBAdPreflightFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
