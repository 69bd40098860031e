/*
 * Assigns the dialog's viewModel and mcmAnalytics fields, either from two providers through
 * injectMembers or directly through the static setters that the component calls with values it
 * builds itself.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.delete;

import com.meltetec.android.mcm.log.McmAnalytics;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeleteCampaignDialog_MembersInjector implements MembersInjector<DeleteCampaignDialog> {
  private final Provider<DeleteCampaignViewModel> viewModelProvider;

  private final Provider<McmAnalytics> mcmAnalyticsProvider;

  public DeleteCampaignDialog_MembersInjector(Provider<DeleteCampaignViewModel> viewModelProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    this.viewModelProvider = viewModelProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
  }

  @Override
  public void injectMembers(DeleteCampaignDialog instance) {
    // Each injection asks the providers again, so whether instances are shared depends on the
    // providers passed in. The setters store whatever they receive, including null.
    injectViewModel(instance, viewModelProvider.get());
    injectMcmAnalytics(instance, mcmAnalyticsProvider.get());
  }

  public static void injectViewModel(DeleteCampaignDialog instance,
      DeleteCampaignViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectMcmAnalytics(DeleteCampaignDialog instance, McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
