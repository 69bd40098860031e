/*
 * Assigns the navigator, view-model factory and analytics fields of a NewLoginFragment.
 * injectMembers pulls one instance from each provider per call, in a fixed order. The static
 * helpers let DaggerLoginComponent assign values directly without building this injector.
 */
package com.meltetec.android.mcm.ui.auth.login;

import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NewLoginFragment_MembersInjector implements MembersInjector<NewLoginFragment> {
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<NewLoginViewModel.Factory> viewModelFactoryProvider;

  private final Provider<McmAnalytics> mcmAnalyticsProvider;

  public NewLoginFragment_MembersInjector(Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<NewLoginViewModel.Factory> viewModelFactoryProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
  }

  /**
   * Each call invokes get on all three providers, so sharing between fragments depends on the
   * providers' own scoping.
   */
  @Override
  public void injectMembers(NewLoginFragment instance) {
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMcmAnalytics(instance, mcmAnalyticsProvider.get());
  }

  public static void injectFeatureNavigator(NewLoginFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  /**
   * The fragment receives a factory, not a view model, because the view model needs the fragment's
   * isUnauthorized value at creation time.
   */
  public static void injectViewModelFactory(NewLoginFragment instance,
      NewLoginViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMcmAnalytics(NewLoginFragment instance, McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
