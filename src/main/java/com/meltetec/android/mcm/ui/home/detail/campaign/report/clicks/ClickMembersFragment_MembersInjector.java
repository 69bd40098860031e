/*
 * Dagger members injector that sets ClickMembersFragment's navigator and flag manager fields from
 * providers, navigator first. The role field is not handled here, because the fragment looks it up
 * itself in onCreate.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ClickMembersFragment_MembersInjector implements MembersInjector<ClickMembersFragment> {
  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public ClickMembersFragment_MembersInjector(Provider<FeatureNavigator> navigatorProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(ClickMembersFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectNavigator(ClickMembersFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFlagManager(ClickMembersFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
