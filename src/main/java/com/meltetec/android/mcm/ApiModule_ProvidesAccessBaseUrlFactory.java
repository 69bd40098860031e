/*
 * Dagger factory that returns ApiModule's fixed access base URL string on each get. The static
 * helper lets callers get the value straight from a module instance, with the same null check.
 */
package com.meltetec.android.mcm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidesAccessBaseUrlFactory implements Factory<String> {
  public final ApiModule module;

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
