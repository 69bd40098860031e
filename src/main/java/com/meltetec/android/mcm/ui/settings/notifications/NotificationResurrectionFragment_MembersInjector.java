/*
 * Sets the navigator field of NotificationResurrectionFragment. It does this either through
 * injectMembers, which reads the held provider, or through the static setter with a value the
 * caller has already resolved.
 */
package com.meltetec.android.mcm.ui.settings.notifications;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NotificationResurrectionFragment_MembersInjector implements MembersInjector<NotificationResurrectionFragment> {
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public NotificationResurrectionFragment_MembersInjector(
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(NotificationResurrectionFragment instance) {
    // The provider is read on every injection, not once when this injector is built.
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectFeatureNavigator(NotificationResurrectionFragment instance,
      FeatureNavigator featureNavigator) {
    // Writes the field directly, so the field must stay visible to this package.
    instance.featureNavigator = featureNavigator;
  }
}
