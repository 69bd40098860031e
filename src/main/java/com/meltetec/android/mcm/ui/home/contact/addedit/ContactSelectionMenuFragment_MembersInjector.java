/*
 * Dagger members injector for ContactSelectionMenuFragment that keeps providers for the flag
 * manager, navigator and account. Each injectMembers call gets a value from every provider and
 * passes it to a static method that writes the matching fragment field; those static methods can
 * also be called directly to set one field without a provider.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ContactSelectionMenuFragment_MembersInjector implements MembersInjector<ContactSelectionMenuFragment> {
  private final Provider<FlagManager> flagManagerProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<MCMAccount> accountProvider;

  public ContactSelectionMenuFragment_MembersInjector(Provider<FlagManager> flagManagerProvider,
      Provider<FeatureNavigator> navigatorProvider, Provider<MCMAccount> accountProvider) {
    this.flagManagerProvider = flagManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public void injectMembers(ContactSelectionMenuFragment instance) {
    // Values are fetched when injection runs, not when this injector is built, and each write is
    // independent of the others.
    ContactSelectionMenuFragment_MembersInjector.injectFlagManager(instance, flagManagerProvider.get());
    ContactSelectionMenuFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    ContactSelectionMenuFragment_MembersInjector.injectAccount(instance, accountProvider.get());
  }

  public static void injectFlagManager(ContactSelectionMenuFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectNavigator(ContactSelectionMenuFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAccount(ContactSelectionMenuFragment instance, MCMAccount account) {
    instance.account = account;
  }
}
