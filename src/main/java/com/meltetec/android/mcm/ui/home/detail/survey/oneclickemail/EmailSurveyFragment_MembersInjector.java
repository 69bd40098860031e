/*
 * Sets an email-survey fragment's view model and navigator, each taken from its own Provider.
 * injectMembers gets both values and assigns them, view model first. The static helpers each write
 * one field and can be called directly with a value that is already built.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.oneclickemail;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmailSurveyFragment_MembersInjector 
    implements MembersInjector<EmailSurveyFragment> {
  private final Provider<EmailSurveyViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  public EmailSurveyFragment_MembersInjector(Provider<EmailSurveyViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(EmailSurveyFragment instance) {
    // get() is called on every injection, so what each fragment receives depends on how the
    // Provider is scoped.
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectViewModel(EmailSurveyFragment instance, EmailSurveyViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(EmailSurveyFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }
}
