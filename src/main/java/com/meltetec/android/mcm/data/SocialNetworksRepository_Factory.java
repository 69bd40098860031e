/*
 * Dagger factory that creates a SocialNetworksRepository from a single Kotlin web service
 * provider.
 */
package com.meltetec.android.mcm.data;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SocialNetworksRepository_Factory implements Factory<SocialNetworksRepository> {
  public final Provider<ApiV3KotlinWebService> webServiceProvider;

  public SocialNetworksRepository_Factory(Provider<ApiV3KotlinWebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  /**
   * Resolves the web service provider anew and returns a separate repository every time it runs.
   */
  @Override
  public SocialNetworksRepository get() {
    return newInstance(webServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor that stores the provider without resolving it.
   */
  public static SocialNetworksRepository_Factory create(
      Provider<ApiV3KotlinWebService> webServiceProvider) {
    return new SocialNetworksRepository_Factory(webServiceProvider);
  }

  public static SocialNetworksRepository newInstance(ApiV3KotlinWebService webService) {
    return new SocialNetworksRepository(webService);
  }
}
