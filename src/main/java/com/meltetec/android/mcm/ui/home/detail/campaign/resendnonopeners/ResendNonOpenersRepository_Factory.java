/*
 * Builds ResendNonOpenersRepository from a lazily supplied ApiV3WebService. get creates a fresh
 * repository on every call, and the component wraps this factory so that it gets one repository
 * per component.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResendNonOpenersRepository_Factory implements Factory<ResendNonOpenersRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public ResendNonOpenersRepository_Factory(Provider<ApiV3WebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  /**
   * The web service is fetched from the provider at call time, not when the factory is created.
   */
  @Override
  public ResendNonOpenersRepository get() {
    return newInstance(webServiceProvider.get());
  }

  public static ResendNonOpenersRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider) {
    return new ResendNonOpenersRepository_Factory(webServiceProvider);
  }

  /**
   * Builds the repository directly from a ready service, skipping the provider.
   */
  public static ResendNonOpenersRepository newInstance(ApiV3WebService webService) {
    return new ResendNonOpenersRepository(webService);
  }
}
