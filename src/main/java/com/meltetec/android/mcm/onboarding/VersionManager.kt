/*
 * Records the running app version in stored prefs. It keeps the first-seen version fixed once set
 * and saves the updated record on each updateVersions call.
 */
package com.meltetec.android.mcm.onboarding

import com.meltetec.android.mcm.model.AppVersion
import com.meltetec.android.mcm.util.MCPreference

class VersionManager(private val mcVersionPrefs: MCPreference<VersionPrefs>) {

    private val versionPrefs = mcVersionPrefs.get()

    fun updateVersions() {
        val currentVersion = AppVersion(6, 77, 0)

        // Set version prefs
        if (versionPrefs.initialVersion == null) {
            // Only the first run with empty prefs fills initialVersion; later runs leave it
            // untouched.
            versionPrefs.initialVersion = currentVersion
        }
        versionPrefs.currentVersion = currentVersion

        // Update saved prefs
        mcVersionPrefs.set(versionPrefs)
    }

    companion object
}
