/*
 * Creates LandingPageCreationRepository instances from a web-service provider and a Gson provider.
 * create only stores the providers, and nothing is resolved until get. get asks both providers and
 * passes the results to newInstance. Each get returns a new repository; any sharing comes from
 * whoever wraps or consumes this factory.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation;

import com.google.gson.Gson;
import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LandingPageCreationRepository_Factory implements Factory<LandingPageCreationRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public final Provider<Gson> gsonProvider;

  public LandingPageCreationRepository_Factory(Provider<ApiV3WebService> webServiceProvider,
      Provider<Gson> gsonProvider) {
    this.webServiceProvider = webServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LandingPageCreationRepository get() {
    return newInstance(webServiceProvider.get(), gsonProvider.get());
  }

  public static LandingPageCreationRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider, Provider<Gson> gsonProvider) {
    return new LandingPageCreationRepository_Factory(webServiceProvider, gsonProvider);
  }

  /**
   * Lets callers that already hold a web service and Gson build a repository without any
   * providers.
   */
  public static LandingPageCreationRepository newInstance(ApiV3WebService webService, Gson gson) {
    return new LandingPageCreationRepository(webService, gson);
  }
}
