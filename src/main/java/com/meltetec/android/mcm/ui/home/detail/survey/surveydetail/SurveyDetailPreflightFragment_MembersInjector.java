/*
 * MembersInjector for SurveyDetailPreflightFragment. Three providers supply a
 * SurveyDetailPreflightViewmodel, a FlagManager and a FeatureNavigator. injectMembers pulls each
 * in turn and assigns it to viewModel, flagManager and featureNavigator. The static inject methods
 * are the individual field writes and can be called on their own with ready values.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.surveydetail;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyDetailPreflightFragment_MembersInjector implements MembersInjector<SurveyDetailPreflightFragment> {
  private final Provider<SurveyDetailPreflightViewmodel> viewModelProvider;

  private final Provider<FlagManager> flagManagerProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public SurveyDetailPreflightFragment_MembersInjector(
      Provider<SurveyDetailPreflightViewmodel> viewModelProvider,
      Provider<FlagManager> flagManagerProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.flagManagerProvider = flagManagerProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(SurveyDetailPreflightFragment instance) {
    // Each provider's get() runs once per call, so injecting again replaces all three fields with
    // whatever the providers return at that time.
    injectViewModel(instance, viewModelProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectViewModel(SurveyDetailPreflightFragment instance,
      SurveyDetailPreflightViewmodel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFlagManager(SurveyDetailPreflightFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectFeatureNavigator(SurveyDetailPreflightFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
