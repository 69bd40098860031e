/*
 * Assigns a FeatureNavigator and a FlagManager to a SocialPostCreationFragment. It does this
 * either by drawing one value from each held provider in injectMembers, or through the static
 * setters that DaggerSocialPostCreationComponent calls directly with values from its parent
 * component.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SocialPostCreationFragment_MembersInjector implements MembersInjector<SocialPostCreationFragment> {
  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public SocialPostCreationFragment_MembersInjector(Provider<FeatureNavigator> navigatorProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(SocialPostCreationFragment instance) {
    // The navigator is set before the flag manager, and each provider's get runs once for each
    // fragment passed in.
    injectNavigator(instance, navigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectNavigator(SocialPostCreationFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFlagManager(SocialPostCreationFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
