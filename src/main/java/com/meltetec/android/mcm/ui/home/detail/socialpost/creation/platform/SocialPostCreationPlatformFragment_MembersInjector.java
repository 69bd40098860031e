/*
 * Sets the viewModel field of a SocialPostCreationPlatformFragment from a Dagger provider:
 * injectMembers asks the provider for a view model and hands it to the static injectViewModel,
 * which assigns the field directly.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SocialPostCreationPlatformFragment_MembersInjector implements MembersInjector<SocialPostCreationPlatformFragment> {
  private final Provider<SocialPostCreationPlatformViewModel> viewModelProvider;

  public SocialPostCreationPlatformFragment_MembersInjector(
      Provider<SocialPostCreationPlatformViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(SocialPostCreationPlatformFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(SocialPostCreationPlatformFragment instance,
      SocialPostCreationPlatformViewModel viewModel) {
    // The assignment has no null check, so whatever value is passed becomes the fragment's view
    // model.
    instance.viewModel = viewModel;
  }
}
