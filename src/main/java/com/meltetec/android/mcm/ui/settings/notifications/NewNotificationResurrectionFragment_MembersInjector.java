/*
 * Sets the two injected fields of NewNotificationResurrectionFragment. An instance holds one
 * provider per field, and injectMembers reads each provider once per call, in field order. The
 * static setters can also be called without an instance, as the notification settings component
 * does, passing values it has already resolved.
 */
package com.meltetec.android.mcm.ui.settings.notifications;

import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NewNotificationResurrectionFragment_MembersInjector implements MembersInjector<NewNotificationResurrectionFragment> {
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<McmAnalytics> mcmAnalyticsProvider;

  public NewNotificationResurrectionFragment_MembersInjector(
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
  }

  @Override
  public void injectMembers(NewNotificationResurrectionFragment instance) {
    // Each call reads the providers again, so whether two fragments share a navigator or analytics
    // object depends on what the providers return.
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectMcmAnalytics(instance, mcmAnalyticsProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so any null passed in is stored as it is.
   */
  public static void injectFeatureNavigator(NewNotificationResurrectionFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectMcmAnalytics(NewNotificationResurrectionFragment instance,
      McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
