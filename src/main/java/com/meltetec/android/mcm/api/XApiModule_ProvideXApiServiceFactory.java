/*
 * A Dagger factory that reads an AutolyseHttpClient from its provider on each get(), has the
 * module build the X-API service on it and rejects a null result.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.autolyse.AutolyseHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import mailchimp.xapi.v1.XAPIService;

/**
 * The Twirp X-API service on the logged-in Autolyse client.
 */
public final class XApiModule_ProvideXApiServiceFactory implements Factory<XAPIService> {
  public final XApiModule module;

  /**
   * Each get() reads this provider, so the built service is bound to whichever client the provider
   * returns at that call.
   */
  public final Provider<AutolyseHttpClient> httpClientProvider;

  public XApiModule_ProvideXApiServiceFactory(XApiModule module, Provider<AutolyseHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public XAPIService get() {
    return provideXApiService(module, httpClientProvider.get());
  }

  public static XApiModule_ProvideXApiServiceFactory create(XApiModule module, Provider<AutolyseHttpClient> httpClientProvider) {
    return new XApiModule_ProvideXApiServiceFactory(module, httpClientProvider);
  }

  public static XAPIService provideXApiService(XApiModule instance, AutolyseHttpClient httpClient) {
    // Only the null check is added here; the service itself is built by the module.
    return Preconditions.checkNotNullFromProvides(instance.provideXApiService(httpClient));
  }
}
