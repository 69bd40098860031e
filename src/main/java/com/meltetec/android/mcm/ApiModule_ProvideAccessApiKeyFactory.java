/*
 * Dagger factory that yields the access key string by calling provideAccessApiKey on the held
 * ApiModule each time get is called.
 */
package com.meltetec.android.mcm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideAccessApiKeyFactory implements Factory<String> {
  public final ApiModule module;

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

  public static String provideAccessApiKey(ApiModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so injection sites never
    // receive a null key.
    return Preconditions.checkNotNullFromProvides(instance.provideAccessApiKey());
  }
}
