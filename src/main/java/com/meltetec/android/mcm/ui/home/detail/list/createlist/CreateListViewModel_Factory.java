/*
 * Creates CreateListViewModel instances from a repository provider and a dispatcher provider.
 * create() only stores the two providers. Each get() reads both and passes them to newInstance in
 * constructor order, repository first and dispatcher second.
 */
package com.meltetec.android.mcm.ui.home.detail.list.createlist;

import com.meltetec.android.mcm.api.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateListViewModel_Factory implements Factory<CreateListViewModel> {
  private final Provider<CreateListRepository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public CreateListViewModel_Factory(
      Provider<CreateListRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CreateListViewModel get() {
    // Both providers are called on every get(). Each new view model therefore receives whatever
    // those providers hand out at that moment, whether a shared instance or a new one.
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static CreateListViewModel_Factory create(
      Provider<CreateListRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new CreateListViewModel_Factory(repositoryProvider, dispatcherProvider);
  }

  public static CreateListViewModel newInstance(CreateListRepository repository,
      DispatcherProvider dispatcherProvider) {
    return new CreateListViewModel(repository, dispatcherProvider);
  }
}
