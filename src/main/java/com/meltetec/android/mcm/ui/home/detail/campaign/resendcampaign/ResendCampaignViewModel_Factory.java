/*
 * Supplies ResendCampaignViewModel instances built from a resend repository, a templates
 * repository and a feedback repository. The three providers are stored at construction and queried
 * only when get runs, so creating the factory resolves nothing. Each get builds a new view model;
 * any sharing comes from a caching wrapper placed around this factory.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign;

import com.meltetec.android.mcm.feedback.FeedbackRepository;
import com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplatesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResendCampaignViewModel_Factory implements Factory<ResendCampaignViewModel> {
  public final Provider<ResendCampaignRepository> resendRepositoryProvider;

  public final Provider<TemplatesRepository> templatesRepositoryProvider;

  public final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public ResendCampaignViewModel_Factory(
      Provider<ResendCampaignRepository> resendRepositoryProvider,
      Provider<TemplatesRepository> templatesRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.resendRepositoryProvider = resendRepositoryProvider;
    this.templatesRepositoryProvider = templatesRepositoryProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  // Fetches the three provider values in constructor order: resend, then templates, then feedback.
  // If any provider throws, no view model is created.
  @Override
  public ResendCampaignViewModel get() {
    return newInstance(resendRepositoryProvider.get(), templatesRepositoryProvider.get(), feedbackRepositoryProvider.get());
  }

  public static ResendCampaignViewModel_Factory create(
      Provider<ResendCampaignRepository> resendRepositoryProvider,
      Provider<TemplatesRepository> templatesRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new ResendCampaignViewModel_Factory(resendRepositoryProvider, templatesRepositoryProvider, feedbackRepositoryProvider);
  }

  // Does the construction for get. The argument order here must match the view model constructor.
  public static ResendCampaignViewModel newInstance(ResendCampaignRepository resendRepository,
      TemplatesRepository templatesRepository, FeedbackRepository feedbackRepository) {
    return new ResendCampaignViewModel(resendRepository, templatesRepository, feedbackRepository);
  }
}
