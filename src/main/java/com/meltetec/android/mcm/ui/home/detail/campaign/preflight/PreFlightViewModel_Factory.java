/*
 * Creates a PreFlightViewModel from a campaign repository, a feedback repository and the preflight
 * navigation bundle. Each one is pulled from its provider at the moment get() runs.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight;

import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.feedback.FeedbackRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PreFlightViewModel_Factory implements Factory<PreFlightViewModel> {
  public final Provider<CampaignRepository> repositoryProvider;

  public final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public final Provider<PreflightNavBundle> campaignProvider;

  public PreFlightViewModel_Factory(Provider<CampaignRepository> repositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<PreflightNavBundle> campaignProvider) {
    this.repositoryProvider = repositoryProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.campaignProvider = campaignProvider;
  }

  @Override
  public PreFlightViewModel get() {
    // Calls each provider once per get() and caches nothing. In the component this factory sits
    // behind DoubleCheck, so there get() runs only once.
    return newInstance(repositoryProvider.get(), feedbackRepositoryProvider.get(), campaignProvider.get());
  }

  public static PreFlightViewModel_Factory create(Provider<CampaignRepository> repositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<PreflightNavBundle> campaignProvider) {
    return new PreFlightViewModel_Factory(repositoryProvider, feedbackRepositoryProvider, campaignProvider);
  }

  /**
   * Builds the view model from values already in hand, without touching any provider.
   */
  public static PreFlightViewModel newInstance(CampaignRepository repository,
      FeedbackRepository feedbackRepository, PreflightNavBundle campaign) {
    return new PreFlightViewModel(repository, feedbackRepository, campaign);
  }
}
