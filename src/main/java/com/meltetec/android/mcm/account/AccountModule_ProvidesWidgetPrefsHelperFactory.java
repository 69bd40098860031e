/*
 * Wraps a WidgetPrefs preference in a WidgetPrefsHelper by calling
 * AccountModule.providesWidgetPrefsHelper from a static helper. A null return from the module
 * becomes a NullPointerException rather than reaching the caller.
 */
package com.meltetec.android.mcm.account;

import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.android.mcm.widgets.WidgetPrefs;
import com.meltetec.android.mcm.widgets.WidgetPrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountModule_ProvidesWidgetPrefsHelperFactory implements Factory<WidgetPrefsHelper> {
  public static WidgetPrefsHelper providesWidgetPrefsHelper(AccountModule instance,
      MCPreference<WidgetPrefs> widgetPrefs) {
    return Preconditions.checkNotNullFromProvides(instance.providesWidgetPrefsHelper(widgetPrefs));
  }
}
