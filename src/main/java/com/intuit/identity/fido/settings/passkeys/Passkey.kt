package com.intuit.identity.fido.settings.passkeys

import kotlinx.datetime.Instant

/**
 * A passkey.
 *
 * @property registrationHandle The handle of the passkey's registration.
 * @property name The passkey name.
 * @property createdAt When the passkey was created.
 * @property lastUsedAt When the passkey was last used.
 */
class Passkey(
    val registrationHandle: String,
    val name: String,
    val createdAt: Instant,
    val lastUsedAt: Instant
)
