/*
 * Dagger factory that builds an ApiV3AuthInterceptor from the current MCMAccount and
 * MailchimpApiEnvironment. get() fetches both from their providers on every call and constructs a
 * new interceptor through newInstance, so each interceptor receives the values current when it is
 * created.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApiV3AuthInterceptor_Factory implements Factory<ApiV3AuthInterceptor> {
  private final Provider<MCMAccount> currentAccountProvider;

  private final Provider<MailchimpApiEnvironment> currentApiEnvironmentProvider;

  public ApiV3AuthInterceptor_Factory(Provider<MCMAccount> currentAccountProvider,
      Provider<MailchimpApiEnvironment> currentApiEnvironmentProvider) {
    this.currentAccountProvider = currentAccountProvider;
    this.currentApiEnvironmentProvider = currentApiEnvironmentProvider;
  }

  @Override
  public ApiV3AuthInterceptor get() {
    return newInstance(currentAccountProvider.get(), currentApiEnvironmentProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps them with Providers.asDaggerProvider before building
   * the factory.
   */
  public static ApiV3AuthInterceptor_Factory create(
      javax.inject.Provider<MCMAccount> currentAccountProvider,
      javax.inject.Provider<MailchimpApiEnvironment> currentApiEnvironmentProvider) {
    return new ApiV3AuthInterceptor_Factory(Providers.asDaggerProvider(currentAccountProvider), Providers.asDaggerProvider(currentApiEnvironmentProvider));
  }

  public static ApiV3AuthInterceptor_Factory create(Provider<MCMAccount> currentAccountProvider,
      Provider<MailchimpApiEnvironment> currentApiEnvironmentProvider) {
    return new ApiV3AuthInterceptor_Factory(currentAccountProvider, currentApiEnvironmentProvider);
  }

  /**
   * Direct construction path with no providers and no null check, since a constructor cannot
   * return null.
   */
  public static ApiV3AuthInterceptor newInstance(MCMAccount currentAccount,
      MailchimpApiEnvironment currentApiEnvironment) {
    return new ApiV3AuthInterceptor(currentAccount, currentApiEnvironment);
  }
}
