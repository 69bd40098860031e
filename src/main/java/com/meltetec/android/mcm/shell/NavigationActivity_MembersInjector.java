/*
 * Assigns each of the navigation activity's dependencies to its field through one static method
 * per field, twelve in all. The navigation home component calls them in sequence. The methods keep
 * no state and check nothing, so the activity's fields are only as complete as the calls made
 * before it is used.
 */
package com.meltetec.android.mcm.shell;

import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.data.InboxRepository;
import com.meltetec.android.mcm.fcm.FirebaseInstanceHelper;
import com.meltetec.android.mcm.feedback.FeedbackRepository;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;
import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.sdk.main.Mailchimp;

import dagger.MembersInjector;

public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
  @Override
  public void injectMembers(NavigationActivity instance) {
    // Intentionally left blank
  }

  public static void injectFirebaseInstanceHelper(NavigationActivity instance,
      FirebaseInstanceHelper firebaseInstanceHelper) {
    // Stores the helper exactly as passed; validation happens in the component before this call.
    instance.firebaseInstanceHelper = firebaseInstanceHelper;
  }

  public static void injectFeatureNavigator(NavigationActivity instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  /**
   * Receives the account from the parent directly; the campaign repository gets its own reference
   * to an account through a separate lookup.
   */
  public static void injectCurrentAccount(NavigationActivity instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectCampaignRepository(NavigationActivity instance,
      CampaignRepository campaignRepository) {
    // The repository passed here is built fresh by the component for this injection, not taken
    // from the parent.
    instance.campaignRepository = campaignRepository;
  }

  public static void injectFeedbackRepository(NavigationActivity instance,
      FeedbackRepository feedbackRepository) {
    instance.feedbackRepository = feedbackRepository;
  }

  public static void injectInboxRepository(NavigationActivity instance,
      InboxRepository inboxRepository) {
    // Like the campaign repository, this one is newly constructed per injection by the component.
    instance.inboxRepository = inboxRepository;
  }

  public static void injectFlagManager(NavigationActivity instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectAccountPrefs(NavigationActivity instance,
      MCPreference<AccountAppPrefs> accountPrefs) {
    // Takes account-scoped preferences wrapped in MCPreference, a different preferences type from
    // the global one used by the notification permission presenter.
    instance.accountPrefs = accountPrefs;
  }

  public static void injectCustomTabsManager(NavigationActivity instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectDispatcherProvider(NavigationActivity instance,
      DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }

  public static void injectMcmAnalytics(NavigationActivity instance, McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }

  public static void injectMailchimpSdk(NavigationActivity instance, Mailchimp mailchimpSdk) {
    // Stored exactly as given, like every other setter here.
    instance.mailchimpSdk = mailchimpSdk;
  }
}
