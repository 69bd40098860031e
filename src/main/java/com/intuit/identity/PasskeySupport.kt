/*
 * Immutable flags stating which passkey sign-in and registration features are enabled.
 */
package com.intuit.identity

public data class PasskeySupport (
    public val authEnabled: Boolean,
    public val registrationEnabled: Boolean,
    public val registrationSuggestionEnabled: Boolean,
    public val allowRegistrationAfterSignUp: Boolean,
    public val allowAutomaticBiometricRegistration: Boolean,
)
