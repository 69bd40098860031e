/*
 * Decides whether the OS notification permission prompt should be shown, using the supplied SDK
 * level, the current grant state and the stored prompt time.
 */
package com.meltetec.android.mcm.popup

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.meltetec.android.mcm.GlobalAppPrefs
import com.meltetec.android.mcm.util.MCPreference

import javax.inject.Inject

/**
 * Check if app needs to ask for OS notifications permissions on app start up
 */
class NotificationPermissionCriteria @Inject constructor(
  private val appPrefs: MCPreference<GlobalAppPrefs>,
  private val sdkVersion: Int
) : PopupCriteria<Popup.NotificationPrompt> {

  /**
   * All three checks must hold, so any nonzero stored prompt time suppresses the popup for good;
   * for example, sdkVersion 32 always yields null, whatever the grant state.
   */
  override suspend fun shouldShowPopup(context: Context): Popup.NotificationPrompt? =
    if (
      sdkVersion >= Build.VERSION_CODES.TIRAMISU
        && ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED // ktlint-disable max-line-length
        && appPrefs.get().lastNotificationPermissionPromptTime == 0L
    ) Popup.NotificationPrompt else null
}
