/*
 * Builds AbandonedCartRepository objects around an ApiV3WebService taken from a provider. The
 * component calls create to get the factory, and get passes a freshly obtained web service to
 * newInstance.
 */
package com.meltetec.android.mcm.ui.home.master.explore.abandonedcart;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbandonedCartRepository_Factory implements Factory<AbandonedCartRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public AbandonedCartRepository_Factory(Provider<ApiV3WebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public AbandonedCartRepository get() {
    // Every call builds a new repository. DaggerAbandonedCartComponent limits this to one by
    // wrapping the factory in DoubleCheck.
    return newInstance(webServiceProvider.get());
  }

  public static AbandonedCartRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider) {
    return new AbandonedCartRepository_Factory(webServiceProvider);
  }

  public static AbandonedCartRepository newInstance(ApiV3WebService webService) {
    return new AbandonedCartRepository(webService);
  }
}
