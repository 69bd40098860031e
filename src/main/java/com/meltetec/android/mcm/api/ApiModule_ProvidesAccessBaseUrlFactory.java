/*
 * Dagger factory that returns the access base URL from ApiModule.providesAccessBaseUrl, which
 * prefers the mcm.api.host system property over the production environment's URL. The module is
 * queried on every get() and a null result is rejected.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidesAccessBaseUrlFactory implements Factory<String> {
  private final ApiModule module;

  public ApiModule_ProvidesAccessBaseUrlFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesAccessBaseUrl(module);
  }

  public static ApiModule_ProvidesAccessBaseUrlFactory create(ApiModule module) {
    return new ApiModule_ProvidesAccessBaseUrlFactory(module);
  }

  public static String providesAccessBaseUrl(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAccessBaseUrl());
  }
}
