/*
 * Assigns the scanning view model and the feature navigator directly to a camera scanning
 * fragment's fields. The two setters are independent and may run in either order.
 */
package com.meltetec.android.mcm.ui.home.contact.scanning;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public abstract class CameraScanningFragment_MembersInjector implements MembersInjector<CameraScanningFragment> {
  public static void injectCameraScanningViewModel(CameraScanningFragment instance,
      CameraScanningViewModel cameraScanningViewModel) {
    instance.cameraScanningViewModel = cameraScanningViewModel;
  }

  public static void injectFeatureNavigator(CameraScanningFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
