/*
 * Holds passkey settings read from serialized configuration: which passkey features are enabled,
 * the suggestion rollout percentage, and flags for registration after sign-up, automatic biometric
 * registration and problematic devices.
 */
package com.intuit.identity.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PasskeysConfiguration(
    val capability: Capability,
    val percentageInSuggestRegGroup: Float,
    val allowRegistrationAfterSignUp: Boolean,
    val allowAutomaticBiometricRegistration: Boolean,
    val disableForProblematicDevices: Boolean
) {
    enum class Capability {
        @SerialName("disabled")
        Disabled,

        @SerialName("authOnly")
        AuthOnly,

        @SerialName("authAndReg")
        AuthAndReg,

        @SerialName("authAndRegSuggestionRollout")
        AuthAndRegSuggestionRollout
    }
}
