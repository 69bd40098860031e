package com.meltetec.android.mcm.ui.home.detail.survey;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;

import dagger.MembersInjector;

public final class SurveyTextResponsesFragment_MembersInjector implements
    MembersInjector<SurveyTextResponsesFragment> {
  /**
   * This is the fragment's only injected dependency. It stays null until the component calls this.
   */
  public static void injectWebService(SurveyTextResponsesFragment instance,
      ApiV3KotlinWebService webService) {
    instance.webService = webService;
  }
}
