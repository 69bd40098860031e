/*
 * Produces a GooglePlacesWebService by pulling OkHttp and Retrofit builders from its two providers
 * on each get and passing them to the module method. It does no caching itself;
 * DaggerAddressComponent wraps it in DoubleCheck so the service is built once. The static helper
 * runs the module method and rejects a null result.
 */
package com.meltetec.android.mcm.ui.signup.address;

import com.meltetec.android.mcm.api.GooglePlacesWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class GooglePlacesServiceModule_ProvidesGooglePlacesWebServiceFactory
    implements Factory<GooglePlacesWebService> {
  public final GooglePlacesServiceModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public GooglePlacesServiceModule_ProvidesGooglePlacesWebServiceFactory(GooglePlacesServiceModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public GooglePlacesWebService get() {
    // Both providers are queried on every call, so an unwrapped factory would build a new client
    // and a new service each time.
    return providesGooglePlacesWebService(module, builderProvider.get(), retrofitBuilderProvider.get());
  }

  public static GooglePlacesServiceModule_ProvidesGooglePlacesWebServiceFactory create(GooglePlacesServiceModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new GooglePlacesServiceModule_ProvidesGooglePlacesWebServiceFactory(module, builderProvider, retrofitBuilderProvider);
  }

  public static GooglePlacesWebService providesGooglePlacesWebService(GooglePlacesServiceModule instance,
      OkHttpClient.Builder builder, Retrofit.Builder retrofitBuilder) {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesGooglePlacesWebService(builder, retrofitBuilder));
  }
}
