/*
 * Dagger factory that produces AccessWebService by taking an OkHttpClient, a Retrofit.Builder and
 * the access base URL string from providers and handing them to
 * AccessServiceModule.provideAccessWebService. The module instance is fixed at construction, while
 * the three inputs are fetched again on every get(). Whether get() returns a shared service
 * therefore depends on how those providers are scoped.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AccessServiceModule_ProvideAccessWebServiceFactory implements Factory<AccessWebService> {
  private final AccessServiceModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<String> accessBaseUrlProvider;

  public AccessServiceModule_ProvideAccessWebServiceFactory(AccessServiceModule module,
      Provider<OkHttpClient> clientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<String> accessBaseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.accessBaseUrlProvider = accessBaseUrlProvider;
  }

  @Override
  public AccessWebService get() {
    // Values are passed in the module method's parameter order: client, then Retrofit builder,
    // then base URL.
    return provideAccessWebService(module, clientProvider.get(), retrofitBuilderProvider.get(), accessBaseUrlProvider.get());
  }

  /**
   * Overload for javax.inject providers; each is adapted with Providers.asDaggerProvider so the
   * factory stores a single provider type.
   */
  public static AccessServiceModule_ProvideAccessWebServiceFactory create(
      AccessServiceModule module, javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitBuilderProvider,
      javax.inject.Provider<String> accessBaseUrlProvider) {
    return new AccessServiceModule_ProvideAccessWebServiceFactory(module, Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(retrofitBuilderProvider), Providers.asDaggerProvider(accessBaseUrlProvider));
  }

  public static AccessServiceModule_ProvideAccessWebServiceFactory create(
      AccessServiceModule module, Provider<OkHttpClient> clientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<String> accessBaseUrlProvider) {
    return new AccessServiceModule_ProvideAccessWebServiceFactory(module, clientProvider, retrofitBuilderProvider, accessBaseUrlProvider);
  }

  public static AccessWebService provideAccessWebService(AccessServiceModule instance,
      OkHttpClient client, Retrofit.Builder retrofitBuilder, String accessBaseUrl) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccessWebService(client, retrofitBuilder, accessBaseUrl));
  }
}
