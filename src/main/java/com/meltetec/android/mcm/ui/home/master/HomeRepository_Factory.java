/*
 * Creates HomeRepository instances from a provider of the current account; create wraps the
 * provider, and newInstance calls the constructor directly.
 */
package com.meltetec.android.mcm.ui.home.master;

import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeRepository_Factory implements Factory<HomeRepository> {
  public final Provider<MCMAccount> currentAccountProvider;

  public HomeRepository_Factory(Provider<MCMAccount> currentAccountProvider) {
    this.currentAccountProvider = currentAccountProvider;
  }

  @Override
  public HomeRepository get() {
    // Each get asks the provider again and builds a new repository; DaggerHomeComponent wraps this
    // factory in DoubleCheck so it runs once per component.
    return newInstance(currentAccountProvider.get());
  }

  public static HomeRepository_Factory create(Provider<MCMAccount> currentAccountProvider) {
    return new HomeRepository_Factory(currentAccountProvider);
  }

  public static HomeRepository newInstance(MCMAccount currentAccount) {
    return new HomeRepository(currentAccount);
  }
}
