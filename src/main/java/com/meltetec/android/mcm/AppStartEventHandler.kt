/*
 * On each app start, refreshes stored version data, then reads the persisted launch record, shifts
 * its timestamps forward by one launch and writes the result back to preferences.
 */
package com.meltetec.android.mcm

import android.content.Context
import com.meltetec.android.mcm.feedback.AndroidTimeProvider
import com.meltetec.android.mcm.model.AppUsage
import com.meltetec.android.mcm.onboarding.VersionManager
import com.meltetec.android.mcm.util.MCPreference
import javax.inject.Inject

class AppStartEventHandler @Inject constructor(
  private val appUsagePrefs: MCPreference<AppUsage>,
  private val timeProvider: AndroidTimeProvider,
  private val versionManager: VersionManager
) {

  fun onAppStart(context: Context) {
    versionManager.updateVersions()

    val appUsage = appUsagePrefs.get()
    // The previous current launch becomes the last launch; the current launch is now.
    val newAppUsage = appUsage.copy(
      appUsage.currentLaunch,
      timeProvider.currentTime()
    )
    // The updated copy exists only in memory until it is stored here, so without this call the
    // saved launch times stay unchanged.
    appUsagePrefs.set(newAppUsage)
  }
}
