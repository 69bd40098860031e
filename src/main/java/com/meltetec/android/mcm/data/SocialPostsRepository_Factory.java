/*
 * Dagger factory that supplies SocialPostsRepository instances built around a Kotlin web service
 * taken from a provider.
 */
package com.meltetec.android.mcm.data;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SocialPostsRepository_Factory implements Factory<SocialPostsRepository> {
  public final Provider<ApiV3KotlinWebService> webServiceProvider;

  public SocialPostsRepository_Factory(Provider<ApiV3KotlinWebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  /**
   * Each call gets the service from the provider and wraps it in a fresh repository through
   * newInstance.
   */
  @Override
  public SocialPostsRepository get() {
    return newInstance(webServiceProvider.get());
  }

  public static SocialPostsRepository_Factory create(
      Provider<ApiV3KotlinWebService> webServiceProvider) {
    return new SocialPostsRepository_Factory(webServiceProvider);
  }

  /**
   * Direct constructor call for code that already holds the web service.
   */
  public static SocialPostsRepository newInstance(ApiV3KotlinWebService webService) {
    return new SocialPostsRepository(webService);
  }
}
