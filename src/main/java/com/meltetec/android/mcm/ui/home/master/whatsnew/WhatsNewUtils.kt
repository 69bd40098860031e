/*
 * Decides once whether to show the what's-new screen, from a stored preference and whether the app
 * was updated.
 */
package com.meltetec.android.mcm.ui.home.master.whatsnew

import android.content.Context
import com.meltetec.android.mcm.GlobalAppPrefs
import com.meltetec.android.mcm.onboarding.VersionManager
import com.meltetec.android.mcm.util.MCPreference

object WhatsNewUtils {

  fun shouldShowWhatsNew(context: Context, globalAppPrefsMCPreference: MCPreference<GlobalAppPrefs>): Boolean {
    val prefs = globalAppPrefsMCPreference.get()
    val shouldShow =
      prefs.shouldShowWhatsNewFiveTwentyEight() && hasUserUpdatedApp(context)
    // Cleared and saved on every call, so later calls return false until something sets the
    // preference again.
    prefs.setShouldShowWhatsNewFiveTwentyEight(false)
    globalAppPrefsMCPreference.set(prefs)
    return shouldShow
  }

  fun hasUserUpdatedApp(context: Context) = VersionManager.hasUserUpdatedApp(context)
}
