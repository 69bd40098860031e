/*
 * Adapts CustomerJourneyViewModel_Factory to CustomerJourneyViewModel.Factory, the type
 * CustomerJourneyGraph receives, so the graph can create a view model from only the web id and
 * creation time.
 */
package com.meltetec.android.mcm.ui.customerjourneys;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import org.joda.time.DateTime;

public final class CustomerJourneyViewModel_Factory_Impl
    implements CustomerJourneyViewModel.Factory {
  public final CustomerJourneyViewModel_Factory delegateFactory;

  public CustomerJourneyViewModel_Factory_Impl(CustomerJourneyViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CustomerJourneyViewModel create(String journeyWebId, DateTime journeyCreatedTime) {
    return delegateFactory.get(journeyWebId, journeyCreatedTime);
  }

  public static Provider<CustomerJourneyViewModel.Factory> createFactoryProvider(
      CustomerJourneyViewModel_Factory delegateFactory) {
    // One adapter instance sits behind InstanceFactory, and every get returns that same adapter.
    return InstanceFactory.create(new CustomerJourneyViewModel_Factory_Impl(delegateFactory));
  }
}
