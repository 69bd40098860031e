/*
 * Dagger factory that builds a new AutomationDetailRepository from the ApiV3WebService provider on
 * each get.
 */
package com.meltetec.android.mcm.ui.home.detail.automation;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AutomationDetailRepository_Factory
    implements Factory<AutomationDetailRepository> {
  public final Provider<ApiV3WebService> apiV3WebServiceProvider;

  public AutomationDetailRepository_Factory(Provider<ApiV3WebService> apiV3WebServiceProvider) {
    this.apiV3WebServiceProvider = apiV3WebServiceProvider;
  }

  @Override
  public AutomationDetailRepository get() {
    // Each get takes the service from the provider and hands it to newInstance, which calls the
    // injecting constructor. create only wraps the provider.
    return newInstance(apiV3WebServiceProvider.get());
  }

  public static AutomationDetailRepository_Factory create(
      Provider<ApiV3WebService> apiV3WebServiceProvider) {
    return new AutomationDetailRepository_Factory(apiV3WebServiceProvider);
  }

  public static AutomationDetailRepository newInstance(ApiV3WebService apiV3WebService) {
    return new AutomationDetailRepository(apiV3WebService);
  }
}
