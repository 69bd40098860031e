/*
 * Dagger module that supplies UI formatting helpers and the custom tabs manager. The Locale it
 * provides is whatever the device default is when the method is called. Both number formatters
 * take that Locale as a dependency instead of reading the default themselves.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.Provides;

import java.util.Locale;

@dagger.Module
public class AppUIModule {

  @Provides
  public CustomTabsManager provideCustomTabsManager() {
    return new CustomTabsManager();
  }

  @Provides
  public Locale provideLocale() {
    return Locale.getDefault();
  }

  @Provides
  public NumberFormatter provideNumberFormatter(Locale locale) {
    return new NumberFormatter(locale);
  }

  @Provides
  public DateFormatter provideDateFormatter() {
    return new DateFormatter();
  }

  @Provides
  public NumberTruncationFormatter provideNumberTruncationFormatter(Locale locale) {
    return new NumberTruncationFormatter(locale);
  }
}
