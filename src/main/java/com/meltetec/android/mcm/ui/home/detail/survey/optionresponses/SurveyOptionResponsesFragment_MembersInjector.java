/*
 * Sets a survey option responses fragment's repository, navigator and view model from three
 * Providers. injectMembers calls get() on each Provider and assigns the results in a fixed order:
 * repository, navigator, then view model. Each static helper writes one field and can also be used
 * alone with a value that is already built.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.optionresponses;

import com.meltetec.android.mcm.data.SurveyRepository;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SurveyOptionResponsesFragment_MembersInjector 
    implements MembersInjector<SurveyOptionResponsesFragment> {
  // Providers are stored instead of values, so nothing is requested when the injector is built;
  // each value is obtained only when injectMembers runs.
  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<SurveyOptionResponsesViewModel> viewModelProvider;

  public SurveyOptionResponsesFragment_MembersInjector(
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<FeatureNavigator> navigatorProvider,
      Provider<SurveyOptionResponsesViewModel> viewModelProvider) {
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(SurveyOptionResponsesFragment instance) {
    // If a Provider throws, injection stops at that point and the fields later in this sequence
    // stay unset.
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectSurveyRepository(SurveyOptionResponsesFragment instance,
      SurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }

  public static void injectNavigator(SurveyOptionResponsesFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(SurveyOptionResponsesFragment instance,
      SurveyOptionResponsesViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
