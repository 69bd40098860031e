/*
 * Dagger factory that exposes the Locale from AppUIModule.provideLocale. That method reads
 * Locale.getDefault() afresh on each get(), so a change to the default locale shows up in later
 * calls.
 */
package com.meltetec.android.mcm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class AppUIModule_ProvideLocaleFactory implements Factory<Locale> {
  public final AppUIModule module;

  public AppUIModule_ProvideLocaleFactory(AppUIModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return provideLocale(module);
  }

  public static AppUIModule_ProvideLocaleFactory create(AppUIModule module) {
    return new AppUIModule_ProvideLocaleFactory(module);
  }

  public static Locale provideLocale(AppUIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocale());
  }
}
