/*
 * Dagger factory for OkHttpClient.Builder that pulls a builder from the injected provider and
 * hands it to ApiModule, which returns it unchanged.
 */
package com.meltetec.android.mcm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  public final ApiModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public ApiModule_ProvideOkHttpClientBuilderFactory(ApiModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The provider is queried on every get, so whether the same builder comes back depends on how
    // that provider is bound.
    return provideOkHttpClientBuilder(module, builderProvider.get());
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(ApiModule instance,
      OkHttpClient.Builder builder) {
    // Throws rather than passing on a null builder.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder(builder));
  }
}
