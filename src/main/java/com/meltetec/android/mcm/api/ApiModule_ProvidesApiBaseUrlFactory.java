/*
 * Dagger factory that returns the API base URL template from ApiModule.providesApiBaseUrl. Each
 * get() re-reads the mcm.api.host property through the module, so a change to that property shows
 * on the next call.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidesApiBaseUrlFactory implements Factory<String> {
  private final ApiModule module;

  public ApiModule_ProvidesApiBaseUrlFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesApiBaseUrl(module);
  }

  public static ApiModule_ProvidesApiBaseUrlFactory create(ApiModule module) {
    return new ApiModule_ProvidesApiBaseUrlFactory(module);
  }

  public static String providesApiBaseUrl(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApiBaseUrl());
  }
}
