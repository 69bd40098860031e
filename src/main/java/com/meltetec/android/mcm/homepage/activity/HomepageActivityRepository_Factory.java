/*
 * Creates HomepageActivityRepository instances from a web service provider and an account
 * provider. get() reads fresh values from both providers, create() builds the factory, and
 * newInstance() calls the constructor directly.
 */
package com.meltetec.android.mcm.homepage.activity;

import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomepageActivityRepository_Factory
    implements Factory<HomepageActivityRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;
  
  public final Provider<MCMAccount> currentAccountProvider;
  
  public HomepageActivityRepository_Factory(Provider<ApiV3WebService> webServiceProvider,
      Provider<MCMAccount> currentAccountProvider) {
    this.webServiceProvider = webServiceProvider;
    this.currentAccountProvider = currentAccountProvider;
  }
  
  @Override
  public HomepageActivityRepository get() {
    // The providers are read here rather than when the factory is built, so the parent component
    // is consulted only once a repository is first requested.
    return newInstance(webServiceProvider.get(), currentAccountProvider.get());
  }
  
  public static HomepageActivityRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider, Provider<MCMAccount> currentAccountProvider) {
    return new HomepageActivityRepository_Factory(webServiceProvider, currentAccountProvider);
  }
  
  public static HomepageActivityRepository newInstance(ApiV3WebService webService,
      MCMAccount currentAccount) {
    return new HomepageActivityRepository(webService, currentAccount);
  }
}
