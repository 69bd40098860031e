/*
 * Creates EditAudienceSettingsViewModel instances from a provider of
 * EditAudienceSettingsRepository. Each get() pulls a repository and builds a fresh view model
 * through newInstance.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditAudienceSettingsViewModel_Factory implements Factory<EditAudienceSettingsViewModel> {
  public final Provider<EditAudienceSettingsRepository> repositoryProvider;

  public EditAudienceSettingsViewModel_Factory(
      Provider<EditAudienceSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditAudienceSettingsViewModel get() {
    // With the component's cached repository provider, every view model built here shares the same
    // repository.
    return newInstance(repositoryProvider.get());
  }

  public static EditAudienceSettingsViewModel_Factory create(
      Provider<EditAudienceSettingsRepository> repositoryProvider) {
    return new EditAudienceSettingsViewModel_Factory(repositoryProvider);
  }

  // Bypasses providers, so a caller that already holds a repository can build a view model
  // directly.
  public static EditAudienceSettingsViewModel newInstance(
      EditAudienceSettingsRepository repository) {
    return new EditAudienceSettingsViewModel(repository);
  }
}
