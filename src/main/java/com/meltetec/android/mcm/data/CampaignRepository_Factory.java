/*
 * Dagger factory for CampaignRepository that holds four providers: two web services, the current
 * MCMAccount and a String. On each get() it resolves them in that order and passes them to
 * newInstance, which calls the repository constructor.
 */
package com.meltetec.android.mcm.data;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignRepository_Factory implements Factory<CampaignRepository> {
  public final Provider<ApiV3WebService> apiV3WebServiceProvider;

  public final Provider<ApiV3KotlinWebService> kotlinWebServiceProvider;

  public final Provider<MCMAccount> currentAccountProvider;

  /**
   * Typed only as String, so the string injected is fixed by whatever builds this factory, not by
   * the type; it reaches the repository as authRedirectBaseUrl.
   */
  public final Provider<String> authRedirectBaseUrlProvider;

  public CampaignRepository_Factory(Provider<ApiV3WebService> apiV3WebServiceProvider,
      Provider<ApiV3KotlinWebService> kotlinWebServiceProvider,
      Provider<MCMAccount> currentAccountProvider,
      Provider<String> authRedirectBaseUrlProvider) {
    this.apiV3WebServiceProvider = apiV3WebServiceProvider;
    this.kotlinWebServiceProvider = kotlinWebServiceProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.authRedirectBaseUrlProvider = authRedirectBaseUrlProvider;
  }

  /**
   * Each call yields a new CampaignRepository, and all four providers are queried anew each time.
   */
  @Override
  public CampaignRepository get() {
    return newInstance(apiV3WebServiceProvider.get(), kotlinWebServiceProvider.get(), currentAccountProvider.get(), authRedirectBaseUrlProvider.get());
  }

  public static CampaignRepository_Factory create(
      Provider<ApiV3WebService> apiV3WebServiceProvider,
      Provider<ApiV3KotlinWebService> kotlinWebServiceProvider,
      Provider<MCMAccount> currentAccountProvider,
      Provider<String> authRedirectBaseUrlProvider) {
    return new CampaignRepository_Factory(apiV3WebServiceProvider, kotlinWebServiceProvider, currentAccountProvider, authRedirectBaseUrlProvider);
  }

  /**
   * Parameter order matches the repository constructor exactly, and the services, account and
   * String argument must keep these positions.
   */
  public static CampaignRepository newInstance(ApiV3WebService apiV3WebService,
      ApiV3KotlinWebService kotlinWebService, MCMAccount currentAccount,
      String authRedirectBaseUrl) {
    return new CampaignRepository(apiV3WebService, kotlinWebService, currentAccount, authRedirectBaseUrl);
  }
}
