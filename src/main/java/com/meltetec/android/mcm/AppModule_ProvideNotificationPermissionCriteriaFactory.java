/*
 * Supplies NotificationPermissionCriteria by resolving an MCPreference of GlobalAppPrefs from its
 * provider and passing it to AppModule.provideNotificationPermissionCriteria; get() and the static
 * method share that path and its null check.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.popup.NotificationPermissionCriteria;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideNotificationPermissionCriteriaFactory implements Factory<NotificationPermissionCriteria> {
  public final AppModule module;

  /**
   * Read on every get(), so each criteria object is built from whatever preference instance the
   * provider returns at that moment.
   */
  public final Provider<MCPreference<GlobalAppPrefs>> appPrefsProvider;

  public AppModule_ProvideNotificationPermissionCriteriaFactory(AppModule module,
      Provider<MCPreference<GlobalAppPrefs>> appPrefsProvider) {
    this.module = module;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public NotificationPermissionCriteria get() {
    return provideNotificationPermissionCriteria(module, appPrefsProvider.get());
  }

  public static AppModule_ProvideNotificationPermissionCriteriaFactory create(AppModule module,
      Provider<MCPreference<GlobalAppPrefs>> appPrefsProvider) {
    return new AppModule_ProvideNotificationPermissionCriteriaFactory(module, appPrefsProvider);
  }

  public static NotificationPermissionCriteria provideNotificationPermissionCriteria(AppModule instance,
      MCPreference<GlobalAppPrefs> globalAppPrefs) {
    // A null result throws a NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationPermissionCriteria(globalAppPrefs));
  }
}
