package com.meltetec.android.mcm.popup

import android.content.Context

/**
 * Code that decides if a popup should be showed
 */
interface PopupCriteria<T : Popup> {
  /**
   * Returns the popup if it should be shown, null otherwise
   */
  suspend fun shouldShowPopup(context: Context): T?
}
