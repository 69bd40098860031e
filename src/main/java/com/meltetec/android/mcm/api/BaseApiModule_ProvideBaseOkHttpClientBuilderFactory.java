/*
 * Supplies the base OkHttpClient.Builder by passing a VersionInterceptor to
 * BaseApiModule.provideBaseOkHttpClientBuilder and rejecting a null result. The API v3
 * OkHttpClient factory in this package takes a builder of this type as its starting point.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

public final class BaseApiModule_ProvideBaseOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final BaseApiModule module;

  private final Provider<VersionInterceptor> versionInterceptorProvider;

  public BaseApiModule_ProvideBaseOkHttpClientBuilderFactory(BaseApiModule module,
      Provider<VersionInterceptor> versionInterceptorProvider) {
    this.module = module;
    this.versionInterceptorProvider = versionInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The interceptor is resolved and the module method is called on every get(). This factory
    // keeps no builder between calls.
    return provideBaseOkHttpClientBuilder(module, versionInterceptorProvider.get());
  }

  public static BaseApiModule_ProvideBaseOkHttpClientBuilderFactory create(BaseApiModule module,
      javax.inject.Provider<VersionInterceptor> versionInterceptorProvider) {
    // The javax.inject provider is wrapped with Providers.asDaggerProvider so that both create
    // overloads store a Dagger Provider.
    return new BaseApiModule_ProvideBaseOkHttpClientBuilderFactory(module, Providers.asDaggerProvider(versionInterceptorProvider));
  }

  public static BaseApiModule_ProvideBaseOkHttpClientBuilderFactory create(BaseApiModule module,
      Provider<VersionInterceptor> versionInterceptorProvider) {
    return new BaseApiModule_ProvideBaseOkHttpClientBuilderFactory(module, versionInterceptorProvider);
  }

  public static OkHttpClient.Builder provideBaseOkHttpClientBuilder(BaseApiModule instance, VersionInterceptor versionInterceptor) {
    // A null builder from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseOkHttpClientBuilder(versionInterceptor));
  }
}
