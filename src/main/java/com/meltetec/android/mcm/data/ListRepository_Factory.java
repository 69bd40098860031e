/*
 * Dagger factory that builds a ListRepository from a plain and a Kotlin API v3 web service, both
 * resolved through providers at each get().
 */
package com.meltetec.android.mcm.data;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ListRepository_Factory implements Factory<ListRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public final Provider<ApiV3KotlinWebService> kotlinWebServiceProvider;

  public ListRepository_Factory(Provider<ApiV3WebService> webServiceProvider,
      Provider<ApiV3KotlinWebService> kotlinWebServiceProvider) {
    this.webServiceProvider = webServiceProvider;
    this.kotlinWebServiceProvider = kotlinWebServiceProvider;
  }

  /**
   * The plain service is resolved before the Kotlin one, matching the parameter order of
   * newInstance; each call returns a new repository.
   */
  @Override
  public ListRepository get() {
    return newInstance(webServiceProvider.get(), kotlinWebServiceProvider.get());
  }

  public static ListRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider,
      Provider<ApiV3KotlinWebService> kotlinWebServiceProvider) {
    return new ListRepository_Factory(webServiceProvider, kotlinWebServiceProvider);
  }

  /**
   * Lets code that already holds both services construct the repository without providers.
   */
  public static ListRepository newInstance(ApiV3WebService webService,
      ApiV3KotlinWebService kotlinWebService) {
    return new ListRepository(webService, kotlinWebService);
  }
}
