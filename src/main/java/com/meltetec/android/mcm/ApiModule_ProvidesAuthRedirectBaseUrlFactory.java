/*
 * Dagger factory for the auth redirect base URL. Each get fetches the account from its provider
 * and lets ApiModule format that account's datacenter into the admin host.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesAuthRedirectBaseUrlFactory implements Factory<String> {
  public final ApiModule module;

  public final Provider<MCMAccount> accountProvider;

  public ApiModule_ProvidesAuthRedirectBaseUrlFactory(ApiModule module,
      Provider<MCMAccount> accountProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
  }

  @Override
  public String get() {
    // Because the account is read on every call, a provider that returns a different account
    // yields a different URL.
    return providesAuthRedirectBaseUrl(module, accountProvider.get());
  }

  public static String providesAuthRedirectBaseUrl(ApiModule instance, MCMAccount account) {
    return Preconditions.checkNotNullFromProvides(instance.providesAuthRedirectBaseUrl(account));
  }
}
