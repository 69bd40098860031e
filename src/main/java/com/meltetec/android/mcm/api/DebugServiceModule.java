/*
 * Builds the API client with the logging interceptor added before the auth interceptor, so the
 * logger records each request as it was before the Authorization header is set. The auth
 * interceptor is always the shared DebugAuthInterceptor.instance().
 */
package com.meltetec.android.mcm.api;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@Module
public class DebugServiceModule {

  @Provides
  public OkHttpClient providesApiV3OkHttpClient(
      OkHttpClient.Builder builder,
      HttpLoggingInterceptor loggingInterceptor,
      DebugAuthInterceptor debugAuthInterceptor) {
    return builder.addInterceptor(loggingInterceptor).addInterceptor(debugAuthInterceptor).build();
  }

  @Provides
  public DebugAuthInterceptor providesDebugAuthInterceptor() {
    return DebugAuthInterceptor.instance();
  }
}
