/*
 * Produces the ApiV3WebService binding from an OkHttpClient, a Retrofit.Builder, the current
 * MCMAccount, the API base URL and a Gson instance. It uses the same inputs as the Kotlin web
 * service factory in this package. get() pulls each value from its provider and hands them to the
 * module's provideApiV3WebService through a static helper that refuses a null result. The two
 * create methods accept either javax.inject or Dagger providers and normalise both to Dagger
 * providers.
 */
package com.meltetec.android.mcm.api;

import com.google.gson.Gson;
import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiV3ServiceModule_ProvideApiV3WebServiceFactory implements Factory<ApiV3WebService> {
  private final ApiV3ServiceModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  /**
   * The account is resolved at each get(), so a service built later receives whichever MCMAccount
   * the provider returns at that moment.
   */
  private final Provider<MCMAccount> currentAccountProvider;

  private final Provider<String> apiBaseUrlProvider;

  private final Provider<Gson> gsonProvider;

  public ApiV3ServiceModule_ProvideApiV3WebServiceFactory(
      ApiV3ServiceModule module, Provider<OkHttpClient> clientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<MCMAccount> currentAccountProvider,
      Provider<String> apiBaseUrlProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.apiBaseUrlProvider = apiBaseUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ApiV3WebService get() {
    // All five providers are called on every get(). Nothing is cached in this factory, so reuse of
    // the service depends on the scoping of the surrounding component.
    return provideApiV3WebService(
        module,
        clientProvider.get(),
        retrofitBuilderProvider.get(),
        currentAccountProvider.get(),
        apiBaseUrlProvider.get(),
        gsonProvider.get());
  }

  public static ApiV3ServiceModule_ProvideApiV3WebServiceFactory create(
      ApiV3ServiceModule module, javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitBuilderProvider,
      javax.inject.Provider<MCMAccount> currentAccountProvider,
      javax.inject.Provider<String> apiBaseUrlProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    // The wrapping with Providers.asDaggerProvider lets callers that only hold javax.inject
    // providers use the same constructor.
    return new ApiV3ServiceModule_ProvideApiV3WebServiceFactory(
        module,
        Providers.asDaggerProvider(clientProvider),
        Providers.asDaggerProvider(retrofitBuilderProvider),
        Providers.asDaggerProvider(currentAccountProvider),
        Providers.asDaggerProvider(apiBaseUrlProvider),
        Providers.asDaggerProvider(gsonProvider));
  }

  public static ApiV3ServiceModule_ProvideApiV3WebServiceFactory create(
      ApiV3ServiceModule module, Provider<OkHttpClient> clientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<MCMAccount> currentAccountProvider,
      Provider<String> apiBaseUrlProvider, Provider<Gson> gsonProvider) {
    return new ApiV3ServiceModule_ProvideApiV3WebServiceFactory(
        module,
        clientProvider,
        retrofitBuilderProvider,
        currentAccountProvider,
        apiBaseUrlProvider,
        gsonProvider);
  }

  public static ApiV3WebService provideApiV3WebService(
      ApiV3ServiceModule instance, OkHttpClient client, Retrofit.Builder retrofitBuilder,
      MCMAccount currentAccount, String apiBaseUrl, Gson gson) {
    // A null return from the module method becomes a NullPointerException here, not a null
    // injected into dependants.
    return Preconditions.checkNotNullFromProvides(instance.provideApiV3WebService(
        client, retrofitBuilder, currentAccount, apiBaseUrl, gson));
  }
}
