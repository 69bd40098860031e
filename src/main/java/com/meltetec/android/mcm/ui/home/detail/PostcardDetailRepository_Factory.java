/*
 * Creates a PostcardDetailRepository from an ApiV3WebService provider. get pulls the service and
 * calls newInstance, while create and newInstance let callers build the factory or the repository
 * directly.
 */
package com.meltetec.android.mcm.ui.home.detail;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PostcardDetailRepository_Factory implements Factory<PostcardDetailRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public PostcardDetailRepository_Factory(Provider<ApiV3WebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public PostcardDetailRepository get() {
    // Returns a new repository on every call; any sharing comes from wrapping this factory, as the
    // component does with DoubleCheck.
    return newInstance(webServiceProvider.get());
  }

  public static PostcardDetailRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider) {
    return new PostcardDetailRepository_Factory(webServiceProvider);
  }

  public static PostcardDetailRepository newInstance(ApiV3WebService webService) {
    return new PostcardDetailRepository(webService);
  }
}
