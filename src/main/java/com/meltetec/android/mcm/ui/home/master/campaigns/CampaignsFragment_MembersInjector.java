/*
 * Assigns each dependency of CampaignsFragment straight into its fields through one static setter
 * per field. injectMembers does nothing itself; a component calls the static setters in turn, as
 * DaggerCampaignsFragmentComponent does. The setters keep no state and check nothing, so null
 * checks happen in the caller, and calling a setter again replaces the earlier value.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.onboarding.OnboardingManager;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;

public final class CampaignsFragment_MembersInjector implements MembersInjector<CampaignsFragment> {
  @Override
  public void injectMembers(CampaignsFragment instance) {
    // Injection is done by the component through the static methods below.
  }

  public static void injectNavigator(CampaignsFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectWebservice(CampaignsFragment instance, ApiV3KotlinWebService webservice) {
    instance.webservice = webservice;
  }

  /**
   * The provider passed here is the flag-aware variant, which the component builds fresh for each
   * injection.
   */
  public static void injectOutreachTypeProvider(CampaignsFragment instance,
      FlagAwareOutreachTypeProvider outreachTypeProvider) {
    instance.outreachTypeProvider = outreachTypeProvider;
  }

  public static void injectFlagManager(CampaignsFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectCurrentAccount(CampaignsFragment instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectOnboardingManager(CampaignsFragment instance, OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }

  /**
   * The view model arrives already built; this setter does not create it.
   */
  public static void injectViewModel(CampaignsFragment instance, CampaignsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCustomTabsManager(CampaignsFragment instance, CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectMcmAnalytics(CampaignsFragment instance, McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }

  public static void injectQualtricsSurveyBroker(CampaignsFragment instance,
      QualtricsSurveyBroker qualtricsSurveyBroker) {
    instance.qualtricsSurveyBroker = qualtricsSurveyBroker;
  }
}
