/*
 * A Dagger factory that asks the module for the consumer id string on each get().
 */
package com.meltetec.android.mcm.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The consumer id the X-API token is requested for.
 */
public final class XApiModule_ProvideXApiConsumerIdFactory implements Factory<String> {
  public final XApiModule module;

  public XApiModule_ProvideXApiConsumerIdFactory(XApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideXApiConsumerId(module);
  }

  public static XApiModule_ProvideXApiConsumerIdFactory create(XApiModule module) {
    return new XApiModule_ProvideXApiConsumerIdFactory(module);
  }

  public static String provideXApiConsumerId(XApiModule instance) {
    // A null id from the module makes checkNotNullFromProvides throw a NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideXApiConsumerId());
  }
}
