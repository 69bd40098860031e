/*
 * Dagger factory that returns the access API key from ApiModule.provideAccessApiKey. It calls the
 * module on every get() and throws a NullPointerException if the result is null.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideAccessApiKeyFactory implements Factory<String> {
  private final ApiModule module;

  public ApiModule_ProvideAccessApiKeyFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAccessApiKey(module);
  }

  public static ApiModule_ProvideAccessApiKeyFactory create(ApiModule module) {
    return new ApiModule_ProvideAccessApiKeyFactory(module);
  }

  /**
   * Usable without an instance of the factory.
   */
  public static String provideAccessApiKey(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccessApiKey());
  }
}
