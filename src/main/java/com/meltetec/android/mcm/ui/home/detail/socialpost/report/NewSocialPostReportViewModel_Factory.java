/*
 * Builds a NewSocialPostReportViewModel from two provided dependencies plus four values known only
 * at call time. get() pulls the repository and dispatcher from their providers on each call.
 * newInstance then passes everything to the constructor in its parameter order.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.value.Role;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewSocialPostReportViewModel_Factory {
  public final Provider<SocialPostReportRepository> repositoryProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public NewSocialPostReportViewModel_Factory(
      Provider<SocialPostReportRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  // Example: get("a", "b", "c", role) produces new NewSocialPostReportViewModel(repo, "a", "b",
  // "c", role, dispatcher). The repository goes first and the dispatcher last.
  public NewSocialPostReportViewModel get(String type, String status, String id, Role role) {
    return newInstance(repositoryProvider.get(), type, status, id, role, dispatcherProvider.get());
  }

  // The providers are stored as given, and no null check happens until get() is called.
  public static NewSocialPostReportViewModel_Factory create(
      Provider<SocialPostReportRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new NewSocialPostReportViewModel_Factory(repositoryProvider, dispatcherProvider);
  }

  public static NewSocialPostReportViewModel newInstance(SocialPostReportRepository repository,
      String type, String status, String id, Role role, DispatcherProvider dispatcherProvider) {
    return new NewSocialPostReportViewModel(repository, type, status, id, role, dispatcherProvider);
  }
}
