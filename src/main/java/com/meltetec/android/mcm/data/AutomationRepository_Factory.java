/*
 * Dagger factory that builds an AutomationRepository from two web service providers, resolving
 * both on each get() and constructing the repository through newInstance.
 */
package com.meltetec.android.mcm.data;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AutomationRepository_Factory implements Factory<AutomationRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public final Provider<ApiV3KotlinWebService> kotlinWebServiceProvider;

  public AutomationRepository_Factory(Provider<ApiV3WebService> webServiceProvider,
      Provider<ApiV3KotlinWebService> kotlinWebServiceProvider) {
    this.webServiceProvider = webServiceProvider;
    this.kotlinWebServiceProvider = kotlinWebServiceProvider;
  }

  /**
   * Asks each provider once per call, the plain service first and the Kotlin one second, and
   * returns a fresh repository each time.
   */
  @Override
  public AutomationRepository get() {
    return newInstance(webServiceProvider.get(), kotlinWebServiceProvider.get());
  }

  public static AutomationRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider,
      Provider<ApiV3KotlinWebService> kotlinWebServiceProvider) {
    return new AutomationRepository_Factory(webServiceProvider, kotlinWebServiceProvider);
  }

  /**
   * Lets code that already holds both services build the repository without going through
   * providers.
   */
  public static AutomationRepository newInstance(ApiV3WebService webService,
      ApiV3KotlinWebService kotlinWebService) {
    return new AutomationRepository(webService, kotlinWebService);
  }
}
