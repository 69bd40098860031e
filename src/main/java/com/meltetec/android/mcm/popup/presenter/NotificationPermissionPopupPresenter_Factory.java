/*
 * Creates NotificationPermissionPopupPresenter objects from two providers, one for global app
 * preferences and one for the flag manager. The factory keeps the providers rather than their
 * values. Each get call therefore reads the current values and builds a new presenter.
 */
package com.meltetec.android.mcm.popup.presenter;

import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationPermissionPopupPresenter_Factory implements Factory<NotificationPermissionPopupPresenter> {
  public final Provider<MCPreference<GlobalAppPrefs>> appPrefsProvider;

  public final Provider<FlagManager> flagManagerProvider;

  public NotificationPermissionPopupPresenter_Factory(
      Provider<MCPreference<GlobalAppPrefs>> appPrefsProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public NotificationPermissionPopupPresenter get() {
    // Values are fetched in constructor order, preferences before flags; if either provider
    // throws, no presenter is built.
    return newInstance(appPrefsProvider.get(), flagManagerProvider.get());
  }

  /**
   * Each call returns a new factory wrapping the given providers; unlike the no-argument
   * factories, there is no shared instance.
   */
  public static NotificationPermissionPopupPresenter_Factory create(
      Provider<MCPreference<GlobalAppPrefs>> appPrefsProvider,
      Provider<FlagManager> flagManagerProvider) {
    return new NotificationPermissionPopupPresenter_Factory(appPrefsProvider, flagManagerProvider);
  }

  /**
   * Lets a caller that already holds both values build a presenter without going through
   * providers.
   */
  public static NotificationPermissionPopupPresenter newInstance(
      MCPreference<GlobalAppPrefs> appPrefs, FlagManager flagManager) {
    return new NotificationPermissionPopupPresenter(appPrefs, flagManager);
  }
}
