/*
 * Dagger members injector that sets OnboardingActivity's featureNavigator field, either from its
 * provider or directly through the static helper.
 */
package com.meltetec.android.mcm.ui.auth.onboarding;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public OnboardingActivity_MembersInjector(Provider<FeatureNavigator> featureNavigatorProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  /**
   * Static so that a component can assign a value it already holds without going through a
   * provider.
   */
  public static void injectFeatureNavigator(OnboardingActivity instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
