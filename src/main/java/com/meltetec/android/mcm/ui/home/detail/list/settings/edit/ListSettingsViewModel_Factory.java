/*
 * Dagger factory that builds a ListSettingsViewModel from a repository provider. get() asks the
 * provider each time, so every call returns a new view model, while newInstance builds one from a
 * repository the caller already holds.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListSettingsViewModel_Factory implements Factory<ListSettingsViewModel> {
  public final Provider<ListSettingsRepository> repositoryProvider;

  public ListSettingsViewModel_Factory(Provider<ListSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ListSettingsViewModel get() {
    // Any sharing of the view model depends on how callers keep the result, not on this factory.
    return newInstance(repositoryProvider.get());
  }

  public static ListSettingsViewModel_Factory create(Provider<ListSettingsRepository> repositoryProvider) {
    return new ListSettingsViewModel_Factory(repositoryProvider);
  }

  public static ListSettingsViewModel newInstance(ListSettingsRepository repository) {
    return new ListSettingsViewModel(repository);
  }
}
