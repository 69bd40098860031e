/*
 * A Dagger factory that builds a new MCMUnauthorizedInterceptorListener on each get() from the
 * account prefs helper and the app read from its two providers. There are two create overloads.
 * One takes javax.inject providers and wraps each with Providers.asDaggerProvider; the other takes
 * Dagger's own provider type as is. Both end in the same constructor.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.account.AccountPrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MCMUnauthorizedInterceptorListener_Factory
    implements Factory<MCMUnauthorizedInterceptorListener> {
  private final Provider<AccountPrefsHelper> accountPrefsHelperProvider;

  private final Provider<MCMApp> appProvider;

  public MCMUnauthorizedInterceptorListener_Factory(
      Provider<AccountPrefsHelper> accountPrefsHelperProvider, Provider<MCMApp> appProvider) {
    this.accountPrefsHelperProvider = accountPrefsHelperProvider;
    this.appProvider = appProvider;
  }

  @Override
  public MCMUnauthorizedInterceptorListener get() {
    return newInstance(accountPrefsHelperProvider.get(), appProvider.get());
  }

  public static MCMUnauthorizedInterceptorListener_Factory create(
      javax.inject.Provider<AccountPrefsHelper> accountPrefsHelperProvider,
      javax.inject.Provider<MCMApp> appProvider) {
    // Wrapping lets callers that hold javax.inject providers reach the constructor, which accepts
    // only Dagger's Provider type.
    return new MCMUnauthorizedInterceptorListener_Factory(
        Providers.asDaggerProvider(accountPrefsHelperProvider), Providers.asDaggerProvider(appProvider));
  }

  public static MCMUnauthorizedInterceptorListener_Factory create(
      Provider<AccountPrefsHelper> accountPrefsHelperProvider, Provider<MCMApp> appProvider) {
    return new MCMUnauthorizedInterceptorListener_Factory(accountPrefsHelperProvider, appProvider);
  }

  public static MCMUnauthorizedInterceptorListener newInstance(
      AccountPrefsHelper accountPrefsHelper, MCMApp app) {
    return new MCMUnauthorizedInterceptorListener(accountPrefsHelper, app);
  }
}
