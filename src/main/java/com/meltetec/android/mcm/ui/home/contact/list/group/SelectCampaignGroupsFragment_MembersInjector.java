/*
 * Gives a campaign-group selection fragment its navigator and view model through static setters,
 * each assigning one field directly. It takes the same view model type as the subscribers-by-group
 * screen, so both screens accept the same kind of state holder.
 */
package com.meltetec.android.mcm.ui.home.contact.list.group;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public final class SelectCampaignGroupsFragment_MembersInjector implements MembersInjector<SelectCampaignGroupsFragment> {
  @Override
  public void injectMembers(SelectCampaignGroupsFragment injectorInstance) {
  }

  public static void injectNavigator(SelectCampaignGroupsFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(SelectCampaignGroupsFragment instance,
      SelectSubscribersByGroupViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
