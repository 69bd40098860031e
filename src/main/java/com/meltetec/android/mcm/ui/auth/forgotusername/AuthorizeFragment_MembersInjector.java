/*
 * Fills the injected fields of an AuthorizeFragment: its AuthorizeViewModel, McmAnalytics and
 * FeatureNavigator. The constructor keeps one Provider per field. injectMembers calls each
 * provider once, in that order, and passes each result to the matching static inject method, which
 * writes the field directly. The static methods can also be called alone to set a single field.
 */
package com.meltetec.android.mcm.ui.auth.forgotusername;

import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthorizeFragment_MembersInjector implements MembersInjector<AuthorizeFragment> {
  private final Provider<AuthorizeViewModel> authorizeViewModelProvider;

  private final Provider<McmAnalytics> mcmAnalyticsProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public AuthorizeFragment_MembersInjector(Provider<AuthorizeViewModel> authorizeViewModelProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.authorizeViewModelProvider = authorizeViewModelProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(AuthorizeFragment instance) {
    // Every call to injectMembers overwrites all three fields with fresh provider results.
    AuthorizeFragment_MembersInjector.injectAuthorizeViewModel(instance, authorizeViewModelProvider.get());
    AuthorizeFragment_MembersInjector.injectMcmAnalytics(instance, mcmAnalyticsProvider.get());
    AuthorizeFragment_MembersInjector.injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectAuthorizeViewModel(AuthorizeFragment instance,
      AuthorizeViewModel authorizeViewModel) {
    instance.authorizeViewModel = authorizeViewModel;
  }

  public static void injectMcmAnalytics(AuthorizeFragment instance, McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }

  public static void injectFeatureNavigator(AuthorizeFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
