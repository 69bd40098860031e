/*
 * Dagger factory that takes the app instance from its provider on each get and passes it to
 * ApiModule, which wraps the app's base context in a new VersionInterceptor.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.api.VersionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideVersionInterceptorFactory implements Factory<VersionInterceptor> {
  public final ApiModule module;

  public final Provider<MCMApp> appProvider;

  public ApiModule_ProvideVersionInterceptorFactory(ApiModule module,
      Provider<MCMApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public VersionInterceptor get() {
    return provideVersionInterceptor(module, appProvider.get());
  }

  public static ApiModule_ProvideVersionInterceptorFactory create(ApiModule module,
      Provider<MCMApp> appProvider) {
    // Static shortcut for the constructor, taking the same module and app provider.
    return new ApiModule_ProvideVersionInterceptorFactory(module, appProvider);
  }

  public static VersionInterceptor provideVersionInterceptor(ApiModule instance, MCMApp app) {
    // Throws if the module returns null instead of an interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideVersionInterceptor(app));
  }
}
