/*
 * Dagger module that turns the supplied Retrofit and OkHttp builders into a GooglePlacesWebService
 * aimed at the Google Maps APIs host. It registers the Rx and Rx2 error-handling call adapters,
 * both using the generic HTTP message factory, and builds the OkHttp client from the given builder
 * before creating the service.
 */
package com.meltetec.android.mcm.ui.signup.address;

import com.meltetec.android.mcm.api.GooglePlacesWebService;
import com.meltetec.android.mcm.util.RetrofitException;
import com.meltetec.android.mcm.util.Rx2ErrorHandlingCallAdapterFactory;
import com.meltetec.android.mcm.util.RxErrorHandlingCallAdapterFactory;

import dagger.Provides;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@dagger.Module
public class GooglePlacesServiceModule {

  @Provides
  public GooglePlacesWebService providesGooglePlacesWebService(OkHttpClient.Builder builder, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder
        .baseUrl(HttpUrl.parse("https://maps.googleapis.com"))
        .addCallAdapterFactory(new RxErrorHandlingCallAdapterFactory(RetrofitException.Http.genericMessageFactory))
        .addCallAdapterFactory(new Rx2ErrorHandlingCallAdapterFactory(RetrofitException.Http.genericMessageFactory))
        .client(builder.build())
        .build()
        .create(GooglePlacesWebService.class);
  }
}
