/*
 * Dagger factory that joins a Kotlin web service and a PositionalPagedRepository<Integer> into a
 * new ClicksRepository on each get().
 */
package com.meltetec.android.mcm.data;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.paging.viewmodel.PositionalPagedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClicksRepository_Factory implements Factory<ClicksRepository> {
  public final Provider<ApiV3KotlinWebService> webServiceProvider;

  /**
   * Resolved on every get(), so separate ClicksRepository instances share one paged repository
   * only if this provider returns the same object.
   */
  public final Provider<PositionalPagedRepository<Integer>> pagedRepoProvider;

  public ClicksRepository_Factory(Provider<ApiV3KotlinWebService> webServiceProvider,
      Provider<PositionalPagedRepository<Integer>> pagedRepoProvider) {
    this.webServiceProvider = webServiceProvider;
    this.pagedRepoProvider = pagedRepoProvider;
  }

  @Override
  public ClicksRepository get() {
    return newInstance(webServiceProvider.get(), pagedRepoProvider.get());
  }

  public static ClicksRepository_Factory create(
      Provider<ApiV3KotlinWebService> webServiceProvider,
      Provider<PositionalPagedRepository<Integer>> pagedRepoProvider) {
    return new ClicksRepository_Factory(webServiceProvider, pagedRepoProvider);
  }

  /**
   * Construction path used by get(), also open to callers that already hold both dependencies.
   */
  public static ClicksRepository newInstance(ApiV3KotlinWebService webService,
      PositionalPagedRepository<Integer> pagedRepo) {
    return new ClicksRepository(webService, pagedRepo);
  }
}
