/*
 * Assigns the navigator, view model and role of a PausedCampaignsFragment directly to its fields.
 * The paused-campaigns component calls these setters in sequence, so the fields must stay
 * non-private and writable after construction.
 */
package com.meltetec.android.mcm.homepage.ongoingcampaigns;

import com.meltetec.android.mcm.api.value.Role;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public abstract class PausedCampaignsFragment_MembersInjector implements MembersInjector<PausedCampaignsFragment> {
  public static void injectNavigator(PausedCampaignsFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(PausedCampaignsFragment instance,
      PausedCampaignsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectRole(PausedCampaignsFragment instance, Role role) {
    instance.role = role;
  }
}
