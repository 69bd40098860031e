/*
 * Handles an inline reply typed into a notification and sends it to an existing inbox thread. On
 * receipt it injects its dependencies, builds an InboxRepository from the injected web service and
 * reads the reply text and thread identifiers from the intent. It then works on an IO coroutine:
 * it fetches the thread details, sends the message, logs analytics and posts the success
 * notification. Any exception posts the failure notification instead. Both outcome notifications
 * reuse the same notification id, so either one replaces the notification with that id.
 */
package com.meltetec.android.mcm.fcm.actions

import android.app.Notification
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.data.InboxRepository
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.mapToAnalyticsThreadMedium

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationReplyReceiver : BroadcastReceiver() {

    @Inject
    lateinit var apiV3KotlinWebService: ApiV3KotlinWebService

    /**
     * Not injected; assigned in onReceive from the injected web service on every broadcast.
     */
    lateinit var inboxRepository: InboxRepository

    override fun onReceive(context: Context, intent: Intent) {

        val component = NotificationReplyComponent.INITIALIZER.invoke(context)

        // Must run before the repository is built below, or reading the lateinit web service
        // throws.
        component.inject(this)

        inboxRepository = InboxRepository(apiV3KotlinWebService)

        val input = RemoteInput.getResultsFromIntent(intent)

        val listId = intent.getStringExtra("list_id")
        val threadUid = intent.getStringExtra("thread_id")
        val successNotification = intent.getParcelableExtra<Notification>("success_notif")
        val failureNotification = intent.getParcelableExtra<Notification>("failure_notif")
        // Defaults to 0 when absent; notify with an existing id replaces that notification rather
        // than adding one.
        val notificationId = intent.getIntExtra("notif_id", 0)

        // When either id is missing, no message is sent and no notification is posted.
        if (listId != null && threadUid != null) {
            val message = input.getCharSequence("key_text_reply")
                .toString()

            // The network calls run on the IO dispatcher, off the thread onReceive is called on.
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                try {
                    // Fetched before sending so the analytics event can report the thread's
                    // medium; if this call throws, the message is never sent and the failure
                    // notification appears.
                    val threadDetails = inboxRepository.getThreadDetails(listId, threadUid)

                    inboxRepository.sendMessageExistingThread(listId, threadUid, message, null, null, false)

                    // Analytics and the success notification happen only when the intent carried a
                    // success notification.
                    successNotification?.let {
                        Analytics.inboxMessageSent(
                            attachmentCount = "0",
                            source = BaseGeneratedAnalytics.ScreenSource.NOTIFICATION,
                            enabledSendMarkDone = BaseGeneratedAnalytics.OptionalBoolean.FALSE,
                            threadMedium = threadDetails.medium.mapToAnalyticsThreadMedium()
                        )

                        NotificationManagerCompat.from(context)
                            .notify(notificationId, successNotification)
                    }
                } catch (exception: Exception) {
                    // Reached by an exception from the lookup, the send or the analytics call.
                    failureNotification?.let {
                        NotificationManagerCompat.from(context)
                            .notify(notificationId, failureNotification)
                    }
                }
            }
        }
    }
}
