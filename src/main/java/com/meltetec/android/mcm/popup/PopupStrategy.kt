package com.meltetec.android.mcm.popup

import androidx.fragment.app.FragmentActivity

/**
 * A strategy to check for and show a popup
 */
class PopupStrategy<T : Popup> constructor(
  val criteria: PopupCriteria<T>,
  private val presenter: PopupPresenter<T>
) {

  /**
   * Shows the popup [T] with the presenter
   * @return if the popup was shown
   */
  @Suppress("UNCHECKED_CAST")
  suspend fun show(activity: FragmentActivity, popup: Popup): Boolean =
    presenter.show(activity, popup as T)
}
