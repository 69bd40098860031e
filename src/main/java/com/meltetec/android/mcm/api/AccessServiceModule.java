/*
 * Dagger module that wires the HTTP stack for AccessWebService. One method turns the injected
 * client builder into an OkHttpClient with logging, access auth and a 30 second read timeout. The
 * other binds that client and the access base URL into a Retrofit instance and creates the
 * service.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.android.mcm.util.RetrofitException;
import com.meltetec.android.mcm.util.Rx2ErrorHandlingCallAdapterFactory;
import com.meltetec.android.mcm.util.RxErrorHandlingCallAdapterFactory;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

@dagger.Module
public class AccessServiceModule {

  @Provides
  public OkHttpClient providesAccessOkHttpClient(OkHttpClient.Builder defaultBuilder, HttpLoggingInterceptor loggingInterceptor,
                                                 AccessAuthInterceptor authInterceptor) {
    // OkHttp runs interceptors in the order they are added, so the logging interceptor sees each
    // request before AccessAuthInterceptor and each response after it.
    return defaultBuilder.addInterceptor(loggingInterceptor)
                         .addInterceptor(authInterceptor)
                         .readTimeout(30L, TimeUnit.SECONDS)
                         .build();
  }

  @Provides
  public AccessWebService provideAccessWebService(OkHttpClient client, Retrofit.Builder retrofitBuilder, String accessBaseUrl) {
    // HttpUrl.parse returns null for a string that is not a valid http or https URL.
    return retrofitBuilder.baseUrl(HttpUrl.parse(accessBaseUrl))
                          .addCallAdapterFactory(new RxErrorHandlingCallAdapterFactory(RetrofitException.Http.genericMessageFactory))
                          .addCallAdapterFactory(new Rx2ErrorHandlingCallAdapterFactory(RetrofitException.Http.genericMessageFactory))
                          .client(client)
                          .build()
                          .create(AccessWebService.class);
  }
}
