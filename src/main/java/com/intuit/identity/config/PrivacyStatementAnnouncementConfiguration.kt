package com.intuit.identity.config

import kotlinx.serialization.Serializable

/**
 * When the "privacy statement updated" notice shows: from activationDateTime, as "updated on"
 * from effectiveDateTime, and no more from deactivationDateTime (yyyy-MM-dd'T'HH:mm:ss'Z').
 */
@Serializable
data class PrivacyStatementAnnouncementConfiguration(
    val isEnabled: Boolean = false,
    val activationDateTime: String? = null,
    val effectiveDateTime: String? = null,
    val deactivationDateTime: String? = null
)
