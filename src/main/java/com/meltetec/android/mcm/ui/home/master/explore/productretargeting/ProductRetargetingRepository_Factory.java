/*
 * Builds ProductRetargetingRepository objects around an ApiV3WebService taken from a provider. The
 * component calls create to get the factory, and get passes a freshly obtained web service to
 * newInstance, which calls the repository constructor.
 */
package com.meltetec.android.mcm.ui.home.master.explore.productretargeting;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductRetargetingRepository_Factory implements Factory<ProductRetargetingRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public ProductRetargetingRepository_Factory(Provider<ApiV3WebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ProductRetargetingRepository get() {
    // Every call builds a new repository. DaggerProductRetargetingComponent wraps this factory in
    // DoubleCheck so that only the first call happens.
    return newInstance(webServiceProvider.get());
  }

  public static ProductRetargetingRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider) {
    return new ProductRetargetingRepository_Factory(webServiceProvider);
  }

  public static ProductRetargetingRepository newInstance(ApiV3WebService webService) {
    return new ProductRetargetingRepository(webService);
  }
}
