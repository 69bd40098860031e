/*
 * Sets the FeatureNavigator field of a SuccessfulImportFragment. injectMembers draws the value
 * from a stored Provider, and the static setter lets a caller that already holds a navigator
 * assign it directly.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SuccessfulImportFragment_MembersInjector implements
    MembersInjector<SuccessfulImportFragment> {
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public SuccessfulImportFragment_MembersInjector(
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  public static MembersInjector<SuccessfulImportFragment> create(
      Provider<FeatureNavigator> featureNavigatorProvider) {
    return new SuccessfulImportFragment_MembersInjector(featureNavigatorProvider);
  }

  @Override
  public void injectMembers(SuccessfulImportFragment instance) {
    // Asks the provider for a navigator on every injection, so whether two fragments share one
    // navigator depends on what the provider returns.
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }
  public static void injectFeatureNavigator(SuccessfulImportFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
