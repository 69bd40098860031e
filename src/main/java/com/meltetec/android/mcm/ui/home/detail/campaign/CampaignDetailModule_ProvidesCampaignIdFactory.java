/*
 * Exposes CampaignDetailModule.providesCampaignId as a Factory, so the campaign id is read only
 * when requested.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CampaignDetailModule_ProvidesCampaignIdFactory implements Factory<String> {
  public final CampaignDetailModule module;

  public CampaignDetailModule_ProvidesCampaignIdFactory(CampaignDetailModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesCampaignId(module);
  }

  public static CampaignDetailModule_ProvidesCampaignIdFactory create(CampaignDetailModule module) {
    return new CampaignDetailModule_ProvidesCampaignIdFactory(module);
  }

  /**
   * A null campaign id throws at this point, when the view model asks for it, not when the module
   * is constructed.
   */
  public static String providesCampaignId(CampaignDetailModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCampaignId());
  }
}
