/*
 * Creates FbAdPreflightRepository objects from three providers: the web service, the account list
 * preference and the current account. get() asks each provider once and passes the results to the
 * constructor, building a new repository on every call. newInstance skips the providers for
 * callers that already hold the three values.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad;

import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class FbAdPreflightRepository_Factory implements Factory<FbAdPreflightRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public final Provider<MCPreference<List<MCMAccount>>> accountsPrefsProvider;

  public final Provider<MCMAccount> currentAccountProvider;

  public FbAdPreflightRepository_Factory(Provider<ApiV3WebService> webServiceProvider,
      Provider<MCPreference<List<MCMAccount>>> accountsPrefsProvider,
      Provider<MCMAccount> currentAccountProvider) {
    this.webServiceProvider = webServiceProvider;
    this.accountsPrefsProvider = accountsPrefsProvider;
    this.currentAccountProvider = currentAccountProvider;
  }

  @Override
  public FbAdPreflightRepository get() {
    // Java evaluates arguments left to right, so the web service is fetched first, then the
    // account list, then the current account. If one of these calls throws, the later providers
    // are not called and no repository is built.
    return newInstance(webServiceProvider.get(), accountsPrefsProvider.get(), currentAccountProvider.get());
  }

  public static FbAdPreflightRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider,
      Provider<MCPreference<List<MCMAccount>>> accountsPrefsProvider,
      Provider<MCMAccount> currentAccountProvider) {
    return new FbAdPreflightRepository_Factory(webServiceProvider, accountsPrefsProvider, currentAccountProvider);
  }

  public static FbAdPreflightRepository newInstance(ApiV3WebService webService,
      MCPreference<List<MCMAccount>> accountsPrefs, MCMAccount currentAccount) {
    return new FbAdPreflightRepository(webService, accountsPrefs, currentAccount);
  }
}
