/*
 * Injects the ApiV3KotlinWebService into a SurveyEmailsFragment, either from the stored Provider
 * or through the static setter that the survey component calls.
 */
package com.meltetec.android.mcm.ui.home.detail.survey;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SurveyEmailsFragment_MembersInjector implements
    MembersInjector<SurveyEmailsFragment> {
  private final Provider<ApiV3KotlinWebService> webServiceProvider;

  public SurveyEmailsFragment_MembersInjector(
      Provider<ApiV3KotlinWebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public void injectMembers(SurveyEmailsFragment instance) {
    // Requests a web service from the provider each time a fragment is injected.
    injectWebService(instance, webServiceProvider.get());
  }

  public static void injectWebService(SurveyEmailsFragment instance,
      ApiV3KotlinWebService webService) {
    instance.webService = webService;
  }
}
