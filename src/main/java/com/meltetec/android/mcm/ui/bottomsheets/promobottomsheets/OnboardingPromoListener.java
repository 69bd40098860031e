/*
 * Callback contract reporting a get-started click and a dismissal of the onboarding sheet.
 */
package com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets;

public interface OnboardingPromoListener {
  void onOnboardingGetStartedClicked();
  void onOnboardingSheetDismissed();
}
