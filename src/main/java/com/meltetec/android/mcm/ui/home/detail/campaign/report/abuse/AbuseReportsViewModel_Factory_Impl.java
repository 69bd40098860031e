/*
 * Adapts AbuseReportsViewModel_Factory to the AbuseReportsViewModel.Factory interface, so callers
 * pass only the two ids and the delegate supplies the injected dependencies.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AbuseReportsViewModel_Factory_Impl implements AbuseReportsViewModel.Factory {
  public final AbuseReportsViewModel_Factory delegateFactory;

  public AbuseReportsViewModel_Factory_Impl(AbuseReportsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AbuseReportsViewModel create(String campaignId, String reportId) {
    return delegateFactory.get(campaignId, reportId);
  }

  /**
   * Wraps a single Impl in an InstanceFactory, whose get hands back that same object each time.
   */
  public static Provider<AbuseReportsViewModel.Factory> createFactoryProvider(
      AbuseReportsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AbuseReportsViewModel_Factory_Impl(delegateFactory));
  }
}
