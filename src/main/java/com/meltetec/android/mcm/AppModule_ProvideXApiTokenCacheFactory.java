/*
 * Supplies an ObjectCache keyed by String and holding XApiToken values, built by
 * AppModule.provideXApiTokenCache from a DispatcherProvider resolved on each get(). The static
 * method performs the module call and throws a NullPointerException if it returns null.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.data.XApiToken;
import com.meltetec.android.mcm.data.local.ObjectCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideXApiTokenCacheFactory implements Factory<ObjectCache<String, XApiToken>> {
  public final AppModule module;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public AppModule_ProvideXApiTokenCacheFactory(AppModule module,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ObjectCache<String, XApiToken> get() {
    // This factory keeps no instance, so two get() calls mean two module calls; whether they
    // return the same cache depends on the module method.
    return provideXApiTokenCache(module, dispatcherProvider.get());
  }

  public static AppModule_ProvideXApiTokenCacheFactory create(AppModule module,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new AppModule_ProvideXApiTokenCacheFactory(module, dispatcherProvider);
  }

  public static ObjectCache<String, XApiToken> provideXApiTokenCache(AppModule instance,
      DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideXApiTokenCache(dispatcherProvider));
  }
}
