/*
 * Builds DebugAccountDetailsRepository instances for Dagger from four providers, one per
 * constructor argument. get() pulls a value from every provider on each call and passes them to
 * newInstance, so whether those values are shared between instances depends on how the providers
 * are bound. create is the static entry point that wires the providers in, while newInstance
 * constructs directly from ready values.
 */
package com.meltetec.android.mcm.ui.auth.login;

import com.meltetec.android.mcm.api.DebugAuthInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DebugAccountDetailsRepository_Factory implements Factory<DebugAccountDetailsRepository> {
  public final Provider<DebugAuthInterceptor> authInterceptorProvider;

  public final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<String> baseUrlProvider;

  public DebugAccountDetailsRepository_Factory(
      Provider<DebugAuthInterceptor> authInterceptorProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public DebugAccountDetailsRepository get() {
    // Each call asks all four providers in constructor order (interceptor, builder, client, base
    // URL), and each provider is invoked even though the repository keeps none of the values.
    return newInstance(
        authInterceptorProvider.get(),
        retrofitBuilderProvider.get(),
        clientProvider.get(),
        baseUrlProvider.get());
  }

  public static DebugAccountDetailsRepository_Factory create(
      Provider<DebugAuthInterceptor> authInterceptorProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    return new DebugAccountDetailsRepository_Factory(
        authInterceptorProvider, retrofitBuilderProvider, clientProvider, baseUrlProvider);
  }

  /**
   * Used by get() and callable wherever all four values are already at hand; it adds no checks, so
   * null arguments go straight to the constructor.
   */
  public static DebugAccountDetailsRepository newInstance(
      DebugAuthInterceptor authInterceptor,
      Retrofit.Builder retrofitBuilder,
      OkHttpClient client,
      String baseUrl) {
    return new DebugAccountDetailsRepository(authInterceptor, retrofitBuilder, client, baseUrl);
  }
}
