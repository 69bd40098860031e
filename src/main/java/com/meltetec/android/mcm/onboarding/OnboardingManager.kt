/*
 * Answers and records whether the contact import onboarding was shown. It reads the stored global
 * prefs once at construction and writes the same object back when the onboarding is marked as
 * seen.
 */
package com.meltetec.android.mcm.onboarding

import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.util.MCPreference

class OnboardingManager(
    private val versionManager: VersionManager,
    private val globalOnboardingPrefs: MCPreference<GlobalOnboardingPrefs>,
    private val currentAccount: MCMAccount,
    private val flagManager: FlagManager
) {

    /**
     * Read only once here; both methods use this snapshot rather than fetching the preference
     * again.
     */
    private val onboardingPrefs = globalOnboardingPrefs.get()

    fun shouldSeeContactImportOnboarding(): Boolean {
        return !onboardingPrefs.hasSeenContactImportOnboarding
    }

    fun markContactImportOnboardingAsSeen() {
        onboardingPrefs.hasSeenContactImportOnboarding = true
        globalOnboardingPrefs.set(onboardingPrefs)
    }
}
