/*
 * Builds the ApiV3KotlinWebService binding from five dependencies: an OkHttpClient, a
 * Retrofit.Builder, the current MCMAccount, the API base URL string and a Gson instance. get()
 * resolves each provider and passes the values, with the module, to the static
 * provideApiV3KotlinWebService. That method forwards them to the module and rejects a null result.
 * The two create overloads differ only in taking javax.inject or Dagger providers. The javax ones
 * are wrapped, so the stored fields are Dagger providers either way.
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

public final class ApiV3ServiceModule_ProvideApiV3KotlinWebServiceFactory implements Factory<ApiV3KotlinWebService> {
  private final ApiV3ServiceModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<MCMAccount> currentAccountProvider;

  /**
   * The URL is held behind a Provider, so it is read at each get() instead of being fixed when the
   * factory is built.
   */
  private final Provider<String> apiBaseUrlProvider;

  private final Provider<Gson> gsonProvider;

  public ApiV3ServiceModule_ProvideApiV3KotlinWebServiceFactory(
      ApiV3ServiceModule module, Provider<OkHttpClient> clientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<MCMAccount> currentAccountProvider, Provider<String> apiBaseUrlProvider,
      Provider<Gson> gsonProvider) {
      this.module = module;
      this.clientProvider = clientProvider;
      this.retrofitBuilderProvider = retrofitBuilderProvider;
      this.currentAccountProvider = currentAccountProvider;
      this.apiBaseUrlProvider = apiBaseUrlProvider;
      this.gsonProvider = gsonProvider;
  }

  @Override
  public ApiV3KotlinWebService get() {
    // Arguments are resolved left to right in parameter order. If one provider throws, the later
    // providers are not called and no service is built.
    return provideApiV3KotlinWebService(
        module,
        clientProvider.get(),
        retrofitBuilderProvider.get(),
        currentAccountProvider.get(),
        apiBaseUrlProvider.get(),
        gsonProvider.get());
  }

  /**
   * Each javax.inject provider is adapted with Providers.asDaggerProvider, so both overloads reach
   * the same constructor with Dagger Provider fields.
   */
  public static ApiV3ServiceModule_ProvideApiV3KotlinWebServiceFactory create(
      ApiV3ServiceModule module, javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitBuilderProvider,
      javax.inject.Provider<MCMAccount> currentAccountProvider,
      javax.inject.Provider<String> apiBaseUrlProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new ApiV3ServiceModule_ProvideApiV3KotlinWebServiceFactory(
        module,
        Providers.asDaggerProvider(clientProvider),
        Providers.asDaggerProvider(retrofitBuilderProvider),
        Providers.asDaggerProvider(currentAccountProvider),
        Providers.asDaggerProvider(apiBaseUrlProvider),
        Providers.asDaggerProvider(gsonProvider));
  }

  public static ApiV3ServiceModule_ProvideApiV3KotlinWebServiceFactory create(
      ApiV3ServiceModule module, Provider<OkHttpClient> clientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<MCMAccount> currentAccountProvider, Provider<String> apiBaseUrlProvider,
      Provider<Gson> gsonProvider) {
    return new ApiV3ServiceModule_ProvideApiV3KotlinWebServiceFactory(
        module,
        clientProvider,
        retrofitBuilderProvider,
        currentAccountProvider,
        apiBaseUrlProvider,
        gsonProvider);
  }

  /**
   * This method is static, so a caller that already holds the resolved values can build the
   * service without a factory instance. A null module instance makes the call throw a
   * NullPointerException before the null check runs.
   */
  public static ApiV3KotlinWebService provideApiV3KotlinWebService(
      ApiV3ServiceModule instance, OkHttpClient client, Retrofit.Builder retrofitBuilder,
      MCMAccount currentAccount, String apiBaseUrl, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiV3KotlinWebService(
        client, retrofitBuilder, currentAccount, apiBaseUrl, gson));
  }
}
