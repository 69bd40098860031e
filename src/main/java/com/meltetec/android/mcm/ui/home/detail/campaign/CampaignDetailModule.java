/*
 * Holds the campaign and workflow ids for one detail screen and exposes each as a named String
 * binding. Both bindings have the type String, so the names are what keep them apart.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class CampaignDetailModule {
  public String campaignId;

  public String workflowId;

  public CampaignDetailModule(String campaignId, String workflowId) {
    this.campaignId = campaignId;
    this.workflowId = workflowId;
  }

  @Provides @Named("CampaignDetailModule.CampaignId")
  public String providesCampaignId() {
    return campaignId;
  }

  /**
   * The workflow id goes through its factory without a null check, so null is allowed for it.
   */
  @Provides @Named("CampaignDetailModule.WorkflowId")
  public String providesWorkflowId() {
    return workflowId;
  }
}
