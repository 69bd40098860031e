/*
 * Produces FbAdPreflightViewModel objects. get() fetches a repository from the stored provider and
 * wraps it in a new view model on every call. create builds this factory for
 * DaggerFbAdPreflightComponent, which caches the result through DoubleCheck.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FbAdPreflightViewModel_Factory implements Factory<FbAdPreflightViewModel> {
  public final Provider<FbAdPreflightRepository> repositoryProvider;

  public FbAdPreflightViewModel_Factory(Provider<FbAdPreflightRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FbAdPreflightViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static FbAdPreflightViewModel_Factory create(
      Provider<FbAdPreflightRepository> repositoryProvider) {
    return new FbAdPreflightViewModel_Factory(repositoryProvider);
  }

  public static FbAdPreflightViewModel newInstance(FbAdPreflightRepository repository) {
    return new FbAdPreflightViewModel(repository);
  }
}
