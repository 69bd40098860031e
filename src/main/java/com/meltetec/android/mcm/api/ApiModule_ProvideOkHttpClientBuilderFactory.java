/*
 * Dagger factory for OkHttpClient.Builder that takes a builder from its provider and passes it
 * through ApiModule.provideOkHttpClientBuilder, which returns it unchanged. get() fetches from the
 * provider on each call, so whether callers share one builder depends on that provider.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final ApiModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public ApiModule_ProvideOkHttpClientBuilderFactory(ApiModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpClientBuilder(module, builderProvider.get());
  }

  /**
   * javax.inject overload; the provider is adapted with Providers.asDaggerProvider.
   */
  public static ApiModule_ProvideOkHttpClientBuilderFactory create(ApiModule module,
      javax.inject.Provider<OkHttpClient.Builder> builderProvider) {
    return new ApiModule_ProvideOkHttpClientBuilderFactory(module, Providers.asDaggerProvider(builderProvider));
  }

  public static ApiModule_ProvideOkHttpClientBuilderFactory create(ApiModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new ApiModule_ProvideOkHttpClientBuilderFactory(module, builderProvider);
  }

  /**
   * Throws a NullPointerException if the module hands back null.
   */
  public static OkHttpClient.Builder provideOkHttpClientBuilder(ApiModule instance, OkHttpClient.Builder builderProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder(builderProvider));
  }
}
