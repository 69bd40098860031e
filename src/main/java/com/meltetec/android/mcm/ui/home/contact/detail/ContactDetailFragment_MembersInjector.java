/*
 * Dagger members injector for ContactDetailFragment. It is built with five providers, for the view
 * model, navigator, current account, custom tabs manager and flag manager; injectMembers draws one
 * value from each and passes it to the matching static method, which writes that field on the
 * fragment. The static methods take the value itself, so they can set a single field without a
 * provider.
 */
package com.meltetec.android.mcm.ui.home.contact.detail;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ContactDetailFragment_MembersInjector implements MembersInjector<ContactDetailFragment> {
  /**
   * Each provider field is final and set only by the constructor, so one injector always uses the
   * same five providers.
   */
  private final Provider<ContactDetailViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<MCMAccount> currentAccountProvider;

  private final Provider<CustomTabsManager> customTabsManagerProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public ContactDetailFragment_MembersInjector(Provider<ContactDetailViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider, Provider<MCMAccount> currentAccountProvider,
      Provider<CustomTabsManager> customTabsManagerProvider, Provider<FlagManager> flagManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(ContactDetailFragment instance) {
    // get is called on each provider every time a fragment is injected, in the order below; no
    // write reads another field, so this order has no effect on the result.
    ContactDetailFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    ContactDetailFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    ContactDetailFragment_MembersInjector.injectCurrentAccount(instance, currentAccountProvider.get());
    ContactDetailFragment_MembersInjector.injectCustomTabsManager(instance, customTabsManagerProvider.get());
    ContactDetailFragment_MembersInjector.injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectViewModel(ContactDetailFragment instance, ContactDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(ContactDetailFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectCurrentAccount(ContactDetailFragment instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectCustomTabsManager(ContactDetailFragment instance, CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectFlagManager(ContactDetailFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
