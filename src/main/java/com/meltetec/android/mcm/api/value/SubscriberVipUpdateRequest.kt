package com.meltetec.android.mcm.api.value

/**
 * Helper class for updating the VIP status on a Subscriber
 */
data class SubscriberVipUpdateRequest(
    val vip: Boolean
)
