/*
 * Builds CustomerJourneyGraph objects from two runtime values, the journey web id and creation
 * time, plus two injected dependencies. get constructs the graph through newInstance and then
 * writes the view model factory and feature navigator into its fields via
 * CustomerJourneyGraph_MembersInjector. A graph made by newInstance alone has neither field set.
 * Each get call asks both providers again, so the injected objects are shared only if those
 * providers share them.
 */
package com.meltetec.android.mcm.ui.customerjourneys;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.internal.Provider;

import org.joda.time.DateTime;

public final class CustomerJourneyGraph_Factory {
  public final Provider<CustomerJourneyViewModel.Factory> viewModelFactoryProvider;

  public final Provider<FeatureNavigator> featureNavigatorProvider;

  public CustomerJourneyGraph_Factory(
      Provider<CustomerJourneyViewModel.Factory> viewModelFactoryProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  public CustomerJourneyGraph get(String journeyWebId, DateTime journeyCreatedTime) {
    // Construction has to come first because the two inject calls write fields on an instance that
    // already exists.
    CustomerJourneyGraph instance = newInstance(journeyWebId, journeyCreatedTime);
    CustomerJourneyGraph_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    CustomerJourneyGraph_MembersInjector.injectFeatureNavigator(instance, featureNavigatorProvider.get());
    return instance;
  }

  public static CustomerJourneyGraph_Factory create(
      Provider<CustomerJourneyViewModel.Factory> viewModelFactoryProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    return new CustomerJourneyGraph_Factory(viewModelFactoryProvider, featureNavigatorProvider);
  }

  public static CustomerJourneyGraph newInstance(String journeyWebId, DateTime journeyCreatedTime) {
    return new CustomerJourneyGraph(journeyWebId, journeyCreatedTime);
  }
}
