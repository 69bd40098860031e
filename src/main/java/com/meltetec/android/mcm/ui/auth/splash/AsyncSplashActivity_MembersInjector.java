/*
 * Fills the dependency fields of AsyncSplashActivity, with each static method writing exactly one
 * field of the given instance by direct assignment. The methods share no state and none calls
 * another, so they can run in any order. The caller has to invoke every setter whose field it
 * needs, because the instance-level injectMembers only throws. The assignments reach into the
 * activity from another class, so the target fields must stay non-private and keep these names and
 * types. A setter stores its argument as given, null included.
 */
package com.meltetec.android.mcm.ui.auth.splash;

import com.google.gson.Gson;
import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.account.IncomingAccountHelper;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.FirebaseFunctionsRepository;
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker;
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker;
import com.meltetec.android.mcm.flags.FirebaseRemoteConfigSynchronizer;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.flags.MailchimpFlagSynchronizer;
import com.meltetec.android.mcm.identity.IntuitIdentityManager;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkManager;
import com.meltetec.android.mcm.popup.PopupManager;
import com.meltetec.android.mcm.shortcut.AppShortcutManager;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;

import java.util.List;

public final class AsyncSplashActivity_MembersInjector implements MembersInjector<AsyncSplashActivity> {
  /**
   * Calling this through the MembersInjector interface always fails with
   * UnsupportedOperationException, so callers have to use the static setters below instead.
   */
  @Override
  public void injectMembers(AsyncSplashActivity instance) {
    // Members are injected through the static methods by the generated component.
    throw new UnsupportedOperationException();
  }

  /**
   * Writes the activity's app field directly, with no null check; the same holds for every setter
   * in this class.
   */
  public static void injectApp(AsyncSplashActivity instance, MCMApp app) {
    instance.app = app;
  }

  public static void injectGson(AsyncSplashActivity instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Receives the MCPreference wrapper itself rather than a value read from it, so the activity
   * gets the holder for account-level app preferences.
   */
  public static void injectAccountAppPrefs(AsyncSplashActivity instance,
      MCPreference<AccountAppPrefs> accountAppPrefs) {
    instance.accountAppPrefs = accountAppPrefs;
  }

  public static void injectAccountPrefsHelper(AsyncSplashActivity instance,
      AccountPrefsHelper accountPrefsHelper) {
    instance.accountPrefsHelper = accountPrefsHelper;
  }

  public static void injectAccountsPref(AsyncSplashActivity instance,
      MCPreference<List<MCMAccount>> accountsPref) {
    instance.accountsPref = accountsPref;
  }

  /**
   * Unlike the neighbouring preference parameters, the current account arrives as a plain
   * MCMAccount. The activity holds whatever object the caller passed at injection time, and this
   * setter does not consult accountsPref or currentApiKeyPref.
   */
  public static void injectCurrentAccount(AsyncSplashActivity instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectCurrentApiKeyPref(AsyncSplashActivity instance,
      MCPreference<String> currentApiKeyPref) {
    instance.currentApiKeyPref = currentApiKeyPref;
  }

  public static void injectGlobalAppPrefs(AsyncSplashActivity instance,
      MCPreference<GlobalAppPrefs> globalAppPrefs) {
    instance.globalAppPrefs = globalAppPrefs;
  }

  public static void injectIdentityManager(AsyncSplashActivity instance,
      IntuitIdentityManager identityManager) {
    instance.identityManager = identityManager;
  }

  public static void injectMailchimpFlagSynchronizer(AsyncSplashActivity instance,
      MailchimpFlagSynchronizer mailchimpFlagSynchronizer) {
    instance.mailchimpFlagSynchronizer = mailchimpFlagSynchronizer;
  }

  public static void injectIncomingAccountHelper(AsyncSplashActivity instance,
      IncomingAccountHelper incomingAccountHelper) {
    instance.incomingAccountHelper = incomingAccountHelper;
  }

  public static void injectFlagManager(AsyncSplashActivity instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectFirebaseFunctionsRepository(AsyncSplashActivity instance,
      FirebaseFunctionsRepository firebaseFunctionsRepository) {
    instance.firebaseFunctionsRepository = firebaseFunctionsRepository;
  }

  public static void injectMcmAnalytics(AsyncSplashActivity instance, McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }

  public static void injectAppShortcutManager(AsyncSplashActivity instance,
      AppShortcutManager appShortcutManager) {
    instance.appShortcutManager = appShortcutManager;
  }

  /**
   * The remote-config synchronizer goes into a separate field from the other flag synchronizer
   * injected above, and setting one leaves the other as it was.
   */
  public static void injectRemoteConfigSynchronizer(AsyncSplashActivity instance,
      FirebaseRemoteConfigSynchronizer remoteConfigSynchronizer) {
    instance.remoteConfigSynchronizer = remoteConfigSynchronizer;
  }

  public static void injectDeepLinkManager(AsyncSplashActivity instance,
      DeepLinkManager deepLinkManager) {
    instance.deepLinkManager = deepLinkManager;
  }

  public static void injectPopupManager(AsyncSplashActivity instance, PopupManager popupManager) {
    instance.popupManager = popupManager;
  }

  public static void injectQualtricsSurveyBroker(AsyncSplashActivity instance,
      QualtricsSurveyBroker qualtricsSurveyBroker) {
    instance.qualtricsSurveyBroker = qualtricsSurveyBroker;
  }

  /**
   * Like the rest, this setter overwrites any earlier value in the field, so calling it twice
   * keeps the second argument.
   */
  public static void injectOneTrustConsentBroker(AsyncSplashActivity instance,
      OneTrustConsentBroker oneTrustConsentBroker) {
    instance.oneTrustConsentBroker = oneTrustConsentBroker;
  }
}
