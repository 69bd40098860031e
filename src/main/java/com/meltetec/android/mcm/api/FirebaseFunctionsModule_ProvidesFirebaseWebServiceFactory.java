/*
 * A Dagger factory for the cloud functions web service. get() reads an OkHttp builder, a logging
 * interceptor and a Retrofit builder from its providers. It passes them, with the module, to the
 * static providesFirebaseWebService, which calls the module's own method and rejects a null
 * result. create builds the factory from the same four parts, and the static method can also be
 * called directly with ready values.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * The cloud functions web service, built on the injected client and Retrofit builders.
 */
public final class FirebaseFunctionsModule_ProvidesFirebaseWebServiceFactory implements Factory<FirebaseFunctionsWebService> {
  public final FirebaseFunctionsModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public FirebaseFunctionsModule_ProvidesFirebaseWebServiceFactory(FirebaseFunctionsModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public FirebaseFunctionsWebService get() {
    return providesFirebaseWebService(module, builderProvider.get(), loggingInterceptorProvider.get(), retrofitBuilderProvider.get());
  }

  public static FirebaseFunctionsModule_ProvidesFirebaseWebServiceFactory create(FirebaseFunctionsModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new FirebaseFunctionsModule_ProvidesFirebaseWebServiceFactory(module, builderProvider, loggingInterceptorProvider, retrofitBuilderProvider);
  }

  public static FirebaseFunctionsWebService providesFirebaseWebService(FirebaseFunctionsModule instance, OkHttpClient.Builder builder, HttpLoggingInterceptor loggingInterceptor, Retrofit.Builder retrofitBuilder) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null service never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseWebService(builder, loggingInterceptor, retrofitBuilder));
  }
}
