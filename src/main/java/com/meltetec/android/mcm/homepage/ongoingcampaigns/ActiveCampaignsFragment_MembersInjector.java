/*
 * Sets the three dependencies of an ActiveCampaignsFragment by plain field assignment. The
 * component's injection method calls these static setters one field at a time, so those fields
 * must stay reachable from this package and must not be final.
 */
package com.meltetec.android.mcm.homepage.ongoingcampaigns;

import com.meltetec.android.mcm.api.value.Role;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public abstract class ActiveCampaignsFragment_MembersInjector implements MembersInjector<ActiveCampaignsFragment> {
  public static void injectFeatureNavigator(ActiveCampaignsFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectViewModel(ActiveCampaignsFragment instance,
      ActiveCampaignsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectRole(ActiveCampaignsFragment instance, Role role) {
    instance.role = role;
  }
}
