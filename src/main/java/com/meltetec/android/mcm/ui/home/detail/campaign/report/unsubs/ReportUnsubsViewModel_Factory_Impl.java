/*
 * Adapts ReportUnsubsViewModel_Factory to the ReportUnsubsViewModel.Factory interface, so callers
 * pass only the campaign id and data center and the delegate supplies the injected dependencies.
 * createFactoryProvider wraps a single adapter in an InstanceFactory, which returns that same
 * adapter on every get.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubs;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportUnsubsViewModel_Factory_Impl implements ReportUnsubsViewModel.Factory {
  public final ReportUnsubsViewModel_Factory delegateFactory;

  public ReportUnsubsViewModel_Factory_Impl(ReportUnsubsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReportUnsubsViewModel create(String campaignId, String dataCenter) {
    return delegateFactory.get(campaignId, dataCenter);
  }

  public static Provider<ReportUnsubsViewModel.Factory> createFactoryProvider(
      ReportUnsubsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ReportUnsubsViewModel_Factory_Impl(delegateFactory));
  }
}
