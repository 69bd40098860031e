/*
 * MembersInjector for SurveyResponseDetailFragment. It takes a view model and a FeatureNavigator
 * from two providers and assigns them to the fragment's viewModel and navigator fields.
 * injectMembers calls the providers in that order. The static helpers perform the bare assignments
 * and can be used without the providers.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.singleresponse;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyResponseDetailFragment_MembersInjector implements MembersInjector<SurveyResponseDetailFragment> {
  private final Provider<SurveyResponseDetailViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  public SurveyResponseDetailFragment_MembersInjector(
      Provider<SurveyResponseDetailViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(SurveyResponseDetailFragment instance) {
    // Each call to injectMembers asks both providers again and overwrites whatever the fragment
    // held.
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectViewModel(SurveyResponseDetailFragment instance,
      SurveyResponseDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(SurveyResponseDetailFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }
}
