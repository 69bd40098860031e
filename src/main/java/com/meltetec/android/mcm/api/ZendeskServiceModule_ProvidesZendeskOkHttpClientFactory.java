/*
 * A Dagger factory for the support desk's OkHttp client. get() reads a client builder and a
 * logging interceptor from its javax.inject providers. The module adds the interceptor to the
 * builder and builds the client, and a null result is rejected inline.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ZendeskServiceModule_ProvidesZendeskOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ZendeskServiceModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public ZendeskServiceModule_ProvidesZendeskOkHttpClientFactory(ZendeskServiceModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // addInterceptor changes the builder the provider returned, so that builder instance keeps the
    // logging interceptor afterwards.
    return Preconditions.checkNotNullFromProvides(module.providesZendeskOkHttpClient(builderProvider.get(), loggingInterceptorProvider.get()));
  }

  public static ZendeskServiceModule_ProvidesZendeskOkHttpClientFactory create(
      ZendeskServiceModule module, Provider<OkHttpClient.Builder> builderProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new ZendeskServiceModule_ProvidesZendeskOkHttpClientFactory(module, builderProvider, loggingInterceptorProvider);
  }
}
