/*
 * Sets a CreateCampaignFragment's view model, feature navigator, flag manager and current account
 * by writing straight into its fields. The instance method injectMembers pulls one value from each
 * of the four providers held since construction. The static inject methods let a component set
 * each field directly without building this injector.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.createcampaign;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CreateCampaignFragment_MembersInjector implements MembersInjector<CreateCampaignFragment> {
  @Override
  public void injectMembers(CreateCampaignFragment instance) {
    // Each get() call asks its provider anew, so whether a fresh or shared object arrives depends
    // on the provider passed in. The four fields are always set in this fixed order.
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
    injectCurrentAccount(instance, currentAccountProvider.get());
  }

  private final Provider<CreateCampaignViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  private final Provider<MCMAccount> currentAccountProvider;

  public CreateCampaignFragment_MembersInjector(Provider<CreateCampaignViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider, Provider<FlagManager> flagManagerProvider,
      Provider<MCMAccount> currentAccountProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
    this.currentAccountProvider = currentAccountProvider;
  }

  /**
   * This is a plain field write with no null check, so the fragment's field cannot be private.
   */
  public static void injectViewModel(CreateCampaignFragment instance,
      CreateCampaignViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(CreateCampaignFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFlagManager(CreateCampaignFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectCurrentAccount(CreateCampaignFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }
}
