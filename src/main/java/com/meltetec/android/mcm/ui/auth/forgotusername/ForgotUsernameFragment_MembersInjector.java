/*
 * Sets the four injected fields of a ForgotUsernameFragment: its ForgotUsernameViewModel,
 * GeoHelper, FeatureNavigator and McmAnalytics. Each comes from its own Provider held by the
 * injector. injectMembers resolves them in that fixed order with one get call each and passes each
 * result to a static method that assigns the fragment field directly. Those static methods can be
 * used separately, for instance to put a test double in one field without touching the others.
 */
package com.meltetec.android.mcm.ui.auth.forgotusername;

import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.GeoHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotUsernameFragment_MembersInjector implements MembersInjector<ForgotUsernameFragment> {
  private final Provider<ForgotUsernameViewModel> forgotUsernameViewModelProvider;

  private final Provider<GeoHelper> geoHelperProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<McmAnalytics> mcmAnalyticsProvider;

  // The four providers are stored, not resolved, so no dependency is obtained until injectMembers
  // runs.
  public ForgotUsernameFragment_MembersInjector(
      Provider<ForgotUsernameViewModel> forgotUsernameViewModelProvider,
      Provider<GeoHelper> geoHelperProvider, Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    this.forgotUsernameViewModelProvider = forgotUsernameViewModelProvider;
    this.geoHelperProvider = geoHelperProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
  }

  @Override
  public void injectMembers(ForgotUsernameFragment instance) {
    // Repeating injectMembers on the same fragment replaces every field with whatever the
    // providers return at that time.
    ForgotUsernameFragment_MembersInjector.injectForgotUsernameViewModel(instance, forgotUsernameViewModelProvider.get());
    ForgotUsernameFragment_MembersInjector.injectGeoHelper(instance, geoHelperProvider.get());
    ForgotUsernameFragment_MembersInjector.injectFeatureNavigator(instance, featureNavigatorProvider.get());
    ForgotUsernameFragment_MembersInjector.injectMcmAnalytics(instance, mcmAnalyticsProvider.get());
  }

  public static void injectForgotUsernameViewModel(ForgotUsernameFragment instance,
      ForgotUsernameViewModel forgotUsernameViewModel) {
    instance.forgotUsernameViewModel = forgotUsernameViewModel;
  }

  public static void injectGeoHelper(ForgotUsernameFragment instance, GeoHelper geoHelper) {
    instance.geoHelper = geoHelper;
  }

  public static void injectFeatureNavigator(ForgotUsernameFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectMcmAnalytics(ForgotUsernameFragment instance, McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
