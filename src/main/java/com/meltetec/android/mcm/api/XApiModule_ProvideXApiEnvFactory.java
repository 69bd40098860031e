/*
 * A Dagger factory that reads the current IntuitEnvironment from its provider on each get(), lets
 * the module map it to an Env and rejects a null result.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.android.mcm.identity.IntuitEnvironment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import mailchimp.xapi.v1.Env;

/**
 * The X-API token environment that follows the identity environment.
 */
public final class XApiModule_ProvideXApiEnvFactory implements Factory<Env> {
  public final XApiModule module;

  /**
   * Read afresh on each get(), so the Env matches whatever environment the provider holds at that
   * call.
   */
  public final Provider<IntuitEnvironment> intuitEnvironmentProvider;

  public XApiModule_ProvideXApiEnvFactory(XApiModule module, Provider<IntuitEnvironment> intuitEnvironmentProvider) {
    this.module = module;
    this.intuitEnvironmentProvider = intuitEnvironmentProvider;
  }

  @Override
  public Env get() {
    return provideXApiEnv(module, intuitEnvironmentProvider.get());
  }

  public static XApiModule_ProvideXApiEnvFactory create(XApiModule module, Provider<IntuitEnvironment> intuitEnvironmentProvider) {
    return new XApiModule_ProvideXApiEnvFactory(module, intuitEnvironmentProvider);
  }

  public static Env provideXApiEnv(XApiModule instance, IntuitEnvironment intuitEnvironment) {
    // The mapping itself lives in the module; this method only adds the null check.
    return Preconditions.checkNotNullFromProvides(instance.provideXApiEnv(intuitEnvironment));
  }
}
