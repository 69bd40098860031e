/*
 * Produces the AutolyseHttpClient from the current MCMAccount and the MCMApp by calling the
 * module's provideAutolyseHttpClient. The result is checked for null. This is the client type
 * consumed by the anomaly detection service factory in this package. Each get() resolves the
 * account and the app afresh.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.autolyse.AutolyseHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApiV3ServiceModule_ProvideAutolyseHttpClientFactory implements Factory<AutolyseHttpClient> {
  private final ApiV3ServiceModule module;

  /**
   * The account is resolved lazily at each get(), not captured when the factory is created.
   */
  private final Provider<MCMAccount> accountProvider;

  private final Provider<MCMApp> mcmAppProvider;

  public ApiV3ServiceModule_ProvideAutolyseHttpClientFactory(ApiV3ServiceModule module,
      Provider<MCMAccount> accountProvider, Provider<MCMApp> mcmAppProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
    this.mcmAppProvider = mcmAppProvider;
  }

  @Override
  public AutolyseHttpClient get() {
    // The account is resolved before the app. If the account provider throws, the app provider is
    // never called.
    return provideAutolyseHttpClient(module, accountProvider.get(), mcmAppProvider.get());
  }

  public static ApiV3ServiceModule_ProvideAutolyseHttpClientFactory create(ApiV3ServiceModule module,
      javax.inject.Provider<MCMAccount> accountProvider,
      javax.inject.Provider<MCMApp> mcmAppProvider) {
    // The javax.inject providers are adapted so that both create overloads store Dagger Provider
    // fields.
    return new ApiV3ServiceModule_ProvideAutolyseHttpClientFactory(module, Providers.asDaggerProvider(accountProvider), Providers.asDaggerProvider(mcmAppProvider));
  }

  public static ApiV3ServiceModule_ProvideAutolyseHttpClientFactory create(ApiV3ServiceModule module,
      Provider<MCMAccount> accountProvider, Provider<MCMApp> mcmAppProvider) {
    return new ApiV3ServiceModule_ProvideAutolyseHttpClientFactory(module, accountProvider, mcmAppProvider);
  }

  public static AutolyseHttpClient provideAutolyseHttpClient(ApiV3ServiceModule instance, MCMAccount account, MCMApp mcmApp) {
    // This fails fast with a NullPointerException if the module returns no client.
    return Preconditions.checkNotNullFromProvides(instance.provideAutolyseHttpClient(account, mcmApp));
  }
}
