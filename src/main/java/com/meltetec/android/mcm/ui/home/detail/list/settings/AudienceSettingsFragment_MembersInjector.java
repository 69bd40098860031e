/*
 * Fills the web service, feature navigator, custom tabs manager and flag manager fields of an
 * AudienceSettingsFragment. The constructor keeps one Provider for each dependency.
 * injectMembers() calls each provider's get() in that order and passes the result to the matching
 * static setter. The static setters only assign a field, so callers that resolve values
 * themselves, such as DaggerAudienceSettingsComponent, can use them without creating this class.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudienceSettingsFragment_MembersInjector implements MembersInjector<AudienceSettingsFragment> {
  private final Provider<ApiV3KotlinWebService> webServiceProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<CustomTabsManager> customTabsManagerProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public AudienceSettingsFragment_MembersInjector(
      Provider<ApiV3KotlinWebService> webServiceProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<CustomTabsManager> customTabsManagerProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.webServiceProvider = webServiceProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(AudienceSettingsFragment instance) {
    // Values are fetched at injection time, not in the constructor, so a provider whose get()
    // throws fails only here, and the fields after it stay unset.
    injectWebService(instance, webServiceProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectCustomTabsManager(instance, customTabsManagerProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectCustomTabsManager(AudienceSettingsFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectFeatureNavigator(AudienceSettingsFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectFlagManager(AudienceSettingsFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  // Assigns without a null check; checking is left to the caller, which
  // DaggerAudienceSettingsComponent does with checkNotNullFromComponent.
  public static void injectWebService(AudienceSettingsFragment instance,
      ApiV3KotlinWebService webService) {
    instance.webService = webService;
  }
}
