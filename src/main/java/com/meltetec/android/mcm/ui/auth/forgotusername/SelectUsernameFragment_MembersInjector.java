/*
 * Injects a FeatureNavigator and McmAnalytics into a SelectUsernameFragment by taking each from
 * its Provider and writing it to the fragment field. injectMembers resolves the navigator first,
 * then analytics, with one get call each. The static methods can set either field on its own.
 */
package com.meltetec.android.mcm.ui.auth.forgotusername;

import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectUsernameFragment_MembersInjector implements MembersInjector<SelectUsernameFragment> {
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<McmAnalytics> mcmAnalyticsProvider;

  public SelectUsernameFragment_MembersInjector(Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
  }

  @Override
  public void injectMembers(SelectUsernameFragment instance) {
    // The fragment's usernameList is not set here; it arrives through the arguments Bundle read by
    // SelectUsernameFragment_Arguments.bind.
    SelectUsernameFragment_MembersInjector.injectFeatureNavigator(instance, featureNavigatorProvider.get());
    SelectUsernameFragment_MembersInjector.injectMcmAnalytics(instance, mcmAnalyticsProvider.get());
  }

  public static void injectFeatureNavigator(SelectUsernameFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectMcmAnalytics(SelectUsernameFragment instance,
      McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
