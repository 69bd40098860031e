/*
 * A Dagger factory holding two providers: get() reads a token repository and the API URL string
 * from them and hands both to newInstance. create wraps the providers into a factory, while
 * newInstance builds a client from values already at hand and skips the providers.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.android.mcm.api.repository.XApiTokenRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a CdpApolloClient through its constructor on every get().
 */
public final class CdpApolloClient_Factory implements Factory<CdpApolloClient> {
  public final Provider<XApiTokenRepository> xApiTokenRepositoryProvider;

  public final Provider<String> cdpApiUrlProvider;

  public CdpApolloClient_Factory(Provider<XApiTokenRepository> xApiTokenRepositoryProvider,
      Provider<String> cdpApiUrlProvider) {
    this.xApiTokenRepositoryProvider = xApiTokenRepositoryProvider;
    this.cdpApiUrlProvider = cdpApiUrlProvider;
  }

  @Override
  public CdpApolloClient get() {
    // Both providers are read on every call, so each client gets whatever the providers return at
    // that moment.
    return newInstance(xApiTokenRepositoryProvider.get(), cdpApiUrlProvider.get());
  }

  public static CdpApolloClient_Factory create(Provider<XApiTokenRepository> xApiTokenRepositoryProvider,
      Provider<String> cdpApiUrlProvider) {
    return new CdpApolloClient_Factory(xApiTokenRepositoryProvider, cdpApiUrlProvider);
  }

  public static CdpApolloClient newInstance(XApiTokenRepository xApiTokenRepository, String cdpApiUrl) {
    return new CdpApolloClient(xApiTokenRepository, cdpApiUrl);
  }
}
