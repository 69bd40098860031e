/*
 * Holds the latest inbox push notification in a process-wide LiveData that screens can observe.
 */
package com.meltetec.android.mcm.fcm

import androidx.lifecycle.MutableLiveData

object InboxNotification {

    class NotificationData(
        val threadId: String?,
        val notificationId: Int?,
        val audienceId: String?,
        var isRead: Boolean
    )

    val latestNotificationLiveData = MutableLiveData<NotificationData>()

    fun setLatestNotfication(data: NotificationData?) {
        /**
         * postValue works from any thread, and rapid posts may deliver only the last value.
         */
        latestNotificationLiveData.postValue(data)
    }
}
