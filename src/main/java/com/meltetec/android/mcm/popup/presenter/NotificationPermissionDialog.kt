/*
 * Builds and shows the dialog in one call. Each button first logs an analytics event, and only the
 * positive one goes on to the system request.
 */
package com.meltetec.android.mcm.popup.presenter

import android.Manifest
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.log.Analytics

/**
 * The warm-up dialog shown before the system notification permission prompt (API 33+). Allowing
 * opens the system prompt; cancelling closes it.
 */
object NotificationPermissionDialog {
    /**
     * The activity's permission-result callback receives this code and uses it to tell this
     * request apart.
     */
    private const val REQUEST_CODE_POST_NOTIFICATIONS = 33

    /**
     * Checks neither the SDK level nor the current grant. Dismissing with back or an outside tap
     * runs neither listener, so no event is logged.
     */
    fun show(activity: FragmentActivity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.notification_settings_title)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                Analytics.notificationWarmingPrompt("allow")
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    REQUEST_CODE_POST_NOTIFICATIONS
                )
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                Analytics.notificationWarmingPromptCancel()
            }
            .show()
    }
}
