/*
 * Dagger module, which also pulls in BaseApiModule, that supplies the network setup. It provides
 * base URL strings, an HTTP logging interceptor, a version interceptor built from the app's base
 * context, an access key string, and the OkHttp client builder it receives, returned as is.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.api.VersionInterceptor;
import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@dagger.Module(includes = BaseApiModule.class)
public class ApiModule {
  @Provides public String providesAuthRedirectBaseUrl(MCMAccount account) {
    // The account's datacenter value becomes the leading host label, so each datacenter gets its
    // own admin redirect host.
    return String.format("https://%s.admin.meltetec.com", account.datacenter());
  }

  @Provides public String providesAccessBaseUrl() {
    return "https://api-login.meltetec.com";
  }

  @Provides public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    // Level NONE makes the interceptor log nothing, whichever client it is added to.
    interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

    return interceptor;
  }

  @Provides public VersionInterceptor provideVersionInterceptor(MCMApp app) {
    return new VersionInterceptor(app.getBaseContext());
  }

  // Format string; the account's datacenter is filled in later
  @Provides public String providesApiBaseUrl() {
    return "https://%s.api.meltetec.com";
  }

  @Provides public String provideAccessApiKey() {
    return "YOUR_ACCESS_API_KEY";
  }

  // Passes the injected builder through unchanged
  @Provides public OkHttpClient.Builder provideOkHttpClientBuilder(OkHttpClient.Builder builder) {
    return builder;
  }
}
