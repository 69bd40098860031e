/*
 * Declares the old schedule component as dependent on LoggedInComponent and offers a ready-made
 * INITIALIZER that builds one for a given fragment.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

@Component(dependencies = LoggedInComponent.class)
public interface OldCampaignScheduleComponent {
  /**
   * Reads the fragment's context, so it should run only once the fragment is attached.
   */
  Initializer1<OldCampaignScheduleFragment, OldCampaignScheduleComponent> INITIALIZER =
      fragment -> DaggerOldCampaignScheduleComponent.builder()
          .loggedInComponent(
              LoggedInComponent.INITIALIZER.init(
                  fragment
                      .getContext()
              )
          )
          .build();

  void inject(OldCampaignScheduleFragment fragment);
}
