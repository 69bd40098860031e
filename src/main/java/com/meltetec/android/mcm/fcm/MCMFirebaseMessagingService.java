/*
 * Receives Firebase push messages and hands each one to the action whose key equals the payload's
 * event value. An account-based notification must name an account present on this device, and the
 * payload must contain every key the action requires. A message failing either check is logged and
 * dropped. After the action runs, an analytics event records the key and the receipt time in UTC,
 * and Crashlytics breadcrumbs mark the start and end of handling. New tokens go to the static sync
 * methods of MCMFirebaseInstanceIDService.
 */
package com.meltetec.android.mcm.fcm;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.fcm.actions.EmailSurveyAction;
import com.meltetec.android.mcm.fcm.actions.FetchRemoteConfigAction;
import com.meltetec.android.mcm.fcm.actions.ImportCompleteAction;
import com.meltetec.android.mcm.fcm.actions.InboxMessageAction;
import com.meltetec.android.mcm.fcm.actions.LandingPagePerformanceMultipleAction;
import com.meltetec.android.mcm.fcm.actions.LandingPagePerformanceSingleAction;
import com.meltetec.android.mcm.fcm.actions.MultipleAnomaliesDetectedAction;
import com.meltetec.android.mcm.fcm.actions.NewSubscribersAction;
import com.meltetec.android.mcm.fcm.actions.OutreachStatusChangeAction;
import com.meltetec.android.mcm.fcm.actions.PerOrderSaleNotificationAction;
import com.meltetec.android.mcm.fcm.actions.PreviewCampaignAction;
import com.meltetec.android.mcm.fcm.actions.PushNotificationAction;
import com.meltetec.android.mcm.fcm.actions.ResendNonOpenersAction;
import com.meltetec.android.mcm.fcm.actions.SingleAnomalyDetectedAction;
import com.meltetec.android.mcm.fcm.actions.SummarySaleNotification;
import com.meltetec.android.mcm.log.Analytics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

public class MCMFirebaseMessagingService extends FirebaseMessagingService {

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {

    final Map<String, String> data = remoteMessage.getData();

    // Constants are scanned in declaration order and the first matching key wins; a message with
    // no event, or an unknown one, matches nothing and is dropped without a log.
    final MCMFirebaseMessagingService.PushNotificationActions[] values = PushNotificationActions.values();
    String eventName = data.get("event");
    for (MCMFirebaseMessagingService.PushNotificationActions action : values) {
      if (action.key().equals(data.get("event"))) {
        // Every early return ends handling, so a rejected message is never tried against later
        // constants.
        if (!action.targetsCurrentDevice(data, MCMFirebaseMessagingService.this)) {
          Timber.e("Notification received for account not present on device: %s", data);
          return;
        }
        if (!data.keySet().containsAll(action.actionClass.requiredPayloadKeys())) {
          Timber.e("Notification did not have all the required payload data. Key: %s", action.key());
          return;
        }
        FirebaseCrashlytics.getInstance().log("Notification " + eventName + " Received");
        // The action runs before the analytics call, so an exception thrown by an action leaves
        // the Handled breadcrumb and the analytics event unwritten.
        action.action(data, MCMFirebaseMessagingService.this);
        logNotificationReceivedEvent(action.key());
        FirebaseCrashlytics.getInstance().log("Notification " + eventName + " Handled");
        return;
      }
    }
  }

  /**
   * firebase-messaging hands a new token only to this service: it is stored and registered as the token service does.
   */
  @Override
  public void onNewToken(String token) {
    MCMApp app = (MCMApp) getApplication();
    MCMFirebaseInstanceIDService.syncTokenToPrefs(app, token);
    MCMFirebaseInstanceIDService.syncPrefsToServer(app, true);
  }

  /**
   * Send an analytics event with the key of the notification event received
   */
  public final void logNotificationReceivedEvent(String eventKey) {
    Date now = new Date(System.currentTimeMillis());
    // The literal Z is only correct because the formatter is switched to UTC on the next line; in
    // the default zone it would print local time marked as UTC.
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    String serverFormattedTime = formatter.format(now);

    Analytics.INSTANCE.notificationReceived(eventKey, serverFormattedTime);
  }

  /**
   * Maps each event key sent in the payload to its handler; the key need not match the constant
   * name, for example RESEND_NONOPENERS answers to RESEND_TO_NON_OPENERS.
   */
  public enum PushNotificationActions {
    /**
     * FETCH_REMOTE_CONFIG is the only constant with accountBasedNotif false, so it runs whichever
     * accounts are on the device.
     */
    FETCH_REMOTE_CONFIG("FETCH_REMOTE_CONFIG", new FetchRemoteConfigAction(), false),
    PREVIEW("PREVIEW", new PreviewCampaignAction(), true),
    SALE_NOTIFICATION("SALE_NOTIFICATION", new PerOrderSaleNotificationAction(), true),
    SALE_SUMMARY("SALE_SUMMARY", new SummarySaleNotification(), true),
    RESEND_NONOPENERS("RESEND_TO_NON_OPENERS", new ResendNonOpenersAction(), true),
    OUTREACH_STATUS_CHANGED("OUTREACH_STATUS_CHANGE", new OutreachStatusChangeAction(), true),
    LANDING_PAGE_PERFORMANCE_SINGLE("LANDING_PAGE_PERFORMANCE_SINGLE", new LandingPagePerformanceSingleAction(), true),
    LANDING_PAGE_PERFORMANCE_MULTIPLE("LANDING_PAGE_PERFORMANCE_MULTIPLE", new LandingPagePerformanceMultipleAction(), true),
    IMPORT_COMPLETE("IMPORT_COMPLETE", new ImportCompleteAction(), true),
    INBOX_NOTIFICATION("NEW_INBOX_MESSAGE", new InboxMessageAction(), true),
    EMAIL_SURVEY("EMAIL_YOUR_SURVEY", new EmailSurveyAction(), true),
    SINGLE_ANOMALY_DETECTED("ANOMALY_DETECTED", new SingleAnomalyDetectedAction(), true),
    MULTIPLE_ANOMALIES_DETECTED("ANOMALY_DETECTION_SUMMARY", new MultipleAnomaliesDetectedAction(), true),
    NEW_SUBSCRIBERS("NEW_SUBSCRIBERS", new NewSubscribersAction(), true),
    ;

    private final String key;
    /**
     * Whether the notification is meant for a specific account, which must then be present on this device
     */
    private final boolean accountBasedNotif;
    /**
     * One handler instance per constant, created when the enum loads and reused for every message
     * of that kind; it also supplies requiredPayloadKeys and intendedAccount.
     */
    private final PushNotificationAction actionClass;

    PushNotificationActions(String key, PushNotificationAction actionClass, boolean accountBasedNotif) {
      this.key = key;
      this.actionClass = actionClass;
      this.accountBasedNotif = accountBasedNotif;
    }

    public String key() {
      return key;
    }

    public void action(Map<String, String> data, Context context) {
      actionClass.action(data, context);
    }

    public boolean targetsCurrentDevice(Map<String, String> data, Context context) {
      // Example: FETCH_REMOTE_CONFIG returns true without consulting its handler, while PREVIEW
      // returns true only when its handler resolves a non-null intended account from the payload.
      return !accountBasedNotif || actionClass.intendedAccount(data, context) != null;
    }
  }
}
