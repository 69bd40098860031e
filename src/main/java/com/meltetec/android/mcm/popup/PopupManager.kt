package com.meltetec.android.mcm.popup

import android.content.Context

import androidx.fragment.app.FragmentActivity

/**
 * Manages all of the popups and their rules
 */
interface PopupManager {
  /**
   * Load all of the active popups and shows one of them
   */
  suspend fun loadPopupsAndShow(activity: FragmentActivity, location: PopupTriggerLocation): List<Popup>

  /**
   * Check for all possible Popups in order that we should show
   *
   * @param context is used to determine if the Android permission should be shown
   */
  suspend fun hasPopupsToShow(context: Context, location: PopupTriggerLocation): List<PopupToShow<Popup>>?

  /**
   * Attempts to show popup
   *
   * @return if the popup was shown
   */
  suspend fun attemptToShow(activity: FragmentActivity, popup: PopupToShow<out Popup>): Boolean
}
