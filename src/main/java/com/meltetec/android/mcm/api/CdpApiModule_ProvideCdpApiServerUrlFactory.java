/*
 * Supplies the CDP GraphQL URL: get() reads the current Env from its provider and hands it to
 * CdpApiModule.provideCdpApiServerUrl through the static method, which rejects a null result.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import mailchimp.xapi.v1.Env;

/**
 * The CDP GraphQL address of the X-API environment.
 */
public final class CdpApiModule_ProvideCdpApiServerUrlFactory implements Factory<String> {
  public final CdpApiModule module;

  public final Provider<Env> environmentProvider;

  public CdpApiModule_ProvideCdpApiServerUrlFactory(CdpApiModule module, Provider<Env> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public String get() {
    // The environment is read again on each get(). Env.E2E gives the e2e URL, and any other
    // environment gives the default URL.
    return provideCdpApiServerUrl(module, environmentProvider.get());
  }

  public static CdpApiModule_ProvideCdpApiServerUrlFactory create(CdpApiModule module, Provider<Env> environmentProvider) {
    return new CdpApiModule_ProvideCdpApiServerUrlFactory(module, environmentProvider);
  }

  public static String provideCdpApiServerUrl(CdpApiModule instance, Env environment) {
    // This throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCdpApiServerUrl(environment));
  }
}
