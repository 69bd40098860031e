package com.meltetec.android.mcm.fcm.actions;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.common.collect.Collections2;
import com.meltetec.android.mcm.AppComponent;
import com.meltetec.android.mcm.BaseAppComponent;
import com.meltetec.android.mcm.LoggedInService;
import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.RebirthDestination;
import com.meltetec.android.mcm.api.ApiV3Defaults;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.fcm.SwitchAccountFragment;
import com.meltetec.android.mcm.fcm.SwitchAccountFragment_Arguments;
import com.meltetec.android.mcm.flags.FirebaseRemoteConfigSynchronizer;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.SingleFragmentActivity;

import java.util.Collection;
import java.util.Map;
import java.util.Random;

import timber.log.Timber;

/**
 * Base for push actions. It builds the notification and works out which logged-in account a push
 * is for, matching the payload's "login_id" and the key from uniqueIdKey().
 */
public abstract class BasePushNotificationAction implements PushNotificationAction {
    /**
     * Each PendingIntent request code and notification id takes a fresh draw. This keeps
     * notifications from replacing one another, and keeps FLAG_UPDATE_CURRENT from overwriting
     * another notification's extras.
     */
    public Random notificationId = new Random();

    /**
     * Sends a notification for the current account to the [context]. [intent] specifies the Activity
     * to show when the notification is clicked
     *
     * @param title the title of the pushed notification
     * @param message the body of the pushed notification
     * @param context the context from which the notification is sent. Typically the Application
     * @param intent the Intent to pass to the Activity when the notification is clicked
     */
    public void sendNotification(String title, String message, Context context, Intent intent, LogOption logOptions, NotificationUtils.Channel channel) {
        // An empty Bundle, not null, so the select receiver can read logArgs without a null check.
        sendNotification(title, message, context, intent, logOptions, channel, new Bundle());
    }

    /**
     * Sends a notification for the current account to the [context]. [intent] specifies the Activity
     * to show when the notification is clicked
     *
     * @param title the title of the pushed notification
     * @param message the body of the pushed notification
     * @param context the context from which the notification is sent. Typically the Application
     * @param intent the Intent to pass to the Activity when the notification is clicked
     */
    public void sendNotification(String title, String message, Context context, Intent intent, LogOption logOptions, NotificationUtils.Channel channel, Bundle logArgs) {
        PendingIntent clickIntent = null;
        PendingIntent deleteIntent = null;

        // With logging, a tap goes through NotificationSelectBroadcastReceiver, which records
        // analytics and then starts the intent. A dismissal is recorded too.
        if (logOptions != null) {
            clickIntent = PendingIntent.getBroadcast(context, notificationId.nextInt(),
                    NotificationSelectBroadcastReceiver.newIntent(context, intent, logOptions, logArgs)
                            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            // Give the intent a distinct action so its extras are kept apart
                            // from those of other notifications
                            .setAction(new Random().nextInt(50) + "_action"),
                    PendingIntent.FLAG_UPDATE_CURRENT);

            deleteIntent = PendingIntent.getBroadcast(context, notificationId.nextInt(),
                    NotificationDismissBroadcastReceiver.Companion.newIntent(context, logOptions),
                    PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            // Without logging, a tap opens the intent directly and no delete intent is set.
            clickIntent = PendingIntent.getActivity(context, notificationId.nextInt(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel.getId())
                .setContentIntent(clickIntent)
                .setContentTitle(title)
                .setContentText(message)
                .setColor(ContextCompat.getColor(context, R.color.licorice))
                .setSmallIcon(R.drawable.ic_freddie_notification)
                .setSound(channel.soundUri(context))
                .setAutoCancel(true);

        if (deleteIntent != null) {
            builder.setDeleteIntent(deleteIntent);
        }

        // The application context lets the manager outlive a short-lived calling context.
        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(context.getApplicationContext());

        // BigTextStyle lets a message longer than one line expand in the shade.
        Notification notification = new NotificationCompat.BigTextStyle(builder)
                .bigText(message)
                .build();

        // build a separate id so we can display multiple notifications at once
        notificationManager.notify(notificationId.nextInt(), notification);
    }

    /**
     * Sends a notification for the account the push was meant for to [context].
     *
     * - if that account is the current one, the notification opens [intent] directly.
     *
     * - otherwise the notification opens a fragment that switches to that account, given
     * [rebirthFragment] as its destination.
     *
     * - if no logged-in account matches, no notification is sent.
     *
     * @param title the title of the pushed notification
     * @param message the body of the pushed notification
     * @param context the context from which the notification is sent. Typically the Application
     * @param data the raw push payload
     * @param intent the Intent to pass to the Activity when the notification is clicked
     * @param rebirthFragment the destination handed to the account switch
     */
    public void sendNotificationForIntendedAccount(String title, String message, Context context, Map<String, String> data, Intent intent, RebirthDestination rebirthFragment, LogOption logOption, NotificationUtils.Channel channel) {
        sendNotificationForIntendedAccount(title, message, context, data, intent, rebirthFragment, logOption, channel, new Bundle());
    }

    /**
     * Sends a notification for the account the push was meant for to [context].
     *
     * - if that account is the current one, the notification opens [intent] directly.
     *
     * - otherwise the notification opens a fragment that switches to that account, given
     * [rebirthFragment] as its destination.
     *
     * - if no logged-in account matches, no notification is sent.
     *
     * @param title the title of the pushed notification
     * @param message the body of the pushed notification
     * @param context the context from which the notification is sent. Typically the Application
     * @param data the raw push payload
     * @param intent the Intent to pass to the Activity when the notification is clicked
     * @param rebirthFragment the destination handed to the account switch
     */
    public void sendNotificationForIntendedAccount(String title, String message, Context context, Map<String, String> data, Intent intent, RebirthDestination rebirthFragment, LogOption logOption, NotificationUtils.Channel channel, Bundle logArgs) {
        if (isCurrentAccount(context, data)) {
            sendNotification(title, message, context, intent, logOption, channel, logArgs);
        } else {
            // The push is for an account other than the current one. It is matched among the
            // logged-in accounts by unique id only.
            MCMAccount intendedAccount = intendedAccount(data, context);

            // No logged-in account has that unique id, so the push is dropped without a
            // notification.
            if (intendedAccount == null) {
                return;
            }

            // A tap switches to the intended account first; rebirthFragment is where the app lands
            // afterwards.
            Intent accountSwitchIntent = SingleFragmentActivity.createIntentForTargetFragment(
                    context,
                    SwitchAccountFragment.class,
                    SwitchAccountFragment_Arguments.args(
                            intendedAccount.apikey(),
                            intendedAccount.accountName(),
                            rebirthFragment
                    )
            );
            sendNotification(title, message, context, accountSwitchIntent, logOption, channel, logArgs);
        }
    }

    /**
     * True only when both payload keys are present, someone is logged in, and both login id and
     * unique id match. A non-numeric "login_id" throws NumberFormatException.
     */
    public final boolean isCurrentAccount(Context context, Map<String, String> data) {

        // Checking both keys first keeps Long.parseLong from being handed null.
        if (!(data.containsKey("login_id") && data.containsKey(uniqueIdKey()))) {
            return false;
        }

        MCMAccount currentAccount = getAppComponent(context).currentAccount();
        // The logged-out placeholder account never counts as current, whatever its ids.
        return !currentAccount.equals(ApiV3Defaults.LOGGED_OUT_ACCOUNT) &&
                currentAccount.loginId() == Long.parseLong(data.get("login_id")) &&
                currentAccount.uniqueId().equals(data.get(uniqueIdKey()));
    }

    /**
     * Matches on the unique id alone; "login_id" is not checked here. If several accounts match,
     * the first in accounts() order wins. Returns null when none match, including when the payload
     * lacks the key.
     */
    @Override
    public MCMAccount intendedAccount(Map<String, String> data, Context context) {
        // Match the logged-in accounts on the unique ID carried by the push.

        Collection<MCMAccount> matchingAccounts = Collections2.filter(
                getAppComponent(context).accounts().get(),
                account -> account.uniqueId().equals(data.get(uniqueIdKey()))
        );

        if (matchingAccounts.size() > 0) {
            return matchingAccounts.iterator().next();
        }

        return null;
    }

    /**
     * Returns null when no logged-in account matches, so callers must handle null. Otherwise it
     * returns the current account's service or one scoped to the intended account.
     */
    public ApiV3WebService webServiceForIntendedAccount(Context context, Map<String, String> data) {
        if (isCurrentAccount(context, data)) {
            return LoggedInService.instance((Application) context.getApplicationContext())
                    .loggedInComponent()
                    .apiV3WebService();
        } else {
            MCMAccount intendedAccount = intendedAccount(data, context);

            if (intendedAccount == null) {
                Exception e = new IllegalStateException("A push notification was received for an account not currently logged in.");
                Timber.e(e);
                return null;
            }

            return LoggedInService.instance((Application) context.getApplicationContext())
                    .alternateAccountLoggedInComponent(intendedAccount)
                    .apiV3WebService();
        }
    }

    public FeatureNavigator getFeatureNavigator(Context context) {
        return getAppComponent(context).featureNavigator();
    }

    public FirebaseRemoteConfigSynchronizer getFirebaseRemoteConfigSynchronizer(Context context) {
        return getAppComponent(context).firebaseRemoteConfigSynchronizer();
    }

    /**
     * Assumes the application context is an MCMApp; any other Application throws
     * ClassCastException.
     */
    public final AppComponent getAppComponent(Context context) {
        return BaseAppComponent.INITIALIZER.init((MCMApp) context.getApplicationContext());
    }

    /**
     * Payload key holding the account's unique id. Subclasses override it when their payload uses
     * a different key.
     */
    public String uniqueIdKey() {
        return "unique_id";
    }
}
