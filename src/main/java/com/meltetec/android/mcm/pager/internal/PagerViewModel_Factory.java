/*
 * Dagger factory for PagerViewModel. It holds providers for the repository, the paging manager and
 * the pager settings, and builds the view model through the injected constructor.
 */
package com.meltetec.android.mcm.pager.internal;

import com.meltetec.android.mcm.pager.external.PagerSettings;
import com.meltetec.android.mcm.ui.PagingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PagerViewModel_Factory implements Factory<PagerViewModel> {
  public final Provider<PagerRepository> repositoryProvider;

  public final Provider<PagingManager> pagingManagerProvider;

  public final Provider<PagerSettings> pagerSettingsProvider;

  public PagerViewModel_Factory(Provider<PagerRepository> repositoryProvider,
      Provider<PagingManager> pagingManagerProvider,
      Provider<PagerSettings> pagerSettingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.pagingManagerProvider = pagingManagerProvider;
    this.pagerSettingsProvider = pagerSettingsProvider;
  }

  /**
   * Pulls values from all three providers on every call and builds a new view model each time,
   * without caching.
   */
  @Override
  public PagerViewModel get() {
    return newInstance(repositoryProvider.get(), pagingManagerProvider.get(), pagerSettingsProvider.get());
  }

  public static PagerViewModel_Factory create(Provider<PagerRepository> repositoryProvider,
      Provider<PagingManager> pagingManagerProvider,
      Provider<PagerSettings> pagerSettingsProvider) {
    return new PagerViewModel_Factory(repositoryProvider, pagingManagerProvider, pagerSettingsProvider);
  }

  /**
   * Builds the view model directly for callers that already hold the dependencies.
   */
  public static PagerViewModel newInstance(PagerRepository repository, PagingManager pagingManager,
      PagerSettings settings) {
    return new PagerViewModel(repository, pagingManager, settings);
  }
}
