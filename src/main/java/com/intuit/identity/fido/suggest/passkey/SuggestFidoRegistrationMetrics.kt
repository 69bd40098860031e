package com.intuit.identity.fido.suggest.passkey

/**
 * The events of the suggested passkey registration screen; BroadcastSuggestPasskeyRegistrationMetrics
 * sends them through the identity client's metric broadcaster.
 */
interface SuggestFidoRegistrationMetrics {
    fun viewed()
    fun addAPasskeyClicked()
    fun skipClicked()
    fun whyInfoClicked()
    fun whereInfoClicked()
    fun registrationInitiated(isAutoTriggered: Boolean)
    fun registrationCompleted(alreadyHasPasskeyOnPlatform: Boolean)
    fun registrationCanceled()
    fun registrationFailed(exception: Exception)
}
