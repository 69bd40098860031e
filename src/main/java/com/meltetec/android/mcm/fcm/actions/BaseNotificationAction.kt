/*
 * Shared base for push notification actions. Subclasses read a data payload and call
 * sendNotification, which builds a tap intent that opens the notification splash activity with a
 * deep-link Uri, builds a dismiss broadcast, builds a channel-styled notification and then posts
 * it. The payload keys login_id and the key from uniqueIdKey drive deep-link building, the lookup
 * of the intended account and the choice of web service. One Random per instance supplies the
 * notification ids and the PendingIntent request codes, so each call gets fresh values.
 */
package com.meltetec.android.mcm.fcm.actions

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.meltetec.android.mcm.AppComponent
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.flags.FirebaseRemoteConfigSynchronizer
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkManager
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.uicomponents.R as UiComponentsR

import java.util.Random

import timber.log.Timber

abstract class BaseNotificationAction : PushNotificationAction {
    /**
     * Supplies both the notify ids and the PendingIntent request codes; distinct request codes
     * stop the system from matching and reusing one notification's PendingIntents for another.
     */
    private val notificationId = Random()

    fun sendNotification(
        title: String?,
        message: String?,
        context: Context,
        logOption: LogOption,
        logArgs: Bundle? = null,
        channel: NotificationUtils.Channel,
        uri: Uri
    ) {
        val intent = buildContentIntent(context, logOption, logArgs, uri)
        val dismissNotifPendingIntent = buildDismissIntent(context, logOption)
        val builtNotification: Notification = buildBaseNotification(
            context,
            channel,
            intent,
            title,
            message,
            dismissNotifPendingIntent
        )
            .build()
        NotificationManagerCompat.from(context.applicationContext).apply {
            // A fresh random id on each call, so a later notification normally appears alongside
            // an earlier one rather than replacing it.
            notify(notificationId.nextInt(), builtNotification)
        }

        // Only RESEND_NON_OPENERS logs analytics, and only after notify has returned.
        when (logOption) {
            LogOption.RESEND_NON_OPENERS -> {
                // We have successfully posted the notification so mark the recommendation as presented
                Analytics.recommendationPresented(
                    BaseGeneratedAnalytics.Recommendation.RESEND_TO_NON_OPENERS,
                    BaseGeneratedAnalytics.RecommendationSource.NOTIFICATION
                )
            }
            else -> {}
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun buildContentIntent(
        context: Context,
        logOption: LogOption,
        logArgs: Bundle?,
        uri: Uri
    ): PendingIntent {
        // A missing logArgs becomes an empty Bundle, and the deep-link uri is set as the intent's
        // data before the intent is wrapped.
        return getAppComponent(context)
            .featureNavigator()
            .intentForNotificationSplashActivity(context, logOption, logArgs ?: Bundle())
            .apply { data = uri }
            .let {
                PendingIntent.getActivity(
                    context,
                    notificationId.nextInt(),
                    it,
                    ImplicitIntentHelper.getPendingIntentFlags(false)
                )
            }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun buildDismissIntent(
        context: Context,
        logOption: LogOption
    ): PendingIntent {
        // Swiping the notification away fires this broadcast with the same logOption, because
        // buildBaseNotification sets it as the delete intent.
        return NotificationDismissBroadcastReceiver.newIntent(
            context,
            logOption
        )
            .let {
                PendingIntent.getBroadcast(
                    context,
                    notificationId.nextInt(),
                    it,
                    ImplicitIntentHelper.getPendingIntentFlags(false)
                )
            }
    }

    fun buildBaseNotification(
        context: Context,
        channel: NotificationUtils.Channel,
        pendingIntent: PendingIntent,
        title: String?,
        message: String?,
        dismissNotifPendingIntent: PendingIntent
    ): NotificationCompat.Builder {
        // Returns the builder unbuilt so callers can add actions, as the direct-reply subclass
        // does. Auto-cancel removes the notification on tap, and BigTextStyle shows the whole
        // message when it is expanded.
        return NotificationCompat.Builder(context, channel.id)
            .setContentIntent(pendingIntent)
            .setContentTitle(title)
            .setContentText(message)
            .setColor(
                ContextCompat.getColor(context, UiComponentsR.color.licorice)
            )
            .setSmallIcon(R.drawable.ic_freddie_notification)
            .setSound(channel.soundUri(context))
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setDeleteIntent(dismissNotifPendingIntent)
    }

    fun getAppComponent(context: Context): AppComponent {
        return (context.applicationContext as MCMApp).appComponent
    }

    override fun intendedAccount(data: Map<String, String>, context: Context): MCMAccount? {
        // If the unique id key is missing this is null, and find then matches only an account
        // whose uniqueId() is null.
        val uniqueId = data[uniqueIdKey()]
        return getAppComponent(context).accounts().get().find { it.uniqueId() == uniqueId }
    }

    fun buildDeepLinkUri(data: Map<String, String>, destination: DeepLinkDestination): Uri {
        // Both keys must be in the payload; if either is missing, !! throws NullPointerException.
        val uniqueId = data[uniqueIdKey()]!!
        val loginId = data["login_id"]!!
        return DeepLinkManager.buildUriForDeepLink(uniqueId, loginId, destination, data)
    }

    /**
     * Read by intendedAccount, buildDeepLinkUri and isForCurrentAccount, so overriding it changes
     * all three lookups.
     */
    open fun uniqueIdKey() = "unique_id"

    fun webServiceForIntendedAccount(context: Context, data: Map<String, String>): ApiV3WebService? {
        // The current account uses the normal logged-in component, and another known account gets
        // an alternate component. An account that cannot be found is logged as an error and yields
        // null.
        return if (isForCurrentAccount(context, data)) {
            LoggedInService.instance(context.applicationContext as Application).loggedInComponent().apiV3WebService()
        } else {
            val intendedAccount = intendedAccount(data, context)
            if (intendedAccount == null) {
                Timber.e(IllegalStateException("A push notification was received for an account not currently logged in."))
                return null
            }
            LoggedInService.instance(context.applicationContext as Application).alternateAccountLoggedInComponent(intendedAccount).apiV3WebService()
        }
    }

    /**
     * Open so subclasses can supply a different synchronizer; FetchRemoteConfigAction reaches the
     * synchronizer through this method.
     */
    open fun getFirebaseRemoteConfigSynchronizer(context: Context): FirebaseRemoteConfigSynchronizer {
        return getAppComponent(context).firebaseRemoteConfigSynchronizer()
    }

    fun isForCurrentAccount(context: Context, data: Map<String, String>): Boolean {
        // Both keys must be present and a user must be logged in. Then login_id is compared as a
        // number and the unique id as a string: for example, login_id "42" matches loginId() 42. A
        // non-numeric login_id makes toLong throw.
        return if (data.containsKey("login_id") && data.containsKey(uniqueIdKey())) {
            val currentAccount = getAppComponent(context).currentAccount()
            if (currentAccount == ApiV3Defaults.LOGGED_OUT_ACCOUNT) return false

            val loginId = data["login_id"] ?: return false
            currentAccount.loginId() == loginId.toLong() && currentAccount.uniqueId() == data[uniqueIdKey()]
        } else {
            false
        }
    }
}
