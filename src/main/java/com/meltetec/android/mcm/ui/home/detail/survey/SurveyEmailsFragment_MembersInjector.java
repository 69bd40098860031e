package com.meltetec.android.mcm.ui.home.detail.survey;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;

import dagger.MembersInjector;

public final class SurveyEmailsFragment_MembersInjector implements
    MembersInjector<SurveyEmailsFragment> {
  /**
   * Direct field write. This fragment holds the web service itself instead of a view model.
   */
  public static void injectWebService(SurveyEmailsFragment instance,
      ApiV3KotlinWebService webService) {
    instance.webService = webService;
  }
}
