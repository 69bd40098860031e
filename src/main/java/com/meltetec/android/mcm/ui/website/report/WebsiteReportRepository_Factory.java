/*
 * Factory for WebsiteReportRepository. get pulls a web service from the stored provider and
 * constructs a new repository on every call. create wraps a provider in this factory, and
 * newInstance builds a repository directly from a service already in hand.
 */
package com.meltetec.android.mcm.ui.website.report;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebsiteReportRepository_Factory implements Factory<WebsiteReportRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public WebsiteReportRepository_Factory(Provider<ApiV3WebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public WebsiteReportRepository get() {
    return newInstance(webServiceProvider.get());
  }

  public static WebsiteReportRepository_Factory create(Provider<ApiV3WebService> webServiceProvider) {
    return new WebsiteReportRepository_Factory(webServiceProvider);
  }

  public static WebsiteReportRepository newInstance(ApiV3WebService webService) {
    return new WebsiteReportRepository(webService);
  }
}
