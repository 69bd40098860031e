package com.meltetec.android.mcm.ui.home.contact.fileimport;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public final class SuccessfulImportFragment_MembersInjector implements
    MembersInjector<SuccessfulImportFragment> {
  /**
   * Plain field assignment on an existing instance, so featureNavigator stays null until this
   * runs.
   */
  public static void injectFeatureNavigator(SuccessfulImportFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
