/*
 * Builds CampaignScheduleViewModel instances by combining three graph-supplied dependencies with a
 * PreflightNavBundle passed at call time. Providers are stored at construction and queried again
 * on every get, so each view model receives whatever those providers return at that moment.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle;

import dagger.internal.Provider;

public final class CampaignScheduleViewModel_Factory {
  public final Provider<DispatcherProvider> dispatcherProvider;

  public final Provider<CampaignRepository> repositoryProvider;

  public final Provider<McmAnalytics> mcmAnalyticsProvider;

  public CampaignScheduleViewModel_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<CampaignRepository> repositoryProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
  }

  /**
   * The campaign argument does not come from any provider. It is forwarded unchanged as the fourth
   * constructor argument, after the three provider values are fetched in order.
   */
  public CampaignScheduleViewModel get(PreflightNavBundle campaign) {
    return newInstance(dispatcherProvider.get(), repositoryProvider.get(), mcmAnalyticsProvider.get(), campaign);
  }

  public static CampaignScheduleViewModel_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<CampaignRepository> repositoryProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    return new CampaignScheduleViewModel_Factory(dispatcherProvider, repositoryProvider, mcmAnalyticsProvider);
  }

  /**
   * Static path that skips the providers entirely, for a caller that already holds all four
   * values.
   */
  public static CampaignScheduleViewModel newInstance(DispatcherProvider dispatcherProvider,
      CampaignRepository repository, McmAnalytics mcmAnalytics, PreflightNavBundle campaign) {
    return new CampaignScheduleViewModel(dispatcherProvider, repository, mcmAnalytics, campaign);
  }
}
