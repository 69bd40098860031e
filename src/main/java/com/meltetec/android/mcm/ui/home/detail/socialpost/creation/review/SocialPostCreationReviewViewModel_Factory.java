/*
 * Creates SocialPostCreationReviewViewModel instances for Dagger from a posts repository provider
 * and a dispatcher provider. get resolves both providers on each call and forwards the results to
 * newInstance, which calls the constructor directly.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.data.SocialPostsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SocialPostCreationReviewViewModel_Factory implements Factory<SocialPostCreationReviewViewModel> {
  public final Provider<SocialPostsRepository> repositoryProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public SocialPostCreationReviewViewModel_Factory(
      Provider<SocialPostsRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SocialPostCreationReviewViewModel get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * create only stores the providers; nothing is resolved until get is called, so building the
   * factory creates no repository or dispatcher.
   */
  public static SocialPostCreationReviewViewModel_Factory create(
      Provider<SocialPostsRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SocialPostCreationReviewViewModel_Factory(repositoryProvider, dispatcherProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without going through
   * providers.
   */
  public static SocialPostCreationReviewViewModel newInstance(SocialPostsRepository repository,
      DispatcherProvider dispatcherProvider) {
    return new SocialPostCreationReviewViewModel(repository, dispatcherProvider);
  }
}
