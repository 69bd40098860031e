/*
 * Makes TemplatesRepository instances from four providers, one for each constructor argument.
 * create wraps the providers in a factory. Each get reads a value from every provider and builds a
 * new repository through newInstance, so no instance is cached. A second create overload takes
 * javax.inject providers and adapts them to Dagger's Provider type before delegating.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection;

import android.content.res.Resources;

import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TemplatesRepository_Factory implements Factory<TemplatesRepository> {
  /**
   * The factory stores providers rather than their values, so the lookup happens again on every
   * get.
   */
  public final Provider<ApiV3WebService> webServiceProvider;

  public final Provider<MCMAccount> currentAccountProvider;

  public final Provider<Resources> resourcesProvider;

  public final Provider<String> authRedirectBaseUrlProvider;

  public TemplatesRepository_Factory(Provider<ApiV3WebService> webServiceProvider,
      Provider<MCMAccount> currentAccountProvider, Provider<Resources> resourcesProvider,
      Provider<String> authRedirectBaseUrlProvider) {
    this.webServiceProvider = webServiceProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.resourcesProvider = resourcesProvider;
    this.authRedirectBaseUrlProvider = authRedirectBaseUrlProvider;
  }

  @Override
  public TemplatesRepository get() {
    // The providers are read in constructor order: web service, account, resources, then redirect
    // URL. If a provider hands out a new value each time, each repository gets its own.
    return newInstance(webServiceProvider.get(), currentAccountProvider.get(), resourcesProvider.get(), authRedirectBaseUrlProvider.get());
  }

  public static TemplatesRepository_Factory create(Provider<ApiV3WebService> webServiceProvider,
      Provider<MCMAccount> currentAccountProvider, Provider<Resources> resourcesProvider,
      Provider<String> authRedirectBaseUrlProvider) {
    return new TemplatesRepository_Factory(webServiceProvider, currentAccountProvider, resourcesProvider, authRedirectBaseUrlProvider);
  }

  public static TemplatesRepository_Factory create(javax.inject.Provider<ApiV3WebService> webServiceProvider,
      javax.inject.Provider<MCMAccount> currentAccountProvider, javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<String> authRedirectBaseUrlProvider) {
    // asDaggerProvider wraps each javax.inject provider, so both create overloads end up in the
    // same constructor.
    return create(dagger.internal.Providers.asDaggerProvider(webServiceProvider), dagger.internal.Providers.asDaggerProvider(currentAccountProvider),
        dagger.internal.Providers.asDaggerProvider(resourcesProvider), dagger.internal.Providers.asDaggerProvider(authRedirectBaseUrlProvider));
  }

  public static TemplatesRepository newInstance(ApiV3WebService webService, MCMAccount currentAccount,
      Resources resources, String authRedirectBaseUrl) {
    // Builds the repository directly without providers; get goes through here too, so both paths
    // construct it the same way.
    return new TemplatesRepository(webService, currentAccount, resources, authRedirectBaseUrl);
  }
}
