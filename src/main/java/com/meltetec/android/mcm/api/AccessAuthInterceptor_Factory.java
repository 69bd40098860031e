/*
 * Dagger factory that builds an AccessAuthInterceptor from an access API key and the current
 * MailchimpApiEnvironment, each taken from its own provider. get() reads both providers again on
 * every call and passes the values to newInstance, so each call yields a new interceptor.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AccessAuthInterceptor_Factory implements Factory<AccessAuthInterceptor> {
  private final Provider<String> accessApiKeyProvider;

  private final Provider<MailchimpApiEnvironment> currentEnvironmentProvider;

  public AccessAuthInterceptor_Factory(Provider<String> accessApiKeyProvider,
      Provider<MailchimpApiEnvironment> currentEnvironmentProvider) {
    this.accessApiKeyProvider = accessApiKeyProvider;
    this.currentEnvironmentProvider = currentEnvironmentProvider;
  }

  @Override
  public AccessAuthInterceptor get() {
    return newInstance(accessApiKeyProvider.get(), currentEnvironmentProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each with Providers.asDaggerProvider before building
   * the same factory as the overload below.
   */
  public static AccessAuthInterceptor_Factory create(
      javax.inject.Provider<String> accessApiKeyProvider,
      javax.inject.Provider<MailchimpApiEnvironment> currentEnvironmentProvider) {
    return new AccessAuthInterceptor_Factory(Providers.asDaggerProvider(accessApiKeyProvider), Providers.asDaggerProvider(currentEnvironmentProvider));
  }

  public static AccessAuthInterceptor_Factory create(
      Provider<String> accessApiKeyProvider,
      Provider<MailchimpApiEnvironment> currentEnvironmentProvider) {
    return new AccessAuthInterceptor_Factory(accessApiKeyProvider, currentEnvironmentProvider);
  }

  /**
   * Builds the interceptor directly, for callers that already hold the two values.
   */
  public static AccessAuthInterceptor newInstance(String accessApiKey,
      MailchimpApiEnvironment currentEnvironment) {
    return new AccessAuthInterceptor(accessApiKey, currentEnvironment);
  }
}
