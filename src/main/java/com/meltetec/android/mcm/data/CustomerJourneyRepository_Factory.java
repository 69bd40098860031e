/*
 * Dagger factory for CustomerJourneyRepository that combines a Kotlin web service, a customer
 * journey report service, Gson and an MCPreference<GlobalAppPrefs>. The constructor only keeps the
 * four providers. Each get() resolves all of them in declaration order and passes them to
 * newInstance, which calls the repository constructor, so every call yields a separate repository.
 */
package com.meltetec.android.mcm.data;

import com.google.gson.Gson;
import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mailchimp.reporting.customer_journey.v1.CustomerJourneyReportService;

public final class CustomerJourneyRepository_Factory implements Factory<CustomerJourneyRepository> {
  public final Provider<ApiV3KotlinWebService> webServiceProvider;

  public final Provider<CustomerJourneyReportService> customerJourneyReportServiceProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * Keyed by its full generic type, so this provider matches the MCPreference<GlobalAppPrefs>
   * binding and not any other MCPreference.
   */
  public final Provider<MCPreference<GlobalAppPrefs>> appPrefsProvider;

  public CustomerJourneyRepository_Factory(Provider<ApiV3KotlinWebService> webServiceProvider,
      Provider<CustomerJourneyReportService> customerJourneyReportServiceProvider,
      Provider<Gson> gsonProvider, Provider<MCPreference<GlobalAppPrefs>> appPrefsProvider) {
    this.webServiceProvider = webServiceProvider;
    this.customerJourneyReportServiceProvider = customerJourneyReportServiceProvider;
    this.gsonProvider = gsonProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public CustomerJourneyRepository get() {
    return newInstance(webServiceProvider.get(), customerJourneyReportServiceProvider.get(), gsonProvider.get(), appPrefsProvider.get());
  }

  /**
   * Static counterpart of the constructor; callers pass the providers in the same order the fields
   * are declared.
   */
  public static CustomerJourneyRepository_Factory create(
      Provider<ApiV3KotlinWebService> webServiceProvider,
      Provider<CustomerJourneyReportService> customerJourneyReportServiceProvider,
      Provider<Gson> gsonProvider, Provider<MCPreference<GlobalAppPrefs>> appPrefsProvider) {
    return new CustomerJourneyRepository_Factory(webServiceProvider, customerJourneyReportServiceProvider, gsonProvider, appPrefsProvider);
  }

  /**
   * Usable without providers when all four dependencies are already at hand.
   */
  public static CustomerJourneyRepository newInstance(ApiV3KotlinWebService webService,
      CustomerJourneyReportService customerJourneyReportService, Gson gson,
      MCPreference<GlobalAppPrefs> appPrefs) {
    return new CustomerJourneyRepository(webService, customerJourneyReportService, gson, appPrefs);
  }
}
