/*
 * Dagger factory that supplies UnauthorizedInterceptorListener by taking an
 * MCMUnauthorizedInterceptorListener from its provider and passing it to
 * ApiV3ServiceModule.bindUnauthorizedInterceptorListener. Code that asks for the listener
 * interface receives whatever that module method returns for the concrete listener. Each get()
 * fetches the concrete listener again, so whether it is shared depends on how that provider is
 * scoped.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApiV3ServiceModule_BindUnauthorizedInterceptorListenerFactory implements Factory<UnauthorizedInterceptorListener> {
  private final ApiV3ServiceModule module;

  private final Provider<MCMUnauthorizedInterceptorListener> unauthorizedInterceptorListenerImplProvider;

  public ApiV3ServiceModule_BindUnauthorizedInterceptorListenerFactory(ApiV3ServiceModule module,
      Provider<MCMUnauthorizedInterceptorListener> unauthorizedInterceptorListenerImplProvider) {
    this.module = module;
    this.unauthorizedInterceptorListenerImplProvider = unauthorizedInterceptorListenerImplProvider;
  }

  @Override
  public UnauthorizedInterceptorListener get() {
    return bindUnauthorizedInterceptorListener(module, unauthorizedInterceptorListenerImplProvider.get());
  }

  /**
   * javax.inject overload; the provider is adapted with Providers.asDaggerProvider so both create
   * methods build the same kind of factory.
   */
  public static ApiV3ServiceModule_BindUnauthorizedInterceptorListenerFactory create(
      ApiV3ServiceModule module,
      javax.inject.Provider<MCMUnauthorizedInterceptorListener> unauthorizedInterceptorListenerImplProvider) {
    return new ApiV3ServiceModule_BindUnauthorizedInterceptorListenerFactory(module, Providers.asDaggerProvider(unauthorizedInterceptorListenerImplProvider));
  }

  public static ApiV3ServiceModule_BindUnauthorizedInterceptorListenerFactory create(
      ApiV3ServiceModule module,
      Provider<MCMUnauthorizedInterceptorListener> unauthorizedInterceptorListenerImplProvider) {
    return new ApiV3ServiceModule_BindUnauthorizedInterceptorListenerFactory(module, unauthorizedInterceptorListenerImplProvider);
  }

  /**
   * Static path used without a factory; Preconditions.checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static UnauthorizedInterceptorListener bindUnauthorizedInterceptorListener(
      ApiV3ServiceModule instance,
      MCMUnauthorizedInterceptorListener unauthorizedInterceptorListenerImpl) {
    return Preconditions.checkNotNullFromProvides(instance.bindUnauthorizedInterceptorListener(unauthorizedInterceptorListenerImpl));
  }
}
