/*
 * Dagger factory for the auth redirect base URL. Each get() fetches the current MCMAccount from
 * its provider and passes it to ApiModule.providesAuthRedirectBaseUrl, which fills the account's
 * datacenter into the URL template. Because the account is fetched on each call, the URL follows
 * whichever account the provider returns at that moment.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApiModule_ProvidesAuthRedirectBaseUrlFactory implements Factory<String> {
  private final ApiModule module;

  private final Provider<MCMAccount> currentAccountProvider;

  public ApiModule_ProvidesAuthRedirectBaseUrlFactory(ApiModule module,
      Provider<MCMAccount> currentAccountProvider) {
    this.module = module;
    this.currentAccountProvider = currentAccountProvider;
  }

  @Override
  public String get() {
    return providesAuthRedirectBaseUrl(module, currentAccountProvider.get());
  }

  /**
   * javax.inject overload, adapted with Providers.asDaggerProvider.
   */
  public static ApiModule_ProvidesAuthRedirectBaseUrlFactory create(ApiModule module,
      javax.inject.Provider<MCMAccount> currentAccountProvider) {
    return new ApiModule_ProvidesAuthRedirectBaseUrlFactory(module, Providers.asDaggerProvider(currentAccountProvider));
  }

  public static ApiModule_ProvidesAuthRedirectBaseUrlFactory create(ApiModule module,
      Provider<MCMAccount> currentAccountProvider) {
    return new ApiModule_ProvidesAuthRedirectBaseUrlFactory(module, currentAccountProvider);
  }

  /**
   * A null from the module becomes a NullPointerException through
   * Preconditions.checkNotNullFromProvides.
   */
  public static String providesAuthRedirectBaseUrl(ApiModule instance, MCMAccount activeAccount) {
    return Preconditions.checkNotNullFromProvides(instance.providesAuthRedirectBaseUrl(activeAccount));
  }
}
