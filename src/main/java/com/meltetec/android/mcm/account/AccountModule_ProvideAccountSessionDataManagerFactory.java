/*
 * Dagger factory that produces an AccountSessionDataManager by resolving a Context and the
 * XApiToken cache from its providers and delegating to
 * AccountModule.provideAccountSessionDataManager. Both providers are read on every get, and no
 * result is cached.
 */
package com.meltetec.android.mcm.account;

import android.content.Context;

import com.meltetec.android.mcm.data.XApiToken;
import com.meltetec.android.mcm.data.local.ObjectCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccountModule_ProvideAccountSessionDataManagerFactory implements Factory<AccountSessionDataManager> {
  public final AccountModule module;
  public final Provider<Context> contextProvider;
  public final Provider<ObjectCache<String, XApiToken>> cacheProvider;

  public AccountModule_ProvideAccountSessionDataManagerFactory(AccountModule module, Provider<Context> contextProvider, Provider<ObjectCache<String, XApiToken>> cacheProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override 
  public AccountSessionDataManager get() {  
    // Providers are queried in argument order: the context first, then the token cache.
    return provideAccountSessionDataManager(module, contextProvider.get(), cacheProvider.get());
  }

  public static AccountModule_ProvideAccountSessionDataManagerFactory create(AccountModule module, Provider<Context> contextProvider, Provider<ObjectCache<String, XApiToken>> cacheProvider) {  
    return new AccountModule_ProvideAccountSessionDataManagerFactory(module, contextProvider, cacheProvider);
  }

  public static AccountSessionDataManager provideAccountSessionDataManager(AccountModule module, Context context, ObjectCache<String, XApiToken> cache) {
    // checkNotNullFromProvides throws if the module method returns null, so injection fails here
    // rather than handing out null.
    return Preconditions.checkNotNullFromProvides(module.provideAccountSessionDataManager(context, cache));
  }
}
