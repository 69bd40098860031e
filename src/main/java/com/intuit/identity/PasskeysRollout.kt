/*
 * Decides whether this device falls inside a fractional rollout of passkey registration
 * suggestions. A random float in [0, 1) is drawn once, stored in shared preferences and reused on
 * later runs. Because of this, a device keeps the same answer for a given percentage and can only
 * gain it as the percentage rises.
 */
package com.intuit.identity

import android.content.SharedPreferences
import androidx.core.content.edit
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import kotlin.random.Random

internal class PasskeysRollout(sharedPreferences: SharedPreferences) {

    private val logger = TaggedIdentityLogger("Identity/Passkeys/Rollout")

    // This value is persistent: DO NOT CHANGE THE KEY!
    private val seed = if (sharedPreferences.contains("passkeys.cohortSeed")) {
        // The 0f default is never used, because contains was checked first.
        sharedPreferences.getFloat("passkeys.cohortSeed", 0f)
    } else {
        val seed = Random.nextFloat()
        sharedPreferences.edit {
            putFloat("passkeys.cohortSeed", seed)
        }
        seed
    }

    /**
     * The percentage is a fraction, not 0 to 100: seed 0.3 passes at 0.5 and fails at 0.25. Values
     * at or beyond 0 and 1 decide the result regardless of the seed.
     */
    fun canSuggestRegistration(rolloutPercentage: Float): Boolean {
        return if (rolloutPercentage <= 0f) {
            logger.d("Rollout percentage <= 0, disabling passkey registration suggestion")
            false
        } else if (rolloutPercentage >= 1f) {
            logger.d("Rollout percentage >= 1, enabling passkey registration suggestion")
            true
        } else if (seed <= rolloutPercentage) {
            logger.d("Rollout seed ($seed) <= rollout percentage ($rolloutPercentage), enabling passkey registration suggestion")
            true
        } else {
            logger.d("Rollout seed ($seed) > rollout percentage ($rolloutPercentage), disabling passkey registration suggestion")
            false
        }
    }

    companion object
}
