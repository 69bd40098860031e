/*
 * Builds the OkHttpClient for API v3 calls by passing a base OkHttpClient.Builder, a
 * HttpLoggingInterceptor, an ApiV3AuthInterceptor, an UnauthorizedInterceptor and the current API
 * environment to the module's providesApiV3OkHttpClient. How these are combined is decided by the
 * module method. This factory only gathers the five inputs in a fixed order and rejects a null
 * client. The builder type matches what BaseApiModule_ProvideBaseOkHttpClientBuilderFactory
 * supplies. The client type matches what the two web service factories consume.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiV3ServiceModule_ProvidesApiV3OkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiV3ServiceModule module;

  /**
   * OkHttpClient.Builder is mutable. Whether two clients start from a shared builder depends on
   * how that binding is scoped and on what BaseApiModule returns.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<ApiV3AuthInterceptor> authInterceptorProvider;

  private final Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider;

  /**
   * The environment is resolved at each get(), so a client built after the environment binding
   * changes receives the value current at that time.
   */
  private final Provider<MailchimpApiEnvironment> currentApiEnvironmentProvider;

  public ApiV3ServiceModule_ProvidesApiV3OkHttpClientFactory(ApiV3ServiceModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ApiV3AuthInterceptor> authInterceptorProvider,
      Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider,
      Provider<MailchimpApiEnvironment> currentApiEnvironmentProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.unauthorizedInterceptorProvider = unauthorizedInterceptorProvider;
    this.currentApiEnvironmentProvider = currentApiEnvironmentProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are called in declaration order: builder, logging, auth, unauthorized,
    // environment. A throw from any one stops the rest, and no client is built.
    return providesApiV3OkHttpClient(
        module,
        builderProvider.get(),
        loggingInterceptorProvider.get(),
        authInterceptorProvider.get(),
        unauthorizedInterceptorProvider.get(),
        currentApiEnvironmentProvider.get());
  }

  public static ApiV3ServiceModule_ProvidesApiV3OkHttpClientFactory create(ApiV3ServiceModule module,
      javax.inject.Provider<OkHttpClient.Builder> builderProvider,
      javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      javax.inject.Provider<ApiV3AuthInterceptor> authInterceptorProvider,
      javax.inject.Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider,
      javax.inject.Provider<MailchimpApiEnvironment> currentApiEnvironmentProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider, so the constructor
    // receives Dagger providers only.
    return new ApiV3ServiceModule_ProvidesApiV3OkHttpClientFactory(module, Providers.asDaggerProvider(builderProvider), Providers.asDaggerProvider(loggingInterceptorProvider), Providers.asDaggerProvider(authInterceptorProvider), Providers.asDaggerProvider(unauthorizedInterceptorProvider), Providers.asDaggerProvider(currentApiEnvironmentProvider));
  }

  public static ApiV3ServiceModule_ProvidesApiV3OkHttpClientFactory create(ApiV3ServiceModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ApiV3AuthInterceptor> authInterceptorProvider,
      Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider,
      Provider<MailchimpApiEnvironment> currentApiEnvironmentProvider) {
    return new ApiV3ServiceModule_ProvidesApiV3OkHttpClientFactory(module, builderProvider, loggingInterceptorProvider, authInterceptorProvider, unauthorizedInterceptorProvider, currentApiEnvironmentProvider);
  }

  public static OkHttpClient providesApiV3OkHttpClient(ApiV3ServiceModule instance, OkHttpClient.Builder builder, HttpLoggingInterceptor loggingInterceptor, ApiV3AuthInterceptor authInterceptor, UnauthorizedInterceptor unauthorizedInterceptor, MailchimpApiEnvironment currentApiEnvironment) {
    // checkNotNullFromProvides turns a null client from the module into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(instance.providesApiV3OkHttpClient(builder, loggingInterceptor, authInterceptor, unauthorizedInterceptor, currentApiEnvironment));
  }
}
