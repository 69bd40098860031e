/*
 * Gives a SurveyTextResponsesFragment its ApiV3KotlinWebService, from the stored Provider in
 * injectMembers or through the static setter used by the survey component.
 */
package com.meltetec.android.mcm.ui.home.detail.survey;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SurveyTextResponsesFragment_MembersInjector implements
    MembersInjector<SurveyTextResponsesFragment> {
  private final Provider<ApiV3KotlinWebService> webServiceProvider;

  public SurveyTextResponsesFragment_MembersInjector(
      Provider<ApiV3KotlinWebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public void injectMembers(SurveyTextResponsesFragment instance) {
    injectWebService(instance, webServiceProvider.get());
  }
  /**
   * Plain field assignment with no null check. The component passes a service it has already
   * checked.
   */
  public static void injectWebService(SurveyTextResponsesFragment instance,
      ApiV3KotlinWebService webService) {
    instance.webService = webService;
  }
}
