/*
 * Sets the account, feature navigator and flag manager fields of ReachOutFragment. injectMembers
 * resolves all three providers in that order on each call. The static setters let
 * DaggerLandingPageCreationComponent assign the same fields straight from its parent component.
 * Values are stored as received and no null check happens here, so the caller decides whether a
 * missing dependency fails.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.reachout;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ReachOutFragment_MembersInjector implements MembersInjector<ReachOutFragment> {
  private final Provider<MCMAccount> accountProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public ReachOutFragment_MembersInjector(Provider<MCMAccount> accountProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.accountProvider = accountProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(ReachOutFragment instance) {
    // Each provider is read once per injection, so a fragment injected twice gets whatever each
    // provider returns at that moment.
    injectAccount(instance, accountProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectAccount(ReachOutFragment reachOutFragment, MCMAccount account) {
    reachOutFragment.account = account;
  }

  public static void injectFeatureNavigator(ReachOutFragment reachOutFragment,
      FeatureNavigator featureNavigator) {
    reachOutFragment.featureNavigator = featureNavigator;
  }

  public static void injectFlagManager(ReachOutFragment reachOutFragment, FlagManager flagManager) {
    reachOutFragment.flagManager = flagManager;
  }
}
