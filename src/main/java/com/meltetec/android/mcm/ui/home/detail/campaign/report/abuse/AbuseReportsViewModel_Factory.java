/*
 * Builds AbuseReportsViewModel objects by pairing campaign and report ids from the caller with a
 * repository and date formatter taken from injected providers. create stores the two providers,
 * get resolves them and forwards to newInstance, and newInstance calls the constructor with plain
 * values.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse;

import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.data.UnsubscribeRepository;

import dagger.internal.Provider;

public final class AbuseReportsViewModel_Factory {
  public final Provider<UnsubscribeRepository> unsubscribeRepositoryProvider;

  public final Provider<DateFormatter> dateFormatterProvider;

  public AbuseReportsViewModel_Factory(
      Provider<UnsubscribeRepository> unsubscribeRepositoryProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    this.unsubscribeRepositoryProvider = unsubscribeRepositoryProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  /**
   * Both providers are asked again on every call, so whether several view models share one
   * repository or formatter depends on how those providers are scoped.
   */
  public AbuseReportsViewModel get(String campaignId, String reportId) {
    return newInstance(campaignId, reportId, unsubscribeRepositoryProvider.get(), dateFormatterProvider.get());
  }

  public static AbuseReportsViewModel_Factory create(
      Provider<UnsubscribeRepository> unsubscribeRepositoryProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    return new AbuseReportsViewModel_Factory(unsubscribeRepositoryProvider, dateFormatterProvider);
  }

  public static AbuseReportsViewModel newInstance(String campaignId, String reportId,
      UnsubscribeRepository unsubscribeRepository, DateFormatter dateFormatter) {
    return new AbuseReportsViewModel(campaignId, reportId, unsubscribeRepository, dateFormatter);
  }
}
