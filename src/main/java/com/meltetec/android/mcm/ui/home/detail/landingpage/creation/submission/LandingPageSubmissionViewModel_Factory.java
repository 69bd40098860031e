/*
 * Produces LandingPageSubmissionViewModel instances for Dagger: the factory keeps a provider of
 * LandingPageCreationRepository and, on each get, asks it for a repository and passes that to the
 * view model constructor.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission;

import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.LandingPageCreationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LandingPageSubmissionViewModel_Factory implements Factory<LandingPageSubmissionViewModel> {
  public final Provider<LandingPageCreationRepository> repositoryProvider;

  public LandingPageSubmissionViewModel_Factory(
      Provider<LandingPageCreationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LandingPageSubmissionViewModel get() {
    // A new view model is built on every call; whether the repository is shared depends on the
    // provider's own scoping.
    return newInstance(repositoryProvider.get());
  }

  public static LandingPageSubmissionViewModel_Factory create(
      Provider<LandingPageCreationRepository> repositoryProvider) {
    return new LandingPageSubmissionViewModel_Factory(repositoryProvider);
  }

  public static LandingPageSubmissionViewModel newInstance(LandingPageCreationRepository repository) {
    return new LandingPageSubmissionViewModel(repository);
  }
}
