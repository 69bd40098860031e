/*
 * MembersInjector for HomeSearchFragment. It keeps providers for a FeatureNavigator, an MCMAccount
 * and a FlagManager, and injectMembers takes one value from each, in that order, to assign
 * featureNavigator, currentAccount and flagManager. DaggerSearchComponent bypasses these providers
 * and calls the static inject methods directly with values from AppComponent.
 */
package com.meltetec.android.mcm.ui.home.master;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSearchFragment_MembersInjector implements MembersInjector<HomeSearchFragment> {
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<MCMAccount> currentAccountProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public HomeSearchFragment_MembersInjector(Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<MCMAccount> currentAccountProvider, Provider<FlagManager> flagManagerProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(HomeSearchFragment instance) {
    // Each call reads all three providers again and overwrites the fragment's fields.
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectCurrentAccount(instance, currentAccountProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectFeatureNavigator(HomeSearchFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectCurrentAccount(HomeSearchFragment instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectFlagManager(HomeSearchFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
