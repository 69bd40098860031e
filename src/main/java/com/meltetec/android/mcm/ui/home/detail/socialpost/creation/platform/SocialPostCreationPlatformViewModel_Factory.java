/*
 * Creates SocialPostCreationPlatformViewModel instances for Dagger from two providers, one for the
 * social networks repository and one for the dispatcher provider. get pulls a value from each
 * provider on every call and passes both to newInstance. Whether view models share these
 * dependencies therefore depends on how those providers are scoped.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.data.SocialNetworksRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SocialPostCreationPlatformViewModel_Factory implements Factory<SocialPostCreationPlatformViewModel> {
  public final Provider<SocialNetworksRepository> repositoryProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public SocialPostCreationPlatformViewModel_Factory(
      Provider<SocialNetworksRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SocialPostCreationPlatformViewModel get() {
    // The repository is fetched before the dispatcher provider, in the same order as the
    // constructor's parameters.
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static SocialPostCreationPlatformViewModel_Factory create(
      Provider<SocialNetworksRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SocialPostCreationPlatformViewModel_Factory(repositoryProvider, dispatcherProvider);
  }

  public static SocialPostCreationPlatformViewModel newInstance(
      SocialNetworksRepository repository, DispatcherProvider dispatcherProvider) {
    return new SocialPostCreationPlatformViewModel(repository, dispatcherProvider);
  }
}
