/*
 * Supplies SuggestedContentRepository instances to Dagger: get() pulls an ApiV3WebService from the
 * held provider on each call and hands it to newInstance, which calls the constructor.
 */
package com.meltetec.android.mcm.data;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SuggestedContentRepository_Factory implements Factory<SuggestedContentRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public SuggestedContentRepository_Factory(Provider<ApiV3WebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public SuggestedContentRepository get() {
    // The provider is asked for a web service on every call, so whether repositories share one
    // service depends on that provider's scoping, not on this factory.
    return newInstance(webServiceProvider.get());
  }

  public static SuggestedContentRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider) {
    return new SuggestedContentRepository_Factory(webServiceProvider);
  }

  public static SuggestedContentRepository newInstance(ApiV3WebService webService) {
    return new SuggestedContentRepository(webService);
  }
}
