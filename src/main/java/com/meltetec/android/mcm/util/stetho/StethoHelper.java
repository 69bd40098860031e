/*
 * Declares one hook for adding an interceptor to an OkHttp client builder.
 */
package com.meltetec.android.mcm.util.stetho;

import okhttp3.OkHttpClient;

public interface StethoHelper {
  void addInterceptor(OkHttpClient.Builder builder);
}
