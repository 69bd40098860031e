/*
 * Defines the app's notification channels and registers them with the system. Each Channel
 * constant pairs a system id with an optional raw sound and a display-name string.
 * createNotificationChannels first deletes the ids listed in OldChannel. It then creates every
 * Channel at default importance, with vibration, badges and public lock-screen visibility.
 */
package com.meltetec.android.mcm.fcm.actions

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.annotation.StringRes
import com.meltetec.android.mcm.R

object NotificationUtils {

  /**
   * Ids of channels to delete; none of them is recreated by any Channel constant.
   */
  enum class OldChannel(val id: String) {
    CONTACT_IMPORT_OLD("CONTACT_IMPORT")
  }

  /**
   * The id is the key the system stores the channel under, so changing it yields a separate
   * channel instead of updating the existing one.
   */
  enum class Channel(
    val id: String,
    val soundRes: Int?,
    @StringRes val nameRes: Int
  ) {
    FILE_UPLOAD(
        id = "FILE_UPLOAD",
        soundRes = null,
        nameRes = R.string.notification_channel_file_upload
    ),
    CAMPAIGN_SENT(
        id = "CAMPAIGN_SENT",
        soundRes = R.raw.campaigns_sent,
        nameRes = R.string.notification_channel_campaign_sent
    ),
    MARKETING_TIPS(
        id = "MARKETING_TIPS",
        soundRes = R.raw.marketing_tips,
        nameRes = R.string.notification_channel_marketing_tips
    ),
    PER_ORDER(
        id = "PER_ORDER",
        soundRes = R.raw.instant_orders,
        nameRes = R.string.notification_channel_per_order
    ),
    DAILY_SUMMARY(
        id = "DAILY_SUMMARY",
        soundRes = R.raw.daily_summary,
        nameRes = R.string.notification_channel_daily_summary
    ),
    CAMPAIGN_PREVIEW(
        id = "CAMPAIGN_PREVIEW",
        soundRes = R.raw.campaign_preview,
        nameRes = R.string.notification_channel_campaign_preview
    ),
    LANDING_PAGE_PERFORMANCE(
        id = "LANDING_PAGE_PERFORMANCE",
        soundRes = R.raw.landing_pages,
        nameRes = R.string.notification_channel_landing_page_performance
    ),
    AUDIENCE_IMPORT_COMPLETE(
        id = "AUDIENCE_IMPORT_COMPLETE",
        soundRes = R.raw.campaigns_sent,
        nameRes = R.string.notification_channel_import_complete
    ),
    /**
     * The system id differs from the constant name, so anything matching on ids must use
     * NEW_INBOX_MESSAGE.
     */
    INBOX_MESSAGE(
        id = "NEW_INBOX_MESSAGE",
        soundRes = R.raw.campaigns_sent,
        nameRes = R.string.notification_channel_inbox_message
    ),
    ANOMALY_DETECTION(
        id = "ANOMALY_DETECTION",
        soundRes = R.raw.campaigns_sent,
        nameRes = R.string.notification_channel_anomaly_detection
    ),
    NEW_SUBSCRIBERS(
        id = "NEW_SUBSCRIBERS",
        soundRes = R.raw.campaigns_sent,
        nameRes = R.string.notification_channel_new_subscribers
    );

    /**
     * Only FILE_UPLOAD has a null soundRes, so it is the one channel that keeps the system default
     * sound.
     */
    fun hasSound() = soundRes != null

    fun soundUri(context: Context): Uri {
      return Uri.parse("android.resource://${context.packageName}/$soundRes")
    }
  }

  @JvmStatic
  fun createNotificationChannels(context: Context) {
    // Notification channels exist only from API 26; on older versions the method returns without
    // touching the manager.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return
    }
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Remove channels that are no longer used
    OldChannel.values().forEach {
      notificationManager.deleteNotificationChannel(it.id)
    }
    Channel.values().forEach { channel ->
      val osChannel = NotificationChannel(channel.id, context.getString(channel.nameRes), NotificationManager.IMPORTANCE_DEFAULT).apply {
        enableVibration(true)
        setShowBadge(true)
        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
      }
      if (channel.hasSound()) {
        // Tagging the sound with notification usage lets the system play it as a notification
        // sound.
        osChannel.setSound(channel.soundUri(context), AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
      }
      notificationManager.createNotificationChannel(osChannel)
    }
  }
}
