/*
 * Supplies the two fields a ForgotPasswordFragment needs, its ForgotPasswordViewModel and
 * McmAnalytics, by pulling each from a Dagger Provider and assigning it straight into the
 * fragment. injectMembers fetches the view model first and the analytics second, calling get once
 * for each. The static inject methods let either field be set on its own.
 */
package com.meltetec.android.mcm.ui.auth.forgotpassword;

import com.meltetec.android.mcm.log.McmAnalytics;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

  private final Provider<McmAnalytics> mcmAnalyticsProvider;

  public ForgotPasswordFragment_MembersInjector(
      Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    this.forgotPasswordViewModelProvider = forgotPasswordViewModelProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // Each injectMembers call asks the providers again, so whether the fragment gets a new or a
    // shared instance depends on how each provider is bound.
    ForgotPasswordFragment_MembersInjector.injectForgotPasswordViewModel(instance, forgotPasswordViewModelProvider.get());
    ForgotPasswordFragment_MembersInjector.injectMcmAnalytics(instance, mcmAnalyticsProvider.get());
  }

  public static void injectForgotPasswordViewModel(ForgotPasswordFragment instance,
      ForgotPasswordViewModel forgotPasswordViewModel) {
    instance.forgotPasswordViewModel = forgotPasswordViewModel;
  }

  public static void injectMcmAnalytics(ForgotPasswordFragment instance, McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
