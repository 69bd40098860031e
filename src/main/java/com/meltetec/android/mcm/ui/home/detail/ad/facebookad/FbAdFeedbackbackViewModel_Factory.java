/*
 * Builds FbAdFeedbackbackViewModel objects from a repository provider. Each get() asks that
 * provider for a repository and constructs a fresh view model around it. Sharing a single instance
 * relies on the caller's wrapping, such as the DoubleCheck in DaggerFbAdFeedbackComponent.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FbAdFeedbackbackViewModel_Factory implements Factory<FbAdFeedbackbackViewModel> {
  public final Provider<FbAdFeedbackRepository> repositoryProvider;

  public FbAdFeedbackbackViewModel_Factory(
      Provider<FbAdFeedbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FbAdFeedbackbackViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static FbAdFeedbackbackViewModel_Factory create(
      Provider<FbAdFeedbackRepository> repositoryProvider) {
    return new FbAdFeedbackbackViewModel_Factory(repositoryProvider);
  }

  public static FbAdFeedbackbackViewModel newInstance(FbAdFeedbackRepository repository) {
    return new FbAdFeedbackbackViewModel(repository);
  }
}
