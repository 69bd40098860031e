/*
 * Adapts CampaignScheduleViewModel_Factory to the CampaignScheduleViewModel.Factory interface.
 * Callers create view models through create(campaign), which forwards to the delegate's get.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule;

import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CampaignScheduleViewModel_Factory_Impl implements CampaignScheduleViewModel.Factory {
  public final CampaignScheduleViewModel_Factory delegateFactory;

  public CampaignScheduleViewModel_Factory_Impl(CampaignScheduleViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CampaignScheduleViewModel create(PreflightNavBundle campaign) {
    return delegateFactory.get(campaign);
  }

  /**
   * Wraps a single adapter in an InstanceFactory, so every get() on the returned Provider yields
   * that same adapter object.
   */
  public static Provider<CampaignScheduleViewModel.Factory> createFactoryProvider(
      CampaignScheduleViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CampaignScheduleViewModel_Factory_Impl(delegateFactory));
  }
}
