/*
 * Supplies AnalyticsInterceptor instances. create() always returns one shared factory held in
 * InstanceHolder, which is built when that holder class is first loaded, while each get() builds a
 * new interceptor with the no-argument constructor.
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;

public final class AnalyticsInterceptor_Factory implements Factory<AnalyticsInterceptor> {
  @Override
  public AnalyticsInterceptor get() {
    return newInstance();
  }

  public static AnalyticsInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsInterceptor newInstance() {
    return new AnalyticsInterceptor();
  }

  public static final class InstanceHolder {
    private static final AnalyticsInterceptor_Factory INSTANCE = new AnalyticsInterceptor_Factory();

    private InstanceHolder() {
    }
  }
}
