package com.meltetec.android.mcm.popup

import androidx.fragment.app.FragmentActivity

/**
 * Logic to show and manage the popup UI
 */
interface PopupPresenter<in T : Popup> {
  /**
   * Present the popup
   *
   * @return if the popup was shown
   */
  suspend fun show(activity: FragmentActivity, popup: T): Boolean
}
