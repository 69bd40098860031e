/*
 * Dagger members injector for the audience options fragment. It keeps providers for the feature
 * navigator, the view model and the current account. injectMembers pulls one value from each and
 * assigns it through the matching static setter, in that order. The static setters write the field
 * and nothing else, so a generated component can inject instances it built itself without going
 * through these providers.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectCampaignAudienceOptionsFragment_MembersInjector implements MembersInjector<SelectCampaignAudienceOptionsFragment> {
  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<SelectCampaignAudienceOptionsViewModel> viewModelProvider;

  private final Provider<MCMAccount> currentAccountProvider;

  public SelectCampaignAudienceOptionsFragment_MembersInjector(Provider<FeatureNavigator> navigatorProvider,
      Provider<SelectCampaignAudienceOptionsViewModel> viewModelProvider,
      Provider<MCMAccount> currentAccountProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelProvider = viewModelProvider;
    this.currentAccountProvider = currentAccountProvider;
  }

  @Override
  public void injectMembers(SelectCampaignAudienceOptionsFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    // The account is read from its provider once per injectMembers call and stored on the fragment
    // as that single value.
    injectCurrentAccount(instance, currentAccountProvider.get());
  }

  public static void injectNavigator(SelectCampaignAudienceOptionsFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(SelectCampaignAudienceOptionsFragment instance,
      SelectCampaignAudienceOptionsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCurrentAccount(SelectCampaignAudienceOptionsFragment instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }
}
