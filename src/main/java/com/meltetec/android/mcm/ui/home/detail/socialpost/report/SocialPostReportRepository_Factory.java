/*
 * Creates SocialPostReportRepository from the two API service providers. get() fetches both
 * services on every call and so builds a new repository each time. The component wraps this
 * factory in DoubleCheck to keep a single repository.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class SocialPostReportRepository_Factory implements Factory<SocialPostReportRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public final Provider<ApiV3KotlinWebService> newWebServiceProvider;

  public SocialPostReportRepository_Factory(Provider<ApiV3WebService> webServiceProvider,
      Provider<ApiV3KotlinWebService> newWebServiceProvider) {
    this.webServiceProvider = webServiceProvider;
    this.newWebServiceProvider = newWebServiceProvider;
  }

  @Override
  public SocialPostReportRepository get() {
    // The first argument comes from webServiceProvider and the second from newWebServiceProvider,
    // matching the constructor's parameter order.
    return newInstance(webServiceProvider.get(), newWebServiceProvider.get());
  }

  public static SocialPostReportRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider,
      Provider<ApiV3KotlinWebService> newWebServiceProvider) {
    return new SocialPostReportRepository_Factory(webServiceProvider, newWebServiceProvider);
  }

  // Builds a repository directly from ready service instances, without going through any provider.
  public static SocialPostReportRepository newInstance(ApiV3WebService webService,
      ApiV3KotlinWebService newWebService) {
    return new SocialPostReportRepository(webService, newWebService);
  }
}
