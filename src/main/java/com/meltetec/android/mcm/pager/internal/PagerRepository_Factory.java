/*
 * Supplies PagerRepository instances to Dagger. get takes one value from each of the five
 * providers and passes them in constructor order through newInstance, so every get builds a new
 * repository. The static create and newInstance methods let a component build the factory, or
 * construct a repository directly from values without any providers.
 */
package com.meltetec.android.mcm.pager.internal;

import com.google.gson.Gson;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.pager.external.PagerSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PagerRepository_Factory implements Factory<PagerRepository> {
  public final Provider<PagerSettings> pagerSettingsProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<MCMAccount> currentAccountProvider;

  public final Provider<ApiV3WebService> webServiceProvider;

  /**
   * Provides the base URL format string that PagerRepository completes with the account
   * datacenter.
   */
  public final Provider<String> baseUrlProvider;

  public PagerRepository_Factory(Provider<PagerSettings> pagerSettingsProvider,
      Provider<Gson> gsonProvider, Provider<MCMAccount> currentAccountProvider,
      Provider<ApiV3WebService> webServiceProvider, Provider<String> baseUrlProvider) {
    this.pagerSettingsProvider = pagerSettingsProvider;
    this.gsonProvider = gsonProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.webServiceProvider = webServiceProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public PagerRepository get() {
    // The providers are read in the constructor's parameter order: settings, Gson, account, web
    // service, base URL.
    return newInstance(pagerSettingsProvider.get(), gsonProvider.get(), currentAccountProvider.get(), webServiceProvider.get(), baseUrlProvider.get());
  }

  public static PagerRepository_Factory create(Provider<PagerSettings> pagerSettingsProvider,
      Provider<Gson> gsonProvider, Provider<MCMAccount> currentAccountProvider,
      Provider<ApiV3WebService> webServiceProvider, Provider<String> baseUrlProvider) {
    return new PagerRepository_Factory(pagerSettingsProvider, gsonProvider, currentAccountProvider, webServiceProvider, baseUrlProvider);
  }

  public static PagerRepository newInstance(PagerSettings pagerSettings, Gson gson,
      MCMAccount mcmAccount, ApiV3WebService apiV3WebService, String mailchimpApiBaseUrl) {
    return new PagerRepository(pagerSettings, gson, mcmAccount, apiV3WebService, mailchimpApiBaseUrl);
  }
}
