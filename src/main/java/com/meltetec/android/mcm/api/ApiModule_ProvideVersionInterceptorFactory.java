/*
 * Dagger factory for VersionInterceptor. Each get() takes the MCMApp from its provider and calls
 * ApiModule.provideVersionInterceptor, which builds a new interceptor from the app's application
 * context and a fixed AppVersion. A null result becomes a NullPointerException.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.android.mcm.MCMApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApiModule_ProvideVersionInterceptorFactory implements Factory<VersionInterceptor> {
  private final ApiModule module;

  private final Provider<MCMApp> appProvider;

  public ApiModule_ProvideVersionInterceptorFactory(ApiModule module,
      Provider<MCMApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public VersionInterceptor get() {
    return provideVersionInterceptor(module, appProvider.get());
  }

  /**
   * Adapts a javax.inject provider with Providers.asDaggerProvider and otherwise matches the
   * overload below.
   */
  public static ApiModule_ProvideVersionInterceptorFactory create(ApiModule module,
      javax.inject.Provider<MCMApp> appProvider) {
    return new ApiModule_ProvideVersionInterceptorFactory(module, Providers.asDaggerProvider(appProvider));
  }

  public static ApiModule_ProvideVersionInterceptorFactory create(ApiModule module,
      Provider<MCMApp> appProvider) {
    return new ApiModule_ProvideVersionInterceptorFactory(module, appProvider);
  }

  /**
   * Static path for callers that already hold the app instance.
   */
  public static VersionInterceptor provideVersionInterceptor(ApiModule instance, MCMApp app) {
    return Preconditions.checkNotNullFromProvides(instance.provideVersionInterceptor(app));
  }
}
