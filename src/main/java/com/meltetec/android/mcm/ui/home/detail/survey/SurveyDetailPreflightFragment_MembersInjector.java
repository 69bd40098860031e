/*
 * Sets the view model and FlagManager of a SurveyDetailPreflightFragment. injectMembers draws them
 * from two stored Providers, while the static setters take instances directly, as
 * DaggerSurveyComponent does with its own objects.
 */
package com.meltetec.android.mcm.ui.home.detail.survey;

import com.meltetec.android.mcm.flags.FlagManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SurveyDetailPreflightFragment_MembersInjector implements
    MembersInjector<SurveyDetailPreflightFragment> {
  private final Provider<SurveyDetailPreflightViewmodel> viewModelProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public SurveyDetailPreflightFragment_MembersInjector(
      Provider<SurveyDetailPreflightViewmodel> viewModelProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  /**
   * The view model is injected before the flag manager, and each provider is asked once per
   * fragment.
   */
  @Override
  public void injectMembers(SurveyDetailPreflightFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectViewModel(SurveyDetailPreflightFragment instance,
      SurveyDetailPreflightViewmodel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Assigns the field without any check. DaggerSurveyComponent passes a value that
   * Preconditions.checkNotNull has already checked.
   */
  public static void injectFlagManager(SurveyDetailPreflightFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
