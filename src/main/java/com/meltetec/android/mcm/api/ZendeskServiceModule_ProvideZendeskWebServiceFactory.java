/*
 * A Dagger factory for the support desk web service. get() calls module.provideZendeskWebService
 * directly, with the client and Retrofit builder from its javax.inject providers, and null-checks
 * the result inline rather than through a static helper.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ZendeskServiceModule_ProvideZendeskWebServiceFactory implements Factory<ZendeskWebService> {
  private final ZendeskServiceModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ZendeskServiceModule_ProvideZendeskWebServiceFactory(ZendeskServiceModule module,
      Provider<OkHttpClient> clientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public ZendeskWebService get() {
    // The module sets the base URL to the mcm.api.host system property plus a slash, then adds the
    // Rx error-handling call adapter and the client; relative paths such as api/v2/requests.json
    // resolve against that base.
    return Preconditions.checkNotNullFromProvides(module.provideZendeskWebService(clientProvider.get(), retrofitBuilderProvider.get()));
  }

  public static ZendeskServiceModule_ProvideZendeskWebServiceFactory create(
      ZendeskServiceModule module, Provider<OkHttpClient> clientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ZendeskServiceModule_ProvideZendeskWebServiceFactory(module, clientProvider, retrofitBuilderProvider);
  }
}
