/*
 * Creates LandingPageReportRepository instances from a provider of the API service. get() asks the
 * provider for a service and builds a new repository on every call. A shared repository therefore
 * depends on the caller wrapping this factory, as the report component does with DoubleCheck.
 * newInstance builds one directly from a service already in hand.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.report;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LandingPageReportRepository_Factory implements Factory<LandingPageReportRepository> {
  private final Provider<ApiV3WebService> webServiceProvider;

  public LandingPageReportRepository_Factory(Provider<ApiV3WebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public LandingPageReportRepository get() {
    return newInstance(webServiceProvider.get());
  }

  public static LandingPageReportRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider) {
    return new LandingPageReportRepository_Factory(webServiceProvider);
  }

  public static LandingPageReportRepository newInstance(ApiV3WebService webService) {
    return new LandingPageReportRepository(webService);
  }
}
