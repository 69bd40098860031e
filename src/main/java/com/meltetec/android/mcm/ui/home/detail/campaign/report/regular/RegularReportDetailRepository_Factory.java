/*
 * Builds RegularReportDetailRepository objects for Dagger from two web service providers, which
 * are held until get is called and then resolved together into a new repository.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.regular;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RegularReportDetailRepository_Factory implements Factory<RegularReportDetailRepository> {
  public final Provider<ApiV3WebService> apiV3WebServiceProvider;

  public final Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

  public RegularReportDetailRepository_Factory(
      Provider<ApiV3WebService> apiV3WebServiceProvider,
      Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider) {
    this.apiV3WebServiceProvider = apiV3WebServiceProvider;
    this.apiV3KotlinWebServiceProvider = apiV3KotlinWebServiceProvider;
  }

  /**
   * Each call asks both providers again and constructs a fresh repository; any sharing of the
   * services comes from the providers, not from this factory.
   */
  @Override
  public RegularReportDetailRepository get() {
    return newInstance(apiV3WebServiceProvider.get(), apiV3KotlinWebServiceProvider.get());
  }

  public static RegularReportDetailRepository_Factory create(
      Provider<ApiV3WebService> apiV3WebServiceProvider,
      Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider) {
    return new RegularReportDetailRepository_Factory(apiV3WebServiceProvider, apiV3KotlinWebServiceProvider);
  }

  /**
   * Static path that bypasses the providers, for callers that already hold both services.
   */
  public static RegularReportDetailRepository newInstance(ApiV3WebService apiV3WebService,
      ApiV3KotlinWebService apiV3KotlinWebService) {
    return new RegularReportDetailRepository(apiV3WebService, apiV3KotlinWebService);
  }
}
