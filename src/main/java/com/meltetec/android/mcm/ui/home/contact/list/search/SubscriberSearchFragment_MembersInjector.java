/*
 * Places four collaborators into a subscriber-search fragment: the current account, its search
 * view model, a flag manager and a feature navigator. Each static setter writes one field directly
 * and replaces any earlier value. None checks for null, and none relies on the order of the
 * others.
 */
package com.meltetec.android.mcm.ui.home.contact.list.search;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public final class SubscriberSearchFragment_MembersInjector implements MembersInjector<SubscriberSearchFragment> {
  @Override
  public void injectMembers(SubscriberSearchFragment injectorInstance) {
  }

  public static void injectCurrentAccount(SubscriberSearchFragment instance,
      MCMAccount currentAccount) {
    // Only the reference is stored, so the fragment sees the same account object the caller holds.
    instance.currentAccount = currentAccount;
  }

  public static void injectSubscriberSearchViewModel(SubscriberSearchFragment instance,
      SubscriberSearchViewModel subscriberSearchViewModel) {
    instance.subscriberSearchViewModel = subscriberSearchViewModel;
  }

  public static void injectFlagManager(SubscriberSearchFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectFeatureNavigator(SubscriberSearchFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
