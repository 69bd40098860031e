/*
 * Creates SocialPostReportViewModel from a repository provider and an account provider. get()
 * pulls both values on every call, so caching happens only in whatever wraps this factory, as
 * DoubleCheck does in the component.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report;

import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class SocialPostReportViewModel_Factory implements Factory<SocialPostReportViewModel> {
  public final Provider<SocialPostReportRepository> repositoryProvider;

  public final Provider<MCMAccount> currentAccountProvider;

  public SocialPostReportViewModel_Factory(Provider<SocialPostReportRepository> repositoryProvider,
      Provider<MCMAccount> currentAccountProvider) {
    this.repositoryProvider = repositoryProvider;
    this.currentAccountProvider = currentAccountProvider;
  }

  @Override
  public SocialPostReportViewModel get() {
    // The account is read at creation time, so the view model keeps whichever account the provider
    // returned at that moment.
    return newInstance(repositoryProvider.get(), currentAccountProvider.get());
  }

  public static SocialPostReportViewModel_Factory create(
      Provider<SocialPostReportRepository> repositoryProvider,
      Provider<MCMAccount> currentAccountProvider) {
    return new SocialPostReportViewModel_Factory(repositoryProvider, currentAccountProvider);
  }

  public static SocialPostReportViewModel newInstance(SocialPostReportRepository repository,
      MCMAccount currentAccount) {
    return new SocialPostReportViewModel(repository, currentAccount);
  }
}
