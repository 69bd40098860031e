/*
 * Dagger factory for NumberTruncationFormatter. It takes the Locale from its provider and passes
 * it to AppUIModule.provideNumberTruncationFormatter, which wraps it in a new formatter. A null
 * result is rejected with a NullPointerException.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.core.NumberTruncationFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Locale;

public final class AppUIModule_ProvideNumberTruncationFormatterFactory implements Factory<NumberTruncationFormatter> {
  private final AppUIModule module;

  private final Provider<Locale> localeProvider;

  public AppUIModule_ProvideNumberTruncationFormatterFactory(AppUIModule module,
      Provider<Locale> localeProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
  }

  @Override
  public NumberTruncationFormatter get() {
    // The locale is fetched on each call. With AppUIModule.provideLocale behind the provider, each
    // new formatter picks up the device default that is current at that moment.
    return provideNumberTruncationFormatter(module, localeProvider.get());
  }

  public static AppUIModule_ProvideNumberTruncationFormatterFactory create(AppUIModule module,
      Provider<Locale> localeProvider) {
    return new AppUIModule_ProvideNumberTruncationFormatterFactory(module, localeProvider);
  }

  public static NumberTruncationFormatter provideNumberTruncationFormatter(AppUIModule instance,
      Locale locale) {
    return Preconditions.checkNotNullFromProvides(instance.provideNumberTruncationFormatter(locale));
  }
}
