/*
 * Dagger factory that returns ApiModule's API base URL. The returned text still holds a %s slot
 * and is not a usable URL until a host label is substituted into it.
 */
package com.meltetec.android.mcm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidesApiBaseUrlFactory implements Factory<String> {
  public final ApiModule module;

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
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesApiBaseUrl());
  }
}
