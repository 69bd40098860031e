/*
 * Sets the flag manager, feature navigator and custom tabs manager fields on an
 * AudienceRoadblockFragment. It holds one Provider per dependency, and injectMembers() fetches
 * each value at call time and assigns it through the matching static setter. Code that already
 * holds the values can call those static setters directly, as DaggerAudienceRoadblockComponent
 * does.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudienceRoadblockFragment_MembersInjector implements MembersInjector<AudienceRoadblockFragment> {
  private final Provider<FlagManager> flagManagerProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<CustomTabsManager> customTabsManagerProvider;

  public AudienceRoadblockFragment_MembersInjector(Provider<FlagManager> flagManagerProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<CustomTabsManager> customTabsManagerProvider) {
    this.flagManagerProvider = flagManagerProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
  }

  @Override
  public void injectMembers(AudienceRoadblockFragment instance) {
    // Each get() runs on every injection, so whether the fragment receives a fresh or a shared
    // instance depends entirely on the provider; values are assigned as returned, with no null
    // check here.
    injectFlagManager(instance, flagManagerProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectCustomTabsManager(instance, customTabsManagerProvider.get());
  }

  // Writes the field directly, so the fragment's field must be accessible from this package.
  public static void injectCustomTabsManager(AudienceRoadblockFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectFeatureNavigator(AudienceRoadblockFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectFlagManager(AudienceRoadblockFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
