/*
 * A Dagger factory for the token repository. get() reads six values from its providers in
 * constructor order: the X-API service, a token cache keyed by string, a dispatcher provider, the
 * consumer id, the environment and the current account. It passes them with the module to
 * provideXApiRepository, which calls the module's method and rejects a null. How the parts are
 * combined is decided by the module.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.android.mcm.api.repository.XApiTokenRepository;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.XApiToken;
import com.meltetec.android.mcm.data.local.ObjectCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import mailchimp.xapi.v1.Env;
import mailchimp.xapi.v1.XAPIService;

/**
 * A token repository for the current account; not cached, so each get() builds one.
 */
public final class XApiModule_ProvideXApiRepositoryFactory implements Factory<XApiTokenRepository> {
  public final XApiModule module;

  public final Provider<XAPIService> xApiServiceProvider;

  public final Provider<ObjectCache<String, XApiToken>> cacheProvider;

  /**
   * A provider of a DispatcherProvider, so get() unwraps one level to reach the dispatcher
   * provider itself.
   */
  public final Provider<DispatcherProvider> dispatcherProviderProvider;

  public final Provider<String> consumerIdProvider;

  public final Provider<Env> environmentProvider;

  /**
   * Read on each get(), so each repository is handed the account that is current at the moment it
   * is built.
   */
  public final Provider<MCMAccount> currentMcmAccountProvider;

  public XApiModule_ProvideXApiRepositoryFactory(XApiModule module, Provider<XAPIService> xApiServiceProvider, Provider<ObjectCache<String, XApiToken>> cacheProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<String> consumerIdProvider, Provider<Env> environmentProvider, Provider<MCMAccount> currentMcmAccountProvider) {
    this.module = module;
    this.xApiServiceProvider = xApiServiceProvider;
    this.cacheProvider = cacheProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.consumerIdProvider = consumerIdProvider;
    this.environmentProvider = environmentProvider;
    this.currentMcmAccountProvider = currentMcmAccountProvider;
  }

  @Override
  public XApiTokenRepository get() {
    // Java evaluates the arguments left to right, so the providers are called in the order listed;
    // if one throws, the ones after it are not read and no repository is built.
    return provideXApiRepository(module, xApiServiceProvider.get(), cacheProvider.get(), dispatcherProviderProvider.get(), consumerIdProvider.get(), environmentProvider.get(), currentMcmAccountProvider.get());
  }

  public static XApiModule_ProvideXApiRepositoryFactory create(XApiModule module, Provider<XAPIService> xApiServiceProvider, Provider<ObjectCache<String, XApiToken>> cacheProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<String> consumerIdProvider, Provider<Env> environmentProvider, Provider<MCMAccount> currentMcmAccountProvider) {
    return new XApiModule_ProvideXApiRepositoryFactory(module, xApiServiceProvider, cacheProvider, dispatcherProviderProvider, consumerIdProvider, environmentProvider, currentMcmAccountProvider);
  }

  public static XApiTokenRepository provideXApiRepository(XApiModule instance, XAPIService xApiService, ObjectCache<String, XApiToken> cache, DispatcherProvider dispatcherProvider, String consumerId, Env environment, MCMAccount currentMcmAccount) {
    // A null from the module's method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideXApiRepository(xApiService, cache, dispatcherProvider, consumerId, environment, currentMcmAccount));
  }
}
