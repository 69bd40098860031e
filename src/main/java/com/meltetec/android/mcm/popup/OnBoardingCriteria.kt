package com.meltetec.android.mcm.popup

import android.content.Context

import com.meltetec.android.mcm.GlobalAppPrefs
import com.meltetec.android.mcm.account.AccountPrefsHelper
import com.meltetec.android.mcm.util.MCPreference

import javax.inject.Inject

/**
 * Needs onboarding if the current account is logged out and
 * on first time app run
 */
class OnBoardingCriteria @Inject constructor(
  private val accountPrefsHelper: AccountPrefsHelper,
  private val globalAppPrefs: MCPreference<GlobalAppPrefs>
) : PopupCriteria<Popup.OnBoarding> {

  override suspend fun shouldShowPopup(context: Context): Popup.OnBoarding? =
    if (needsOnBoarding()) Popup.OnBoarding else null
  /**
   * return true if the current account requires onboarding, false otherwise
   */
  fun needsOnBoarding(): Boolean {
    // Both must hold. A first run with a logged-in account, or a later run while logged out, gets
    // no onboarding.
    val firstTimeRun = globalAppPrefs.get().isFirstTimeRun
    val currentAccountLoggedOut = accountPrefsHelper.isCurrentAccountLoggedOut()
    return firstTimeRun && currentAccountLoggedOut
  }
}
