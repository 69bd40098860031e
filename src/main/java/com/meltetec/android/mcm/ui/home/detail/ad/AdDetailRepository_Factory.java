/*
 * Builds AdDetailRepository instances for Dagger from three providers: the API web service, the
 * current account and the auth redirect base URL. get() reads a fresh value from each provider on
 * every call and passes them to newInstance, which calls the constructor directly. Each get()
 * therefore yields a new repository unless the caller caches it, as DaggerAdDetailComponent does
 * by wrapping this factory in DoubleCheck. create() builds the factory and newInstance() builds a
 * repository without one.
 */
package com.meltetec.android.mcm.ui.home.detail.ad;

import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdDetailRepository_Factory implements Factory<AdDetailRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public final Provider<MCMAccount> currentAccountProvider;

  public final Provider<String> authRedirectBaseUrlProvider;

  public AdDetailRepository_Factory(Provider<ApiV3WebService> webServiceProvider,
      Provider<MCMAccount> currentAccountProvider, Provider<String> authRedirectBaseUrlProvider) {
    this.webServiceProvider = webServiceProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.authRedirectBaseUrlProvider = authRedirectBaseUrlProvider;
  }

  @Override
  public AdDetailRepository get() {
    return newInstance(webServiceProvider.get(), currentAccountProvider.get(), authRedirectBaseUrlProvider.get());
  }

  public static AdDetailRepository_Factory create(Provider<ApiV3WebService> webServiceProvider,
      Provider<MCMAccount> currentAccountProvider, Provider<String> authRedirectBaseUrlProvider) {
    return new AdDetailRepository_Factory(webServiceProvider, currentAccountProvider, authRedirectBaseUrlProvider);
  }

  public static AdDetailRepository newInstance(ApiV3WebService webService, MCMAccount currentAccount, String authRedirectBaseUrl) {
    return new AdDetailRepository(webService, currentAccount, authRedirectBaseUrl);
  }
}
