/*
 * No-op interceptor hook that leaves the given OkHttp builder untouched.
 */
package com.meltetec.android.mcm.util.stetho;

import okhttp3.OkHttpClient;

public class FakeStethoHelper implements StethoHelper {

  @Override
  public void addInterceptor(OkHttpClient.Builder builder) {
  }
}
