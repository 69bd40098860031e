/*
 * Sets the three dependency fields of IntroActivity, with each static method assigning its
 * argument straight into a non-private field of the same name and doing no null check. The
 * interface-level injectMembers only throws, so the caller must use these setters.
 */
package com.meltetec.android.mcm.ui.auth.splash;

import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;

public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  /**
   * Always throws; use the static setters instead.
   */
  @Override
  public void injectMembers(IntroActivity instance) {
    // Members are injected through the static methods by the generated component.
    throw new UnsupportedOperationException();
  }

  public static void injectGlobalAppPrefs(IntroActivity instance,
      MCPreference<GlobalAppPrefs> globalAppPrefs) {
    instance.globalAppPrefs = globalAppPrefs;
  }

  public static void injectFeatureNavigator(IntroActivity instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectMcmAnalytics(IntroActivity instance, McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
