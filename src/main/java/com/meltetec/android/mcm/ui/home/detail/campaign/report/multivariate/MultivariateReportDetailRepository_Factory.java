/*
 * Dagger factory that creates MultivariateReportDetailRepository instances from a provider of
 * ApiV3WebService.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MultivariateReportDetailRepository_Factory
    implements Factory<MultivariateReportDetailRepository> {
  public final Provider<ApiV3WebService> apiV3WebServiceProvider;

  public MultivariateReportDetailRepository_Factory(
      Provider<ApiV3WebService> apiV3WebServiceProvider) {
    this.apiV3WebServiceProvider = apiV3WebServiceProvider;
  }

  @Override
  public MultivariateReportDetailRepository get() {
    // Builds a new repository on every call and pulls a service from the provider each time. The
    // component wraps this factory in DoubleCheck, so it runs only once per component.
    return newInstance(apiV3WebServiceProvider.get());
  }

  public static MultivariateReportDetailRepository_Factory create(
      Provider<ApiV3WebService> apiV3WebServiceProvider) {
    return new MultivariateReportDetailRepository_Factory(apiV3WebServiceProvider);
  }

  /**
   * Direct construction without a provider; get calls this method.
   */
  public static MultivariateReportDetailRepository newInstance(ApiV3WebService apiV3WebService) {
    return new MultivariateReportDetailRepository(apiV3WebService);
  }
}
