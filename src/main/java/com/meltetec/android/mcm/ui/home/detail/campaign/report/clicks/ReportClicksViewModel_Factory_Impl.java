/*
 * Implements ReportClicksViewModel.Factory by passing campaign and report ids to the delegate,
 * which adds the six injected dependencies.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ReportClicksViewModel_Factory_Impl implements ReportClicksViewModel.Factory {
  public final ReportClicksViewModel_Factory delegateFactory;

  public ReportClicksViewModel_Factory_Impl(ReportClicksViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReportClicksViewModel create(String campaignId, String reportId) {
    return delegateFactory.get(campaignId, reportId);
  }

  /**
   * Wraps one Impl in an InstanceFactory, so every request for the Factory interface receives that
   * same object.
   */
  public static Provider<ReportClicksViewModel.Factory> createFactoryProvider(
      ReportClicksViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ReportClicksViewModel_Factory_Impl(delegateFactory));
  }
}
