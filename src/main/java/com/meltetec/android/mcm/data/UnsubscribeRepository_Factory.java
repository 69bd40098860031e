/*
 * Builds UnsubscribeRepository objects for Dagger from two providers, one for an
 * ApiV3KotlinWebService and one for a PositionalPagedRepository parameterised by Integer. get()
 * resolves both providers and passes the results to newInstance, which can also be called directly
 * with ready-made dependencies.
 */
package com.meltetec.android.mcm.data;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.paging.viewmodel.PositionalPagedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UnsubscribeRepository_Factory implements Factory<UnsubscribeRepository> {
  public final Provider<ApiV3KotlinWebService> webServiceProvider;

  /**
   * The Integer type argument must match what the UnsubscribeRepository constructor accepts, so
   * changing it there means changing it here and in create().
   */
  public final Provider<PositionalPagedRepository<Integer>> pagedRecipientsRepoProvider;

  public UnsubscribeRepository_Factory(Provider<ApiV3KotlinWebService> webServiceProvider,
      Provider<PositionalPagedRepository<Integer>> pagedRecipientsRepoProvider) {
    this.webServiceProvider = webServiceProvider;
    this.pagedRecipientsRepoProvider = pagedRecipientsRepoProvider;
  }

  @Override
  public UnsubscribeRepository get() {
    // Both providers are queried on every call, web service first, so each get() may receive fresh
    // or shared dependencies depending on how those providers are scoped.
    return newInstance(webServiceProvider.get(), pagedRecipientsRepoProvider.get());
  }

  public static UnsubscribeRepository_Factory create(
      Provider<ApiV3KotlinWebService> webServiceProvider,
      Provider<PositionalPagedRepository<Integer>> pagedRecipientsRepoProvider) {
    return new UnsubscribeRepository_Factory(webServiceProvider, pagedRecipientsRepoProvider);
  }

  public static UnsubscribeRepository newInstance(ApiV3KotlinWebService webService,
      PositionalPagedRepository<Integer> pagedRecipientsRepo) {
    return new UnsubscribeRepository(webService, pagedRecipientsRepo);
  }
}
