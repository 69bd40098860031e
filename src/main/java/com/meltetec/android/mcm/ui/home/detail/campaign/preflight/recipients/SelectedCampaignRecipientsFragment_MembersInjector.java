/*
 * Sets the single navigator field on SelectedCampaignRecipientsFragment. injectMembers takes a
 * value from the Provider, while the component calls the static setter directly with the parent's
 * navigator.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectedCampaignRecipientsFragment_MembersInjector 
implements MembersInjector<SelectedCampaignRecipientsFragment> {

  private final Provider<FeatureNavigator> navigatorProvider;

  public SelectedCampaignRecipientsFragment_MembersInjector(Provider<FeatureNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(SelectedCampaignRecipientsFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(SelectedCampaignRecipientsFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }
}
