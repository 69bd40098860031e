/*
 * Dagger module that supplies the base URLs, the access key, the logging and version interceptors
 * and the client builder used by the API layer, and pulls in BaseApiModule's bindings.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.model.AppVersion;

import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@dagger.Module(includes = {
      BaseApiModule.class
})
public class ApiModule {

  @Provides
  public String providesAccessBaseUrl() {
    // When the mcm.api.host system property is set, it replaces this URL and the two below alike,
    // since all three read the same key.
    return System.getProperty("mcm.api.host", MailchimpApiEnvironment.Production.getAccessBaseUrl());
  }

  @Provides
  public String providesApiBaseUrl() {
    // The template is returned with its %s still unfilled, unlike the redirect URL, which is
    // formatted below.
    return System.getProperty("mcm.api.host", "https://%s.api.meltetec.com");
  }

  @Provides
  public String provideAccessApiKey() {
    return "YOUR_ACCESS_API_KEY";
  }

  @Provides
  public String providesAuthRedirectBaseUrl(MCMAccount activeAccount) {
    // The active account's datacenter fills the %s; a value taken from mcm.api.host also goes
    // through String.format.
    return String.format(System.getProperty("mcm.api.host", "https://%s.admin.meltetec.com"), activeAccount.datacenter());
  }

  @Provides
  public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    // change the log level here
    final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    // NONE keeps the interceptor in the chain but makes it log nothing.
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    return loggingInterceptor;
  }

  @Provides
  public VersionInterceptor provideVersionInterceptor(MCMApp app) {
    final AppVersion version = new AppVersion(6, 77, 0);
    return new VersionInterceptor(app.getApplicationContext(), version);
  }

  @Provides
  public OkHttpClient.Builder provideOkHttpClientBuilder(OkHttpClient.Builder defaultBuilder) {
    return defaultBuilder;
  }
}
