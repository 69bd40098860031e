/*
 * Dagger factory that produces the access OkHttpClient. It fetches a client builder, a logging
 * interceptor and an AccessAuthInterceptor from providers and passes them to
 * AccessServiceModule.providesAccessOkHttpClient. Every get() asks each provider again and builds
 * a new client from whatever they return, while the module instance stays the same. The result is
 * checked for null before it is handed out.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AccessServiceModule_ProvidesAccessOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AccessServiceModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<AccessAuthInterceptor> authInterceptorProvider;

  public AccessServiceModule_ProvidesAccessOkHttpClientFactory(AccessServiceModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AccessAuthInterceptor> authInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Provider order matches the module method's parameters: builder, then logging interceptor,
    // then auth interceptor.
    return providesAccessOkHttpClient(module, builderProvider.get(), loggingInterceptorProvider.get(), authInterceptorProvider.get());
  }

  /**
   * Overload for javax.inject providers; each is adapted with Providers.asDaggerProvider so both
   * create paths yield the same kind of factory.
   */
  public static AccessServiceModule_ProvidesAccessOkHttpClientFactory create(
      AccessServiceModule module, javax.inject.Provider<OkHttpClient.Builder> builderProvider,
      javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      javax.inject.Provider<AccessAuthInterceptor> authInterceptorProvider) {
    return new AccessServiceModule_ProvidesAccessOkHttpClientFactory(module, Providers.asDaggerProvider(builderProvider), Providers.asDaggerProvider(loggingInterceptorProvider), Providers.asDaggerProvider(authInterceptorProvider));
  }

  public static AccessServiceModule_ProvidesAccessOkHttpClientFactory create(
      AccessServiceModule module, Provider<OkHttpClient.Builder> builderProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AccessAuthInterceptor> authInterceptorProvider) {
    return new AccessServiceModule_ProvidesAccessOkHttpClientFactory(module, builderProvider, loggingInterceptorProvider, authInterceptorProvider);
  }

  /**
   * Static entry point that needs no factory instance; Preconditions.checkNotNullFromProvides
   * throws a NullPointerException if the module returns null.
   */
  public static OkHttpClient providesAccessOkHttpClient(AccessServiceModule instance,
      OkHttpClient.Builder defaultBuilder, HttpLoggingInterceptor loggingInterceptor,
      AccessAuthInterceptor authInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.providesAccessOkHttpClient(defaultBuilder, loggingInterceptor, authInterceptor));
  }
}
