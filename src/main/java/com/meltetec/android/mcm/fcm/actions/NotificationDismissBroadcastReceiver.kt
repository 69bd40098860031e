/*
 * Logs an analytics event when the user dismisses a posted notification. newIntent packs the
 * notification's LogOption into an intent aimed at this receiver, and onReceive reads it back and
 * maps it to a dismissal event name.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.meltetec.android.mcm.log.Analytics

import timber.log.Timber

class NotificationDismissBroadcastReceiver : BroadcastReceiver() {
    companion object {
        /**
         * The extra key must match the one read in onReceive. LogOption is an enum and therefore
         * Serializable, which lets putExtra store it.
         */
        fun newIntent(context: Context, logOption: LogOption): Intent = Intent(context, NotificationDismissBroadcastReceiver::class.java).apply {
            putExtra("NotificationDismissBroadcastReceiver.Extras.LogOption", logOption)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The safe cast gives null both when the extra is absent and when it holds another type;
        // that case is only logged as an error.
        val logOption = intent.getSerializableExtra("NotificationDismissBroadcastReceiver.Extras.LogOption") as? LogOption

        when (logOption) {
            null -> Timber.e("logOption null on notification dismiss")
            LogOption.PREVIEW -> Analytics.notificationDismissed("PREVIEW")
            // Event names need not match the enum: SUMMARY is reported as SALE_SUMMARY and
            // PER_ORDER as SALE_NOTIFICATION.
            LogOption.SUMMARY -> Analytics.notificationDismissed("SALE_SUMMARY")
            LogOption.PER_ORDER -> Analytics.notificationDismissed("SALE_NOTIFICATION")
            LogOption.RESEND_NON_OPENERS -> Analytics.notificationDismissed("RESEND_TO_NON_OPENERS")
            LogOption.OUTREACH_STATUS_CHANGE -> Analytics.notificationDismissed("OUTREACH_STATUS_CHANGE")
            LogOption.IMPORT_COMPLETE -> Analytics.notificationDismissed("IMPORT_COMPLETE")
            LogOption.INBOX_MESSAGE -> Analytics.notificationDismissed("NEW_INBOX_MESSAGE")
            LogOption.SINGLE_ANOMALY_DETECTED -> Analytics.notificationDismissed("ANOMALY_DETECTED")
            LogOption.MULTIPLE_ANOMALIES_DETECTED -> Analytics.notificationDismissed("ANOMALY_DETECTION_SUMMARY")
            LogOption.EMAIL_SURVEY -> Analytics.notificationDismissed("EMAIL_YOUR_SURVEY")
            LogOption.LANDING_PAGE_PERFORMANCE_SINGLE -> Analytics.notificationDismissed("LANDING_PAGE_PERFORMANCE_SINGLE")
            LogOption.LANDING_PAGE_PERFORMANCE_MULTIPLE -> Analytics.notificationDismissed("LANDING_PAGE_PERFORMANCE_MULTIPLE")
            LogOption.NEW_SUBSCRIBERS -> Analytics.notificationDismissed("NEW_SUBSCRIBERS")
            // Kinds that no registered push event posts have no dismiss event.
            else -> {}
        }
    }
}
