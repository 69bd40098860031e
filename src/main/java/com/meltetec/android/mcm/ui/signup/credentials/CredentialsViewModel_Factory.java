/*
 * Builds a CredentialsViewModel from a CredentialsRepository: get() asks the repository provider
 * for a value and constructs a new view model on every call, so sharing one instance is left to a
 * wrapper such as the DoubleCheck in DaggerCredentialsComponent. create() wraps a provider, and
 * newInstance() skips it when a repository is at hand.
 */
package com.meltetec.android.mcm.ui.signup.credentials;

import com.meltetec.android.mcm.data.CredentialsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CredentialsViewModel_Factory implements Factory<CredentialsViewModel> {
  public final Provider<CredentialsRepository> repositoryProvider;

  public CredentialsViewModel_Factory(Provider<CredentialsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CredentialsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CredentialsViewModel_Factory create(
      Provider<CredentialsRepository> repositoryProvider) {
    return new CredentialsViewModel_Factory(repositoryProvider);
  }

  public static CredentialsViewModel newInstance(CredentialsRepository repository) {
    return new CredentialsViewModel(repository);
  }
}
