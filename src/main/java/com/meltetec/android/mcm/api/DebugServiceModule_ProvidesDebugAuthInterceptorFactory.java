/*
 * Supplies the debug auth interceptor through the module's providesDebugAuthInterceptor and throws
 * a NullPointerException if that returns null. Because the module returns
 * DebugAuthInterceptor.instance(), repeated get() calls hand back that one shared object, so an
 * API key set on it reaches every client built with it.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DebugServiceModule_ProvidesDebugAuthInterceptorFactory implements Factory<DebugAuthInterceptor> {
  private final DebugServiceModule module;

  public DebugServiceModule_ProvidesDebugAuthInterceptorFactory(DebugServiceModule module) {
    this.module = module;
  }

  @Override
  public DebugAuthInterceptor get() {
    return providesDebugAuthInterceptor(module);
  }

  public static DebugServiceModule_ProvidesDebugAuthInterceptorFactory create(
      DebugServiceModule module) {
    return new DebugServiceModule_ProvidesDebugAuthInterceptorFactory(module);
  }

  public static DebugAuthInterceptor providesDebugAuthInterceptor(DebugServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDebugAuthInterceptor());
  }
}
