/*
 * Supplies the CDP revenue metrics repository. get() resolves the Apollo client and the
 * enabled-cache providers, then passes both to CdpApiModule.provideCdpRepository through the
 * static method, which rejects a null result. The constructor and create only store the module and
 * the two providers. Nothing is built until get() is called.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.android.mcm.api.repository.CdpRevenueMetricsRepository;
import com.meltetec.android.mcm.cache.InMemoryCachedItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The revenue metrics repository on the CDP client.
 */
public final class CdpApiModule_ProvideCdpRepositoryFactory implements Factory<CdpRevenueMetricsRepository> {
  public final CdpApiModule module;

  public final Provider<CdpApolloClient> cdpApolloClientProvider;

  public final Provider<InMemoryCachedItem<Boolean>> cdpEnabledCacheProvider;

  public CdpApiModule_ProvideCdpRepositoryFactory(CdpApiModule module, Provider<CdpApolloClient> cdpApolloClientProvider, Provider<InMemoryCachedItem<Boolean>> cdpEnabledCacheProvider) {
    this.module = module;
    this.cdpApolloClientProvider = cdpApolloClientProvider;
    this.cdpEnabledCacheProvider = cdpEnabledCacheProvider;
  }

  @Override
  public CdpRevenueMetricsRepository get() {
    // Both providers are asked again on each get(), so each repository is built on whatever client
    // and cache those providers hand out at that moment. If those instances are new, a new
    // repository does not share the enabled flag with an earlier one.
    return provideCdpRepository(module, cdpApolloClientProvider.get(), cdpEnabledCacheProvider.get());
  }

  public static CdpApiModule_ProvideCdpRepositoryFactory create(CdpApiModule module, Provider<CdpApolloClient> cdpApolloClientProvider, Provider<InMemoryCachedItem<Boolean>> cdpEnabledCacheProvider) {
    return new CdpApiModule_ProvideCdpRepositoryFactory(module, cdpApolloClientProvider, cdpEnabledCacheProvider);
  }

  public static CdpRevenueMetricsRepository provideCdpRepository(CdpApiModule instance, CdpApolloClient cdpApolloClient, InMemoryCachedItem<Boolean> cdpEnabledCache) {
    // This throws NullPointerException if the module returns null instead of a repository.
    return Preconditions.checkNotNullFromProvides(instance.provideCdpRepository(cdpApolloClient, cdpEnabledCache));
  }
}
