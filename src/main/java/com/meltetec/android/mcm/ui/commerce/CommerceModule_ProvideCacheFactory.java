/*
 * Dagger factory that obtains the ProductCache from CommerceModule.provideCache and throws if the
 * module returns null.
 */
package com.meltetec.android.mcm.ui.commerce;

import com.meltetec.android.mcm.ui.commerce.data.ProductCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommerceModule_ProvideCacheFactory implements Factory<ProductCache> {
  public final CommerceModule module;

  public CommerceModule_ProvideCacheFactory(CommerceModule module) {
    this.module = module;
  }

  @Override
  public ProductCache get() {
    // Calls the module on every get; DaggerCommerceComponent wraps this factory in DoubleCheck, so
    // only one cache is created there.
    return provideCache(module);
  }

  public static CommerceModule_ProvideCacheFactory create(CommerceModule module) {
    return new CommerceModule_ProvideCacheFactory(module);
  }

  public static ProductCache provideCache(CommerceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCache());
  }
}
