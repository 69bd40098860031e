/*
 * Carries the decoded contact-info status reply: flags telling what the user must still update,
 * confirm or answer, plus a user record that may be null.
 */
package com.intuit.identity.feature.contactinfostatus

import com.intuit.spc.authorization.handshake.internal.http.data.ius.User
import kotlinx.serialization.Serializable

@Serializable
data class CheckContactInfoStatusResponse(
    val emailUpdateRequired: Boolean,
    val emailConfirmationRequired: Boolean,
    val emailResponseRequired: Boolean,
    val phoneUpdateRequired: Boolean,
    val phoneConfirmationRequired: Boolean,
    val fullNameUpdateRequired: Boolean,
    val securityContentRequired: Boolean,
    val user: User?
)
