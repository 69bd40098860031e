package com.meltetec.android.mcm.onboarding

import com.meltetec.android.mcm.model.AppVersion

/**
 * Both fields stay null until VersionManager.updateVersions first runs.
 */
data class VersionPrefs(
    /** Version of the app when it was first downloaded. Shouldn't update. */
    var initialVersion: AppVersion? = null,
    /** Version of the app currently running. Updates on update. */
    var currentVersion: AppVersion? = null
)
