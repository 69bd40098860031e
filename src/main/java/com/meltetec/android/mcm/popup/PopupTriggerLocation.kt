package com.meltetec.android.mcm.popup

/**
 * The locations in the app where a popup is allowed to be trigger
 * from
 */
enum class PopupTriggerLocation {
  /**
   * Each PopupManager call takes one of these to say where popups are triggered.
   */
  APP_START,
  HOME
}
