/*
 * Assigns the four dependencies an AppPrivacyFragment needs: a custom tabs manager, two brokers
 * and a FlagManager. Each static method writes one field of the given fragment and does nothing
 * else. The setters can therefore be called in any order, and none of them checks for null, so the
 * caller decides what gets passed in.
 */
package com.meltetec.android.mcm.ui.settings.feedback.survey;

import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker;
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class AppPrivacyFragment_MembersInjector implements MembersInjector<AppPrivacyFragment> {
  public static void injectCustomTabsManager(AppPrivacyFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectQualtricsSurveyBroker(AppPrivacyFragment instance,
      QualtricsSurveyBroker qualtricsSurveyBroker) {
    instance.qualtricsSurveyBroker = qualtricsSurveyBroker;
  }

  public static void injectOneTrustConsentBroker(AppPrivacyFragment instance,
      OneTrustConsentBroker oneTrustConsentBroker) {
    instance.oneTrustConsentBroker = oneTrustConsentBroker;
  }

  public static void injectFlagManager(AppPrivacyFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
