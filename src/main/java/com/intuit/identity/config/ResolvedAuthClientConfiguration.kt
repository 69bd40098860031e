package com.intuit.identity.config

import kotlinx.serialization.Serializable

/**
 * ResolvedAuthClientConfig : this is a top level configuration
 * contract resolved to the applicable remote config that should be
 * used in the Auth Client.
 */
@Serializable
internal data class ResolvedAuthClientConfiguration(
    val remoteConfigurationFileVersion: Int,
    val minimumRequiredLibraryVersion: String,
    val authMetrics: AuthMetricsConfiguration,
    val fido: FidoConfiguration,
    val privacyStatementAnnouncement: PrivacyStatementAnnouncementConfiguration,
    val quickbase: QuickbaseConfiguration,
    val capabilityStatusSet: CapabilityStatusSet = CapabilityStatusSet(),
    val passkeys: PasskeysConfiguration
)
