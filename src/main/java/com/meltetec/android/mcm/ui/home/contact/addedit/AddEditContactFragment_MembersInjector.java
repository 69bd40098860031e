/*
 * Dagger members injector for AddEditContactFragment. The constructor stores four providers;
 * injectMembers takes one value from each and hands it to the matching static method, which
 * assigns the fragment's view model, navigator, flag manager or current account field. The static
 * methods need no provider, so a caller can set any one field on its own.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AddEditContactFragment_MembersInjector implements MembersInjector<AddEditContactFragment> {
  private final Provider<AddEditContactViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  private final Provider<MCMAccount> currentAccountProvider;

  public AddEditContactFragment_MembersInjector(Provider<AddEditContactViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider, Provider<FlagManager> flagManagerProvider,
      Provider<MCMAccount> currentAccountProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
    this.currentAccountProvider = currentAccountProvider;
  }

  @Override
  public void injectMembers(AddEditContactFragment instance) {
    // Providers are queried on every injectMembers call rather than once in the constructor, so
    // each injected fragment gets whatever its provider returns at that moment; no write here
    // depends on another.
    AddEditContactFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    AddEditContactFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    AddEditContactFragment_MembersInjector.injectFlagManager(instance, flagManagerProvider.get());
    AddEditContactFragment_MembersInjector.injectCurrentAccount(instance, currentAccountProvider.get());
  }

  public static void injectViewModel(AddEditContactFragment instance, AddEditContactViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(AddEditContactFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFlagManager(AddEditContactFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectCurrentAccount(AddEditContactFragment instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }
}
