/*
 * Supplies the cache that remembers whether CDP is enabled: get() calls
 * CdpApiModule.provideCdpEnabledCache through the static method, which rejects a null result.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.android.mcm.cache.InMemoryCachedItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The remembered answer to whether CDP is enabled for the account.
 */
public final class CdpApiModule_ProvideCdpEnabledCacheFactory implements Factory<InMemoryCachedItem<Boolean>> {
  public final CdpApiModule module;

  public CdpApiModule_ProvideCdpEnabledCacheFactory(CdpApiModule module) {
    this.module = module;
  }

  @Override
  public InMemoryCachedItem<Boolean> get() {
    // The module builds a new, empty InMemoryCachedItem on each call, and no instance is kept
    // here, so every get() returns a fresh cache.
    return provideCdpEnabledCache(module);
  }

  public static CdpApiModule_ProvideCdpEnabledCacheFactory create(CdpApiModule module) {
    return new CdpApiModule_ProvideCdpEnabledCacheFactory(module);
  }

  public static InMemoryCachedItem<Boolean> provideCdpEnabledCache(CdpApiModule instance) {
    // This throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCdpEnabledCache());
  }
}
