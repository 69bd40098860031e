/*
 * Builds ReportRecipientsViewModel from a caller-supplied campaign id and email id plus a
 * RecipientsRepository taken from a provider. get asks the provider again on every call.
 * newInstance skips providers and constructs from ready values.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients;

import com.meltetec.android.mcm.data.RecipientsRepository;

import dagger.internal.Provider;

public final class ReportRecipientsViewModel_Factory {
  public final Provider<RecipientsRepository> recipientsRepositoryProvider;

  public ReportRecipientsViewModel_Factory(
      Provider<RecipientsRepository> recipientsRepositoryProvider) {
    this.recipientsRepositoryProvider = recipientsRepositoryProvider;
  }

  public ReportRecipientsViewModel get(String campaignArg, String emailIdArg) {
    // The repository is fetched per call, so sharing between view models depends on that
    // provider's scoping.
    return newInstance(campaignArg, emailIdArg, recipientsRepositoryProvider.get());
  }

  public static ReportRecipientsViewModel_Factory create(
      Provider<RecipientsRepository> recipientsRepositoryProvider) {
    return new ReportRecipientsViewModel_Factory(recipientsRepositoryProvider);
  }

  public static ReportRecipientsViewModel newInstance(String campaignArg, String emailIdArg,
      RecipientsRepository recipientsRepository) {
    return new ReportRecipientsViewModel(campaignArg, emailIdArg, recipientsRepository);
  }
}
