/*
 * Dagger factory for SettingsViewModel. Each get() builds a new view model and asks the provider
 * for a repository at that moment. create() only wraps the provider.
 */
package com.meltetec.android.mcm.ui.settings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  public final Provider<SettingsRepository> repositoryProvider;

  public SettingsViewModel_Factory(Provider<SettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    return new SettingsViewModel(repositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<SettingsRepository> repositoryProvider) {
    return new SettingsViewModel_Factory(repositoryProvider);
  }
}
