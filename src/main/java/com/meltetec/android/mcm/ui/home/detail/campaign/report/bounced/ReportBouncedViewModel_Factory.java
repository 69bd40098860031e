/*
 * Builds ReportBouncedViewModel from campaign and report ids given at call time, plus a
 * RecipientsRepository taken from an injected provider.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.bounced;

import com.meltetec.android.mcm.data.RecipientsRepository;

import dagger.internal.Provider;

public final class ReportBouncedViewModel_Factory {
  public final Provider<RecipientsRepository> recipientsRepositoryProvider;

  public ReportBouncedViewModel_Factory(
      Provider<RecipientsRepository> recipientsRepositoryProvider) {
    this.recipientsRepositoryProvider = recipientsRepositoryProvider;
  }

  /**
   * Fetches the repository from the provider on every call before delegating to newInstance, which
   * takes plain values for direct construction.
   */
  public ReportBouncedViewModel get(String campaignId, String reportId) {
    return newInstance(campaignId, reportId, recipientsRepositoryProvider.get());
  }

  public static ReportBouncedViewModel_Factory create(
      Provider<RecipientsRepository> recipientsRepositoryProvider) {
    return new ReportBouncedViewModel_Factory(recipientsRepositoryProvider);
  }

  public static ReportBouncedViewModel newInstance(String campaignId, String reportId,
      RecipientsRepository recipientsRepository) {
    return new ReportBouncedViewModel(campaignId, reportId, recipientsRepository);
  }
}
