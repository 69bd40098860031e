/*
 * Sets a NuniEmailTemplateFragment's view model, feature navigator, flag manager and current
 * account by direct field writes. The view model field takes a SelectCampaignTemplateViewModel.
 * injectMembers draws one value from each stored provider. The static setters let a component
 * assign the fields one by one without an injector instance.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.selectnunicampaigntemplate;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NuniEmailTemplateFragment_MembersInjector implements MembersInjector<NuniEmailTemplateFragment> {
  @Override
  public void injectMembers(NuniEmailTemplateFragment instance) {
    // Each provider is asked once per call, in the order view model, navigator, flags, account.
    // Whether the values are fresh or shared depends on the providers.
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
    injectCurrentAccount(instance, currentAccountProvider.get());
  }

  private final Provider<SelectCampaignTemplateViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  private final Provider<MCMAccount> currentAccountProvider;

  /**
   * Keeps the providers without calling them, so nothing is fetched until injectMembers runs.
   */
  public NuniEmailTemplateFragment_MembersInjector(
      Provider<SelectCampaignTemplateViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider, Provider<FlagManager> flagManagerProvider,
      Provider<MCMAccount> currentAccountProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
    this.currentAccountProvider = currentAccountProvider;
  }

  /**
   * No null check: a null argument is stored as is.
   */
  public static void injectViewModel(NuniEmailTemplateFragment instance,
      SelectCampaignTemplateViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(NuniEmailTemplateFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFlagManager(NuniEmailTemplateFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectCurrentAccount(NuniEmailTemplateFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }
}
