/*
 * Supplies the module's in-memory Store cache to the injection graph. get() forwards to the static
 * provide method, which calls the module's provideAccountStoreMemoryCache() and throws a
 * NullPointerException if that returns null. Each get() asks the module again, and nothing is
 * cached in this class.
 */
package com.meltetec.android.mcm.account;

import com.meltetec.android.mcm.api.value.homepage.Store;
import com.meltetec.android.mcm.data.InMemoryCachedItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProvideAccountStoreMemoryCacheFactory implements Factory<InMemoryCachedItem<Store>> {
  public final AccountModule module;

  public AccountModule_ProvideAccountStoreMemoryCacheFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public InMemoryCachedItem<Store> get() {
    return provideAccountStoreMemoryCache(module);
  }

  public static AccountModule_ProvideAccountStoreMemoryCacheFactory create(AccountModule module) {
    return new AccountModule_ProvideAccountStoreMemoryCacheFactory(module);
  }

  public static InMemoryCachedItem<Store> provideAccountStoreMemoryCache(AccountModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountStoreMemoryCache());
  }
}
