/*
 * Shows a notification-permission prompt only on Android 13 (TIRAMISU) or newer. A feature flag
 * chooses between a bottom-sheet fragment and a dialog, and either branch then stores the prompt
 * time in app preferences. On older API levels nothing is shown and show returns false.
 */
package com.meltetec.android.mcm.popup.presenter

import android.os.Build

import androidx.fragment.app.FragmentActivity

import com.meltetec.android.mcm.GlobalAppPrefs
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.popup.Popup
import com.meltetec.android.mcm.popup.PopupPresenter
import com.meltetec.android.mcm.popup.notifications.NotificationsEnablePromptSheet
import com.meltetec.android.mcm.util.MCPreference

import javax.inject.Inject

class NotificationPermissionPopupPresenter @Inject constructor(
    private val appPrefs: MCPreference<GlobalAppPrefs>,
    private val flagManager: FlagManager
) : PopupPresenter<Popup.NotificationPrompt> {

    /**
     * The result depends only on the API level, so it is true even when
     * showNewNotificationPermissionSheet skips its transaction.
     */
    override suspend fun show(
        activity: FragmentActivity,
        popup: Popup.NotificationPrompt
    ): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Analytics.notificationWarmingPromptShown()
        if (flagManager.getBoolean(FeatureFlags.NOTIFICATION_PROMPT_UPDATE_674)) {
            showNewNotificationPermissionSheet(activity)
            setLastNotificationPermissionPromptTime()
        } else {
            NotificationPermissionDialog.show(activity)
            setLastNotificationPermissionPromptTime()
        }
        true
    } else {
        false
    }

    /**
     * Reads the whole preference object, sets the current wall-clock time in milliseconds and
     * writes the object back.
     */
    fun setLastNotificationPermissionPromptTime() {
        val preference = appPrefs.get()
        preference.lastNotificationPermissionPromptTime = System.currentTimeMillis()
        appPrefs.set(preference)
    }

    fun showNewNotificationPermissionSheet(activity: FragmentActivity) {
        // A fragment transaction committed after state is saved throws IllegalStateException, so
        // the sheet is added only while the activity is alive and its state unsaved.
        if (!activity.isFinishing && !activity.supportFragmentManager.isStateSaved) {
            val notificationsPromptSheet = NotificationsEnablePromptSheet()
            activity.supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, notificationsPromptSheet, NotificationsEnablePromptSheet.TAG)
                .addToBackStack(NotificationsEnablePromptSheet.TAG)
                .commit()
        }
    }
}
