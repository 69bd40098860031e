/*
 * Declares the Dagger component for the campaign detail screen. It takes a fragment plus campaign
 * and workflow ids, and layers a per-screen module over the logged-in component.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign;

import androidx.fragment.app.Fragment;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.util.functions.Initializer3;

import dagger.Component;

@Component(dependencies = LoggedInComponent.class, modules = CampaignDetailModule.class)
public interface CampaignDetailComponent {
  /**
   * Each call builds a new component. The logged-in component comes from the fragment's context,
   * and getContext() is null until the fragment is attached.
   */
  Initializer3<Fragment, String, String, CampaignDetailComponent> INITIALIZER = (fragment, campaignId, workflowId) -> DaggerCampaignDetailComponent.builder()
      .campaignDetailModule(new CampaignDetailModule(campaignId, workflowId))
      .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.getContext()))
      .build();

  void inject(CampaignDetailFragment campaignDetailFragment);
}
