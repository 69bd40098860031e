/*
 * Mutable preference record tracking whether contact-import onboarding has already been shown.
 */
package com.meltetec.android.mcm.onboarding

data class GlobalOnboardingPrefs(
    var hasSeenContactImportOnboarding: Boolean = false
)
