/*
 * Assigns the navigator, view model and analytics fields of TwoFactorLoginFragment by direct field
 * writes. TwoFactorLoginComponentImpl calls these three setters when it injects a fragment,
 * passing a newly built view model each time.
 */
package com.meltetec.android.mcm.ui.auth.twofactor;

import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public final class TwoFactorLoginFragment_MembersInjector implements MembersInjector<TwoFactorLoginFragment> {
  /**
   * Always throws, so injection must go through the static setters.
   */
  @Override
  public void injectMembers(TwoFactorLoginFragment instance) {
    // Members are injected through the static methods by the generated component.
    throw new UnsupportedOperationException();
  }

  public static void injectFeatureNavigator(TwoFactorLoginFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectViewModel(TwoFactorLoginFragment instance,
      TwoFactorLoginViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectMcmAnalytics(TwoFactorLoginFragment instance,
      McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
