/*
 * Supplies a CustomerJourneyReportService by calling the module's
 * provideCustomerJourneyReportService with the LoggedInComponent taken from its provider. get runs
 * that module method again on every call, so no service instance is kept here. The static provide
 * method lets a caller that already holds the module and component get a service without a factory
 * instance.
 */
package com.meltetec.android.mcm.ui.customerjourneys;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import mailchimp.reporting.customer_journey.v1.CustomerJourneyReportService;

public final class CustomerJourneyModule_ProvideCustomerJourneyReportServiceFactory implements Factory<CustomerJourneyReportService> {
  public final CustomerJourneyModule module;

  public final Provider<LoggedInComponent> loggedInComponentProvider;

  public CustomerJourneyModule_ProvideCustomerJourneyReportServiceFactory(
      CustomerJourneyModule module, Provider<LoggedInComponent> loggedInComponentProvider) {
    this.module = module;
    this.loggedInComponentProvider = loggedInComponentProvider;
  }

  @Override
  public CustomerJourneyReportService get() {
    // The component is read from its provider on each call rather than being stored in the
    // constructor.
    return provideCustomerJourneyReportService(module, loggedInComponentProvider.get());
  }

  public static CustomerJourneyModule_ProvideCustomerJourneyReportServiceFactory create(
      CustomerJourneyModule module, Provider<LoggedInComponent> loggedInComponentProvider) {
    return new CustomerJourneyModule_ProvideCustomerJourneyReportServiceFactory(module, loggedInComponentProvider);
  }

  public static CustomerJourneyReportService provideCustomerJourneyReportService(
      CustomerJourneyModule module, LoggedInComponent loggedInComponent) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing service
    // fails here instead of at its first use.
    return Preconditions.checkNotNullFromProvides(module.provideCustomerJourneyReportService(loggedInComponent));
  }
}
