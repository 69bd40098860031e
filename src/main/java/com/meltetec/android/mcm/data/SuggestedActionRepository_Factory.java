/*
 * Dagger factory that builds SuggestedActionRepository instances from an ApiV3WebService provider.
 */
package com.meltetec.android.mcm.data;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SuggestedActionRepository_Factory implements Factory<SuggestedActionRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  /**
   * Stores the provider only; no web service is requested until get() runs.
   */
  public SuggestedActionRepository_Factory(Provider<ApiV3WebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  /**
   * Fetches the web service from the provider at each call and constructs a new repository around
   * it.
   */
  @Override
  public SuggestedActionRepository get() {
    return newInstance(webServiceProvider.get());
  }

  public static SuggestedActionRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider) {
    return new SuggestedActionRepository_Factory(webServiceProvider);
  }

  public static SuggestedActionRepository newInstance(ApiV3WebService webService) {
    return new SuggestedActionRepository(webService);
  }
}
