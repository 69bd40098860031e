/*
 * Adapts CustomerJourneyGraph_Factory to the CustomerJourneyGraph.Factory interface, so callers
 * pass only the journey web id and creation time while the delegate supplies the injected parts.
 */
package com.meltetec.android.mcm.ui.customerjourneys;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import org.joda.time.DateTime;

public final class CustomerJourneyGraph_Factory_Impl implements CustomerJourneyGraph.Factory {
  public final CustomerJourneyGraph_Factory delegateFactory;

  public CustomerJourneyGraph_Factory_Impl(CustomerJourneyGraph_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CustomerJourneyGraph create(String journeyWebId, DateTime journeyCreatedTime) {
    return delegateFactory.get(journeyWebId, journeyCreatedTime);
  }

  public static Provider<CustomerJourneyGraph.Factory> createFactoryProvider(
      CustomerJourneyGraph_Factory delegateFactory) {
    // InstanceFactory wraps a single adapter, so every get on the returned provider hands back
    // that same object.
    return InstanceFactory.create(new CustomerJourneyGraph_Factory_Impl(delegateFactory));
  }
}
