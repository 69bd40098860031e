/*
 * Gives the dependency graph an injectable type whose constructor takes an auth interceptor, a
 * Retrofit builder, an OkHttp client and a base URL string, so the resulting object holds no
 * state.
 */
package com.meltetec.android.mcm.ui.auth.login;

import com.meltetec.android.mcm.api.DebugAuthInterceptor;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A debug-only class.
 */
public class DebugAccountDetailsRepository {
  @Inject
  public DebugAccountDetailsRepository(DebugAuthInterceptor authInterceptor,
                                       Retrofit.Builder retrofitBuilder,
                                       OkHttpClient client,
                                       String baseUrl) {
    // The injected dependencies are not kept.
  }
}
