/*
 * Declares the passkeys settings screen's metric events. A provider name tells which passkey a
 * list, delete click or deletion concerns, while the registration events carry no authenticator
 * type.
 */
package com.intuit.identity.fido.settings.passkeys

/**
 * The passkeys settings screen's metrics events.
 */
interface PasskeysSettingsMetrics {
    fun passkeysListLoaded(passkeyProviders: List<String>)
    fun addAPasskeyClicked()
    fun deleteClicked(passkeyProvider: String)
    fun deleteDialogDismissed()
    fun passkeyDeleted(passkeyProvider: String)
    fun registrationInitiated()
    fun registrationCompleted()
    fun registrationCanceled()
    fun registrationFailed(exception: Exception)
    fun deregistrationInitiated()
    fun deregistrationCompleted()
    fun deregistrationFailed(exception: Exception)
}
