/*
 * Creates CreateListRepository instances from a provider of the Kotlin API service. Each get()
 * takes a service from the provider and builds a new repository, so nothing is cached here.
 * newInstance builds one directly from a service already in hand.
 */
package com.meltetec.android.mcm.ui.home.detail.list.createlist;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateListRepository_Factory implements Factory<CreateListRepository> {
  private final Provider<ApiV3KotlinWebService> webServiceProvider;

  public CreateListRepository_Factory(Provider<ApiV3KotlinWebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public CreateListRepository get() {
    return newInstance(webServiceProvider.get());
  }

  public static CreateListRepository_Factory create(
      Provider<ApiV3KotlinWebService> webServiceProvider) {
    return new CreateListRepository_Factory(webServiceProvider);
  }

  public static CreateListRepository newInstance(ApiV3KotlinWebService webService) {
    return new CreateListRepository(webService);
  }
}
