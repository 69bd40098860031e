package com.meltetec.android.mcm.api.value

/**
 * Helper class for receiving the VIP status of a Subscriber
 */
data class SubscriberVipUpdateResponse(
    val vip: Boolean
)
