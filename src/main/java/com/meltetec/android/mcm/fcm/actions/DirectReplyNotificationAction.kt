/*
 * Posts a notification that carries an inline reply action. Alongside the main notification it
 * prebuilds success and failure versions with fixed sent and failed texts. These are packed,
 * together with the list, thread and notification ids, into a broadcast to
 * NotificationReplyReceiver. The same id is used to post the notification and is published to
 * InboxNotification with isRead false, so observers and the receiver refer to the same
 * notification.
 */
package com.meltetec.android.mcm.fcm.actions

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import androidx.core.os.bundleOf

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.fcm.InboxNotification
import com.meltetec.android.mcm.util.ImplicitIntentHelper

import java.util.Random

abstract class DirectReplyNotificationAction : BaseNotificationAction() {
    /**
     * Separate from the base class's private Random; it supplies the notification id and the
     * request code of the reply PendingIntent.
     */
    private val notificationId = Random()

    @SuppressLint("UnspecifiedImmutableFlag")
    fun sendNotification(
        title: String,
        message: String,
        context: Context,
        logOption: LogOption,
        channel: NotificationUtils.Channel,
        listId: String,
        threadId: String,
        uri: Uri
    ) {
        val intent = buildContentIntent(context, logOption, null, uri)
        val dismissNotifPendingIntent = buildDismissIntent(context, logOption)

        val builtNotification: Notification = buildBaseNotification(
            context,
            channel,
            intent,
            title,
            context.getString(R.string.reply_notification_sent),
            dismissNotifPendingIntent
        )
            .build()

        // Uses the same tap and dismiss intents as the success version and differs only in its
        // text.
        val failureNotification: Notification = buildBaseNotification(
            context,
            channel,
            intent,
            title,
            context.getString(R.string.reply_notification_fail),
            dismissNotifPendingIntent
        )
            .build()

        // This local shadows the Random field, so the request code below has to use
        // this.notificationId.
        val notificationId = notificationId.nextInt()
        // The reply text the user enters is returned under this key in the RemoteInput results.
        val remoteInput = RemoteInput.Builder("key_text_reply").run {
            build()
        }

        val directReplyIntent = Intent(context, NotificationReplyReceiver::class.java).apply {
            putExtras(
                bundleOf(
                    "list_id" to listId,
                    "thread_id" to threadId,
                    "notif_id" to notificationId,
                    "success_notif" to builtNotification,
                    "failure_notif" to failureNotification
                )
            )
        }

        // Passes true to getPendingIntentFlags, unlike the content and dismiss intents, which pass
        // false.
        val replyPendingIntent: PendingIntent =
            PendingIntent.getBroadcast(
                context,
                this.notificationId.nextInt(),
                directReplyIntent,
                ImplicitIntentHelper.getPendingIntentFlags(true)
            )

        val replyAction = NotificationCompat.Action.Builder(
            R.drawable.ic_reply_icon,
            context.getString(R.string.reply_notification_action),
            replyPendingIntent
        ).addRemoteInput(remoteInput).build()

        val notification = buildBaseNotification(
            context,
            channel,
            intent,
            title,
            message,
            dismissNotifPendingIntent
        ).addAction(replyAction).build()

        NotificationManagerCompat.from(context).apply {
            notify(notificationId, notification)
        }

        // Published after notify, with the same id as the notification on screen.
        InboxNotification.setLatestNotfication(
            InboxNotification.NotificationData(
                threadId,
                notificationId,
                listId,
                false
            )
        )
    }

    companion object
}
