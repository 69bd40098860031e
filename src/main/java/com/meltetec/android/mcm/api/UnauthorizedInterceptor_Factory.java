/*
 * A Dagger factory that builds a new UnauthorizedInterceptor on each get() from a Gson instance
 * and a listener read from its providers. One create overload wraps javax.inject providers with
 * Providers.asDaggerProvider; the other takes Dagger providers directly.
 */
package com.meltetec.android.mcm.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UnauthorizedInterceptor_Factory implements Factory<UnauthorizedInterceptor> {
  private final Provider<Gson> gsonProvider;

  private final Provider<UnauthorizedInterceptorListener> listenerProvider;

  public UnauthorizedInterceptor_Factory(Provider<Gson> gsonProvider,
      Provider<UnauthorizedInterceptorListener> listenerProvider) {
    this.gsonProvider = gsonProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public UnauthorizedInterceptor get() {
    // The listener is read per call, so each interceptor gets whatever listener its provider
    // returns at that moment.
    return newInstance(gsonProvider.get(), listenerProvider.get());
  }

  public static UnauthorizedInterceptor_Factory create(javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<UnauthorizedInterceptorListener> listenerProvider) {
    return new UnauthorizedInterceptor_Factory(Providers.asDaggerProvider(gsonProvider),
        Providers.asDaggerProvider(listenerProvider));
  }

  public static UnauthorizedInterceptor_Factory create(Provider<Gson> gsonProvider,
      Provider<UnauthorizedInterceptorListener> listenerProvider) {
    return new UnauthorizedInterceptor_Factory(gsonProvider, listenerProvider);
  }

  public static UnauthorizedInterceptor newInstance(Gson gson,
      UnauthorizedInterceptorListener listener) {
    return new UnauthorizedInterceptor(gson, listener);
  }
}
