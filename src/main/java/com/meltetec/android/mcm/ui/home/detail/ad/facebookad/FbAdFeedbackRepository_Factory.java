/*
 * Supplies FbAdFeedbackRepository objects from a web service provider. get() fetches the web
 * service and builds a new repository on every call, and newInstance does the same from a value
 * the caller already holds. Sharing one repository depends on wrapping this factory, as the
 * DoubleCheck in DaggerFbAdFeedbackComponent does.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FbAdFeedbackRepository_Factory implements Factory<FbAdFeedbackRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public FbAdFeedbackRepository_Factory(Provider<ApiV3WebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public FbAdFeedbackRepository get() {
    return newInstance(webServiceProvider.get());
  }

  public static FbAdFeedbackRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider) {
    return new FbAdFeedbackRepository_Factory(webServiceProvider);
  }

  public static FbAdFeedbackRepository newInstance(ApiV3WebService webService) {
    return new FbAdFeedbackRepository(webService);
  }
}
