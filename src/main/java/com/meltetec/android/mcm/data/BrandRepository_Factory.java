/*
 * Dagger factory for BrandRepository that keeps providers for the web service and the current
 * MCMAccount and combines them into a new repository on each get().
 */
package com.meltetec.android.mcm.data;

import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BrandRepository_Factory implements Factory<BrandRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public final Provider<MCMAccount> currentAccountProvider;

  public BrandRepository_Factory(Provider<ApiV3WebService> webServiceProvider,
      Provider<MCMAccount> currentAccountProvider) {
    this.webServiceProvider = webServiceProvider;
    this.currentAccountProvider = currentAccountProvider;
  }

  /**
   * The account is fetched from its provider at each call, so a repository built later sees
   * whatever account the provider returns at that moment.
   */
  @Override
  public BrandRepository get() {
    return newInstance(webServiceProvider.get(), currentAccountProvider.get());
  }

  public static BrandRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider,
      Provider<MCMAccount> currentAccountProvider) {
    return new BrandRepository_Factory(webServiceProvider, currentAccountProvider);
  }

  public static BrandRepository newInstance(ApiV3WebService webService,
      MCMAccount currentAccount) {
    return new BrandRepository(webService, currentAccount);
  }
}
