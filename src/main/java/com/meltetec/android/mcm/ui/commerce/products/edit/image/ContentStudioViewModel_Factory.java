/*
 * Builds ContentStudioViewModel objects for the Dagger graph from four Provider fields set at
 * construction. Each get() call pulls a value from every provider, in declaration order, and
 * passes them to the view model constructor through newInstance. create() is a static alternative
 * to the constructor. newInstance() lets a caller that already holds the four dependencies build a
 * view model without providers.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit.image;

import com.google.gson.Gson;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.BrandRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentStudioViewModel_Factory implements Factory<ContentStudioViewModel> {
  public final Provider<DispatcherProvider> dispatcherProvider;

  public final Provider<MCMAccount> currentAccountProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<BrandRepository> brandRepositoryProvider;

  public ContentStudioViewModel_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<MCMAccount> currentAccountProvider, Provider<Gson> gsonProvider,
      Provider<BrandRepository> brandRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.gsonProvider = gsonProvider;
    this.brandRepositoryProvider = brandRepositoryProvider;
  }

  @Override
  public ContentStudioViewModel get() {
    // Providers are queried again on every call. Whether two view models share the same
    // dispatcher, account, Gson or repository therefore depends on how each provider is scoped,
    // not on this factory.
    return newInstance(dispatcherProvider.get(), currentAccountProvider.get(), gsonProvider.get(), brandRepositoryProvider.get());
  }

  public static ContentStudioViewModel_Factory create(
      Provider<DispatcherProvider> dispatcherProvider, Provider<MCMAccount> currentAccountProvider,
      Provider<Gson> gsonProvider, Provider<BrandRepository> brandRepositoryProvider) {
    return new ContentStudioViewModel_Factory(dispatcherProvider, currentAccountProvider, gsonProvider, brandRepositoryProvider);
  }

  public static ContentStudioViewModel newInstance(DispatcherProvider dispatcherProvider,
      MCMAccount currentAccount, Gson gson, BrandRepository brandRepository) {
    return new ContentStudioViewModel(dispatcherProvider, currentAccount, gson, brandRepository);
  }
}
