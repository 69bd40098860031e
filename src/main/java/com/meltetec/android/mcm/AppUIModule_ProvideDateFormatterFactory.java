/*
 * Dagger factory for DateFormatter with no dependencies. get() delegates to
 * AppUIModule.provideDateFormatter, which returns a new DateFormatter on every call, and
 * checkNotNullFromProvides turns a null into a NullPointerException.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.core.DateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppUIModule_ProvideDateFormatterFactory implements Factory<DateFormatter> {
  private final AppUIModule module;

  public AppUIModule_ProvideDateFormatterFactory(AppUIModule module) {
    this.module = module;
  }

  @Override
  public DateFormatter get() {
    return provideDateFormatter(module);
  }

  public static AppUIModule_ProvideDateFormatterFactory create(AppUIModule module) {
    return new AppUIModule_ProvideDateFormatterFactory(module);
  }

  public static DateFormatter provideDateFormatter(AppUIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDateFormatter());
  }
}
