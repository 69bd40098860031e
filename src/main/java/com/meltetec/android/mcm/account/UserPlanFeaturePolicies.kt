/*
 * Carries four independent yes/no feature permissions as an immutable value.
 */
package com.meltetec.android.mcm.account

data class UserPlanFeaturePolicies(
    val canViewAnomalies: Boolean,
    val canCreateAudience: Boolean,
    val canScheduleSocialPost: Boolean,
    val canSendOutboundInboxMessage: Boolean,
)
