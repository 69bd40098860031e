/*
 * Implements Dagger's MembersInjector for SurveyResponsesFragment. It holds providers for a
 * SurveyRepository, a FeatureNavigator and a SurveyResponsesViewModel, and injectMembers pulls one
 * value from each and writes it into the fragment's fields. The static inject methods each do a
 * single field write, so a component can call them directly with values it builds itself and skip
 * the providers.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.responselist;

import com.meltetec.android.mcm.data.SurveyRepository;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyResponsesFragment_MembersInjector implements MembersInjector<SurveyResponsesFragment> {
  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<SurveyResponsesViewModel> viewModelProvider;

  public SurveyResponsesFragment_MembersInjector(Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<FeatureNavigator> navigatorProvider,
      Provider<SurveyResponsesViewModel> viewModelProvider) {
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(SurveyResponsesFragment instance) {
    // Fields are set in declaration order with one get() per provider. Injecting the same fragment
    // again calls every provider again and overwrites all three fields.
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectSurveyRepository(SurveyResponsesFragment instance,
      SurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }

  public static void injectNavigator(SurveyResponsesFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(SurveyResponsesFragment instance,
      SurveyResponsesViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
