/*
 * Dagger factory for RecipientsRepository that pairs a Kotlin web service with a
 * PositionalPagedRepository<Integer>; every get() resolves both providers and passes them to
 * newInstance.
 */
package com.meltetec.android.mcm.data;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.paging.viewmodel.PositionalPagedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecipientsRepository_Factory implements Factory<RecipientsRepository> {
  public final Provider<ApiV3KotlinWebService> webServiceProvider;

  /**
   * Set once in the constructor. Its generic type must match the
   * PositionalPagedRepository<Integer> binding exactly, so a paged repository with another key
   * type cannot be supplied here.
   */
  public final Provider<PositionalPagedRepository<Integer>> pagedRecipientsRepoProvider;

  public RecipientsRepository_Factory(Provider<ApiV3KotlinWebService> webServiceProvider,
      Provider<PositionalPagedRepository<Integer>> pagedRecipientsRepoProvider) {
    this.webServiceProvider = webServiceProvider;
    this.pagedRecipientsRepoProvider = pagedRecipientsRepoProvider;
  }

  @Override
  public RecipientsRepository get() {
    return newInstance(webServiceProvider.get(), pagedRecipientsRepoProvider.get());
  }

  public static RecipientsRepository_Factory create(
      Provider<ApiV3KotlinWebService> webServiceProvider,
      Provider<PositionalPagedRepository<Integer>> pagedRecipientsRepoProvider) {
    return new RecipientsRepository_Factory(webServiceProvider, pagedRecipientsRepoProvider);
  }

  /**
   * Forwards the web service and then the paged repository to the RecipientsRepository
   * constructor.
   */
  public static RecipientsRepository newInstance(ApiV3KotlinWebService webService,
      PositionalPagedRepository<Integer> pagedRecipientsRepo) {
    return new RecipientsRepository(webService, pagedRecipientsRepo);
  }
}
