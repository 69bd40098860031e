/*
 * Dagger factory that supplies a VersionManager. get() pulls the VersionPrefs preference from its
 * provider and hands it to AppModule.providesVersionManager, then null-checks the result before
 * returning it.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.onboarding.VersionManager;
import com.meltetec.android.mcm.onboarding.VersionPrefs;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesVersionManagerFactory implements Factory<VersionManager> {
  public final AppModule module;

  public final Provider<MCPreference<VersionPrefs>> versionPrefsMCPreferenceProvider;

  public AppModule_ProvidesVersionManagerFactory(AppModule module,
      Provider<MCPreference<VersionPrefs>> versionPrefsMCPreferenceProvider) {
    this.module = module;
    this.versionPrefsMCPreferenceProvider = versionPrefsMCPreferenceProvider;
  }

  @Override
  public VersionManager get() {
    // The preference is resolved on every call, so each get() runs the module method anew instead
    // of reusing an earlier VersionManager.
    return providesVersionManager(module, versionPrefsMCPreferenceProvider.get());
  }

  public static AppModule_ProvidesVersionManagerFactory create(AppModule module,
      Provider<MCPreference<VersionPrefs>> versionPrefsMCPreferenceProvider) {
    return new AppModule_ProvidesVersionManagerFactory(module, versionPrefsMCPreferenceProvider);
  }

  public static VersionManager providesVersionManager(AppModule instance,
      MCPreference<VersionPrefs> versionPrefsMCPreference) {
    // If the module method returns null, this throws a NullPointerException, so the null never
    // reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesVersionManager(versionPrefsMCPreference));
  }
}
