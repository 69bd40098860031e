/*
 * Creates CustomerJourneyViewModel objects from two runtime values, the journey web id and
 * creation time, plus a dispatcher provider and a repository pulled from providers. Unlike the
 * graph factory, everything goes through the constructor, so a view model is complete as soon as
 * newInstance returns.
 */
package com.meltetec.android.mcm.ui.customerjourneys;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.data.CustomerJourneyRepository;

import dagger.internal.Provider;

import org.joda.time.DateTime;

public final class CustomerJourneyViewModel_Factory {
  public final Provider<DispatcherProvider> dispatcherProvider;

  public final Provider<CustomerJourneyRepository> repositoryProvider;

  public CustomerJourneyViewModel_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<CustomerJourneyRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public CustomerJourneyViewModel get(String journeyWebId, DateTime journeyCreatedTime) {
    // Both providers are asked again on each call, so whether two view models share a repository
    // depends on what repositoryProvider returns.
    return newInstance(dispatcherProvider.get(), repositoryProvider.get(), journeyWebId, journeyCreatedTime);
  }

  public static CustomerJourneyViewModel_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<CustomerJourneyRepository> repositoryProvider) {
    return new CustomerJourneyViewModel_Factory(dispatcherProvider, repositoryProvider);
  }

  public static CustomerJourneyViewModel newInstance(DispatcherProvider dispatcherProvider,
      CustomerJourneyRepository repository, String journeyWebId, DateTime journeyCreatedTime) {
    return new CustomerJourneyViewModel(dispatcherProvider, repository, journeyWebId, journeyCreatedTime);
  }
}
