/*
 * Builds a SubscriberTagsListRepository on demand, handing it the ApiV3WebService taken from the
 * stored Provider.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriberTagsListRepository_Factory implements Factory<SubscriberTagsListRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public SubscriberTagsListRepository_Factory(Provider<ApiV3WebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public SubscriberTagsListRepository get() {
    // Nothing is cached here: each get call constructs a new repository and pulls a fresh value
    // from the provider.
    return new SubscriberTagsListRepository(webServiceProvider.get());
  }

  public static SubscriberTagsListRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider) {
    return new SubscriberTagsListRepository_Factory(webServiceProvider);
  }
}
