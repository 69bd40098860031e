/*
 * Creates HomepageActivityViewModel instances by calling get() on the repository provider for each
 * new view model. The component wraps this factory in DoubleCheck, so each component instance
 * shares one view model and one repository.
 */
package com.meltetec.android.mcm.homepage.activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomepageActivityViewModel_Factory
    implements Factory<HomepageActivityViewModel> {
  public final Provider<HomepageActivityRepository> repositoryProvider;
  
  public HomepageActivityViewModel_Factory(
      Provider<HomepageActivityRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }
  
  @Override
  public HomepageActivityViewModel get() {
    return newInstance(repositoryProvider.get());
  }
  
  public static HomepageActivityViewModel_Factory create(
      Provider<HomepageActivityRepository> repositoryProvider) {
    return new HomepageActivityViewModel_Factory(repositoryProvider);
  }
  
  public static HomepageActivityViewModel newInstance(HomepageActivityRepository repository) {
    return new HomepageActivityViewModel(repository);
  }
}
