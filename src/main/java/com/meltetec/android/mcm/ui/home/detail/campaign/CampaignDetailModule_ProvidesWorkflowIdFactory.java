/*
 * Exposes CampaignDetailModule.providesWorkflowId as a Factory for the named workflow id binding.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign;

import dagger.internal.Factory;

public final class CampaignDetailModule_ProvidesWorkflowIdFactory implements Factory<String> {
  public final CampaignDetailModule module;

  public CampaignDetailModule_ProvidesWorkflowIdFactory(CampaignDetailModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesWorkflowId(module);
  }

  public static CampaignDetailModule_ProvidesWorkflowIdFactory create(
      CampaignDetailModule module) {
    return new CampaignDetailModule_ProvidesWorkflowIdFactory(module);
  }

  /**
   * Returns the module's value as is, with no null check, unlike the campaign id factory.
   */
  public static String providesWorkflowId(CampaignDetailModule instance) {
    return instance.providesWorkflowId();
  }
}
