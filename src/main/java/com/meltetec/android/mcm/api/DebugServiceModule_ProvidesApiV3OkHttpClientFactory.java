/*
 * Supplies the API OkHttpClient to the injection graph. get() resolves the builder, logging
 * interceptor and debug auth interceptor providers at call time and passes them, with the module,
 * to the static method. That method calls the module's providesApiV3OkHttpClient and throws a
 * NullPointerException if it returns null. create() wraps providers in a factory, and the static
 * method can also be called directly with values already in hand.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DebugServiceModule_ProvidesApiV3OkHttpClientFactory implements Factory<OkHttpClient> {
  private final DebugServiceModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<DebugAuthInterceptor> authInterceptorProvider;

  public DebugServiceModule_ProvidesApiV3OkHttpClientFactory(DebugServiceModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<DebugAuthInterceptor> authInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call resolves all three providers anew and builds a separate OkHttpClient. Nothing here
    // caches the client, so any sharing has to come from how this factory is scoped.
    return providesApiV3OkHttpClient(module, builderProvider.get(), loggingInterceptorProvider.get(), authInterceptorProvider.get());
  }

  public static DebugServiceModule_ProvidesApiV3OkHttpClientFactory create(
      DebugServiceModule module, Provider<OkHttpClient.Builder> builderProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<DebugAuthInterceptor> authInterceptorProvider) {
    return new DebugServiceModule_ProvidesApiV3OkHttpClientFactory(module, builderProvider, loggingInterceptorProvider, authInterceptorProvider);
  }

  public static OkHttpClient providesApiV3OkHttpClient(DebugServiceModule instance,
      OkHttpClient.Builder builder, HttpLoggingInterceptor loggingInterceptor,
      DebugAuthInterceptor debugAuthInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.providesApiV3OkHttpClient(builder, loggingInterceptor, debugAuthInterceptor));
  }
}
