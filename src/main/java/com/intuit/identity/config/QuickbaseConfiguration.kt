package com.intuit.identity.config

import kotlinx.serialization.Serializable

/**
 * Whether problem reports (flight recorder, data store problems) are sent to the problem-report
 * database.
 */
@Serializable
data class QuickbaseConfiguration(
    val problemReportsEnabled: Boolean = false,
    val dataStoreProblemReportsEnabled: Boolean = false
)
