/*
 * Sets CustomerJourneyGraph's two injectable fields directly, and CustomerJourneyGraph_Factory.get
 * calls both setters right after construction. Each setter overwrites its field with whatever it
 * is given, null included.
 */
package com.meltetec.android.mcm.ui.customerjourneys;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public abstract class CustomerJourneyGraph_MembersInjector implements MembersInjector<CustomerJourneyGraph> {
  public static void injectViewModelFactory(CustomerJourneyGraph instance,
      CustomerJourneyViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFeatureNavigator(CustomerJourneyGraph instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
