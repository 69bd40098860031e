/*
 * Sets the fragment's graph factory field; DaggerCustomerJourneyComponent's inject calls it with
 * the factory held by factoryProvider2.
 */
package com.meltetec.android.mcm.ui.customerjourneys;

import dagger.MembersInjector;

public abstract class CustomerJourneyReportFragment_MembersInjector implements MembersInjector<CustomerJourneyReportFragment> {
  public static void injectJourneyReportGraphFactory(CustomerJourneyReportFragment instance,
      CustomerJourneyGraph.Factory journeyReportGraphFactory) {
    instance.journeyReportGraphFactory = journeyReportGraphFactory;
  }
}
