/*
 * Dagger factory that joins a Kotlin web service and a PositionalPagedRepository<Integer> into an
 * OpensRepository. The constructor only stores the providers, and each get() resolves both and
 * constructs the repository through newInstance.
 */
package com.meltetec.android.mcm.data;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.paging.viewmodel.PositionalPagedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OpensRepository_Factory implements Factory<OpensRepository> {
  public final Provider<ApiV3KotlinWebService> webServiceProvider;

  /**
   * Asked for a value on every get(), so whether two OpensRepository instances share paged state
   * depends only on what this provider returns.
   */
  public final Provider<PositionalPagedRepository<Integer>> pagedOpenMemberRepoProvider;

  public OpensRepository_Factory(Provider<ApiV3KotlinWebService> webServiceProvider,
      Provider<PositionalPagedRepository<Integer>> pagedOpenMemberRepoProvider) {
    this.webServiceProvider = webServiceProvider;
    this.pagedOpenMemberRepoProvider = pagedOpenMemberRepoProvider;
  }

  @Override
  public OpensRepository get() {
    return newInstance(webServiceProvider.get(), pagedOpenMemberRepoProvider.get());
  }

  /**
   * Same as calling the constructor with these two providers.
   */
  public static OpensRepository_Factory create(
      Provider<ApiV3KotlinWebService> webServiceProvider,
      Provider<PositionalPagedRepository<Integer>> pagedOpenMemberRepoProvider) {
    return new OpensRepository_Factory(webServiceProvider, pagedOpenMemberRepoProvider);
  }

  public static OpensRepository newInstance(ApiV3KotlinWebService webService,
      PositionalPagedRepository<Integer> pagedOpenMemberRepo) {
    return new OpensRepository(webService, pagedOpenMemberRepo);
  }
}
