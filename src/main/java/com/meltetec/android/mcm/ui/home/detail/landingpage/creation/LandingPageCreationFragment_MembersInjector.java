/*
 * Sets the navigator and flag manager fields of LandingPageCreationFragment. injectMembers
 * resolves one value from each provider per call. The static setters let a component such as
 * DaggerLandingPageCreationComponent assign the fields directly, without building an injector.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LandingPageCreationFragment_MembersInjector implements MembersInjector<LandingPageCreationFragment> {
  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public LandingPageCreationFragment_MembersInjector(Provider<FeatureNavigator> navigatorProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(LandingPageCreationFragment instance) {
    // The providers are asked again on every injection, and the navigator is set before the flag
    // manager. Whether the values are new or shared depends on the providers passed in.
    injectNavigator(instance, navigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectNavigator(LandingPageCreationFragment landingPageCreationFragment,
      FeatureNavigator navigator) {
    landingPageCreationFragment.navigator = navigator;
  }

  public static void injectFlagManager(LandingPageCreationFragment landingPageCreationFragment,
      FlagManager flagManager) {
    landingPageCreationFragment.flagManager = flagManager;
  }
}
