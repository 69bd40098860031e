/*
 * Implements ReportBouncedViewModel.Factory by passing the two ids to
 * ReportBouncedViewModel_Factory, which adds the injected repository.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.bounced;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ReportBouncedViewModel_Factory_Impl implements ReportBouncedViewModel.Factory {
  public final ReportBouncedViewModel_Factory delegateFactory;

  public ReportBouncedViewModel_Factory_Impl(ReportBouncedViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReportBouncedViewModel create(String campaignId, String reportId) {
    return delegateFactory.get(campaignId, reportId);
  }

  /**
   * Returns an InstanceFactory provider that yields this one Impl, wrapping the given delegate, on
   * every get.
   */
  public static Provider<ReportBouncedViewModel.Factory> createFactoryProvider(
      ReportBouncedViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ReportBouncedViewModel_Factory_Impl(delegateFactory));
  }
}
