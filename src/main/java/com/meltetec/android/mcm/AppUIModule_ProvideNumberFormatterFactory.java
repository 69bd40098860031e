/*
 * Dagger factory that builds a NumberFormatter from the Locale its provider supplies. It passes
 * that Locale to AppUIModule.provideNumberFormatter and null-checks the result.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.core.NumberFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Locale;

public final class AppUIModule_ProvideNumberFormatterFactory implements Factory<NumberFormatter> {
  private final AppUIModule module;

  private final Provider<Locale> localeProvider;

  public AppUIModule_ProvideNumberFormatterFactory(AppUIModule module,
      Provider<Locale> localeProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
  }

  @Override
  public NumberFormatter get() {
    // The locale is resolved per call. If the provider reads the default each time, as
    // AppUIModule.provideLocale does, a formatter made after a locale change uses the new locale.
    return provideNumberFormatter(module, localeProvider.get());
  }

  public static AppUIModule_ProvideNumberFormatterFactory create(AppUIModule module,
      Provider<Locale> localeProvider) {
    return new AppUIModule_ProvideNumberFormatterFactory(module, localeProvider);
  }

  public static NumberFormatter provideNumberFormatter(AppUIModule instance, Locale locale) {
    return Preconditions.checkNotNullFromProvides(instance.provideNumberFormatter(locale));
  }
}
