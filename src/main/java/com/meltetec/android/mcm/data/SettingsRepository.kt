/*
 * Reads and changes this device's push notification preferences on the server. Each preference
 * call sends the same constant first argument plus an MD5 hash of the device id from the stored
 * Firebase preferences. Update methods leave every flag null by default, so a caller passes only
 * the settings it changes. The grouped-push registration works differently: it sends the raw
 * device id and registration id, and it only logs the outcome.
 */
package com.meltetec.android.mcm.data

import android.os.Build
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.PushRegistrationRequest
import com.meltetec.android.mcm.api.value.notification.preference.AnomalyDetectionSummaryFrequency
import com.meltetec.android.mcm.api.value.notification.preference.NewSubscriberSummaryFrequency
import com.meltetec.android.mcm.api.value.notification.preference.NotificationPreferencesResponse
import com.meltetec.android.mcm.api.value.notification.preference.StorePreference
import com.meltetec.android.mcm.api.value.notification.preference.UpdateNotificationPreferenceRequest
import com.meltetec.android.mcm.api.value.notification.preference.UpdateStorePreferenceRequest
import com.meltetec.android.mcm.fcm.FirebasePrefs
import com.meltetec.android.mcm.popup.notifications.NotificationCardItem
import com.meltetec.android.mcm.popup.notifications.NotificationCardItems
import com.meltetec.android.mcm.security.md5Hash
import com.meltetec.android.mcm.util.MCPreference
import javax.inject.Inject
import timber.log.Timber

class SettingsRepository @Inject constructor(
  private val kotlinWebService: ApiV3KotlinWebService,
  private val firebasePrefs: MCPreference<FirebasePrefs>
) {
  /**
   * The !! throws a NullPointerException when md5Hash returns null, so no request is sent in that
   * case.
   */
  suspend fun getSettingsCoroutines(): NotificationPreferencesResponse {
    return kotlinWebService.getNotificationPreferences(
      "YOUR_MOBILE_APP_ID",
      firebasePrefs.get().deviceId().md5Hash()!!
    )
  }

  /**
   * Arguments that are not passed stay null. The landingPagePerformanceOn parameter is copied into
   * the request field named landingPagePerformance. The method returns the server's resulting
   * preferences.
   */
  suspend fun updateNotificationSettings(
    campaignSentOn: Boolean? = null,
    recommendationsOn: Boolean? = null,
    landingPagePerformanceOn: Boolean? = null,
    audienceUpdates: Boolean? = null,
    inboxMessages: Boolean? = null
  ): NotificationPreferencesResponse {
    return kotlinWebService.updateNotificationPreference(
      "YOUR_MOBILE_APP_ID",
      firebasePrefs.get().deviceId().md5Hash()!!,
      UpdateNotificationPreferenceRequest(
        campaignSentOn = campaignSentOn,
        recommendationsOn = recommendationsOn,
        landingPagePerformance = landingPagePerformanceOn,
        audienceUpdates = audienceUpdates,
        inboxMessages = inboxMessages
      )
    )
  }

  /**
   * Updates the order notification settings of the single store named by storeId for this device,
   * and returns that store's resulting preference.
   */
  suspend fun updateStoreNotificationSetting(
    storeId: String,
    instantOrderOn: Boolean? = null,
    dailyOrderSummaryOn: Boolean? = null
  ): StorePreference =
    kotlinWebService.updateStoreNotificationPreference(
      "YOUR_MOBILE_APP_ID",
      firebasePrefs.get().deviceId().md5Hash()!!,
      storeId,
      UpdateStorePreferenceRequest(
        instantOrderOn = instantOrderOn,
        dailyOrderSummaryOn = dailyOrderSummaryOn
      )
    )

  /**
   * Builds a request that passes only the anomaly summary frequency and reuses the general
   * preference endpoint.
   */
  suspend fun updateAnomalySummaryFrequencySetting(frequency: AnomalyDetectionSummaryFrequency) =
    kotlinWebService.updateNotificationPreference(
      "YOUR_MOBILE_APP_ID",
      firebasePrefs.get().deviceId().md5Hash()!!,
      UpdateNotificationPreferenceRequest(anomalySummaryFrequency = frequency)
    )

  /**
   * Same pattern as the anomaly setting, but it passes only the new subscriber frequency.
   */
  suspend fun updateNewSubscriberSummaryFrequencySetting(frequency: NewSubscriberSummaryFrequency) =
    kotlinWebService.updateNotificationPreference(
      "YOUR_MOBILE_APP_ID",
      firebasePrefs.get().deviceId().md5Hash()!!,
      UpdateNotificationPreferenceRequest(newSubscriberFrequency = frequency)
    )

  /**
   * Registers the device for grouped push with the given preferences string. Any exception is
   * caught and logged, so this never throws, and the caller gets no signal of success or failure.
   */
  suspend fun setGroupNotificationsPreferences(preferences: String) {
    try {
      val request = PushRegistrationRequest.builder()
        .deviceId(firebasePrefs.get().deviceId())
        .registrationId(firebasePrefs.get().registrationId())
        .vendorId("android")
        .deviceModel(Build.MODEL)
        .deviceName(Build.DEVICE)
        .mobileKey("YOUR_MOBILE_KEY")
        .build()

      val response = kotlinWebService.registerForGroupedPush(
        "YOUR_MOBILE_APP_ID",
        "YOUR_MOBILE_KEY",
        preferences,
        request
      )

      // A non-successful reply is only logged with its error body, not raised.
      if (response.isSuccessful) {
        Timber.d("Successfully updated group notification preferences.")
      } else {
        Timber.d("Failed to update preferences: ${response.errorBody()?.string()}")
      }
    } catch (e: Exception) {
      Timber.d("Error while updating preferences: ${e.message}")
    }
  }

  /**
   * Returns the fixed list held in NotificationCardItems and makes no network call.
   */
  fun getNotificationCardItems(): List<NotificationCardItem> = NotificationCardItems.NOTIFICATION_CARD_ITEMS
}
