/*
 * Builds ReportOpensViewModel from two caller-supplied ids plus a repository and a flag manager
 * taken from providers. get fetches fresh provider values on every call and passes them to
 * newInstance. newInstance constructs directly from ready values, without providers.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.opens;

import com.meltetec.android.mcm.data.OpensRepository;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.Provider;

public final class ReportOpensViewModel_Factory {
  public final Provider<OpensRepository> opensRepositoryProvider;

  public final Provider<FlagManager> flagManagerProvider;

  public ReportOpensViewModel_Factory(Provider<OpensRepository> opensRepositoryProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.opensRepositoryProvider = opensRepositoryProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  public ReportOpensViewModel get(String campaignArg, String emailIdArg) {
    // The two ids come from the caller at creation time, while the repository and flag manager
    // come from the providers held in this factory.
    return newInstance(campaignArg, emailIdArg, opensRepositoryProvider.get(), flagManagerProvider.get());
  }

  public static ReportOpensViewModel_Factory create(
      Provider<OpensRepository> opensRepositoryProvider,
      Provider<FlagManager> flagManagerProvider) {
    return new ReportOpensViewModel_Factory(opensRepositoryProvider, flagManagerProvider);
  }

  public static ReportOpensViewModel newInstance(String campaignArg, String emailIdArg,
      OpensRepository opensRepository, FlagManager flagManager) {
    return new ReportOpensViewModel(campaignArg, emailIdArg, opensRepository, flagManager);
  }
}
