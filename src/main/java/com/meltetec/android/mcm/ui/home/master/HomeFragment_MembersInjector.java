/*
 * Writes dependencies straight into HomeFragment's fields, one static setter per field, which
 * DaggerHomeComponent.injectHomeFragment calls in turn. The setters do no checking and keep no
 * state. Whatever value arrives, null included, is stored, and calling a setter again overwrites
 * the earlier value. Only the static methods are used by the component.
 */
package com.meltetec.android.mcm.ui.home.master;

import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.HomepageRepository;
import com.meltetec.android.mcm.fcm.FirebaseInstanceHelper;
import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria;
import com.meltetec.android.mcm.feedback.survey.QualtricsOneTrustSDKManager;
import com.meltetec.android.mcm.feedback.survey.QualtricsPromptCriteria;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets.OnboardingPromoManager;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;
import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.sdk.main.Mailchimp;

import dagger.MembersInjector;

public abstract class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * The view model passed here is a new instance per injection, so a re-injected fragment drops
   * its old one.
   */
  public static void injectViewModel(HomeFragment instance, HomeViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFlagManager(HomeFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectFirebaseInstanceHelper(HomeFragment instance,
      FirebaseInstanceHelper firebaseInstanceHelper) {
    instance.firebaseInstanceHelper = firebaseInstanceHelper;
  }

  public static void injectFeatureNavigator(HomeFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  /**
   * Stores the account the component read at injection time; later account changes in the parent
   * do not reach this field.
   */
  public static void injectCurrentAccount(HomeFragment instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectFeedbackCriteria(HomeFragment instance,
      FeedbackPromptCriteria feedbackCriteria) {
    instance.feedbackCriteria = feedbackCriteria;
  }

  public static void injectQualtricsPromptCriteria(HomeFragment instance,
      QualtricsPromptCriteria qualtricsPromptCriteria) {
    instance.qualtricsPromptCriteria = qualtricsPromptCriteria;
  }

  public static void injectQualtricsOneTrustSDKManager(HomeFragment instance,
      QualtricsOneTrustSDKManager qualtricsOneTrustSDKManager) {
    instance.qualtricsOneTrustSDKManager = qualtricsOneTrustSDKManager;
  }

  /**
   * This is the one setter whose argument the component does not null-check first.
   */
  public static void injectMailchimpSdk(HomeFragment instance, Mailchimp mailchimpSdk) {
    instance.mailchimpSdk = mailchimpSdk;
  }

  public static void injectCustomTabsManager(HomeFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  /**
   * Stores the preference wrapper itself, not a value read from it.
   */
  public static void injectAccountPrefs(HomeFragment instance,
      MCPreference<AccountAppPrefs> accountPrefs) {
    instance.accountPrefs = accountPrefs;
  }

  /**
   * Receives a homepage repository built fresh for this injection.
   */
  public static void injectHomePageRepo(HomeFragment instance, HomepageRepository homePageRepo) {
    instance.homePageRepo = homePageRepo;
  }

  public static void injectOnboardingPromoManager(HomeFragment instance,
      OnboardingPromoManager onboardingPromoManager) {
    instance.onboardingPromoManager = onboardingPromoManager;
  }
}
