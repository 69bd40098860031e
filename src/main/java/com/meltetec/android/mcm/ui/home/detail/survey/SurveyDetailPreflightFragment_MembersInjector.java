package com.meltetec.android.mcm.ui.home.detail.survey;

import com.meltetec.android.mcm.flags.FlagManager;

import dagger.MembersInjector;

/**
 * Sets the view model and the flag manager. The component passes a new view model on each
 * injection.
 */
public final class SurveyDetailPreflightFragment_MembersInjector implements
    MembersInjector<SurveyDetailPreflightFragment> {
  public static void injectViewModel(SurveyDetailPreflightFragment instance,
      SurveyDetailPreflightViewmodel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFlagManager(SurveyDetailPreflightFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
