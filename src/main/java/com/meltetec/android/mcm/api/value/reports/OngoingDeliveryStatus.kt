/*
 * Gson-mapped pairing of a sent-email count with a nullable DeliveryStatus, which also carries its
 * own sent count.
 */
package com.meltetec.android.mcm.api.value.reports

import com.google.gson.annotations.SerializedName

data class OngoingDeliveryStatus(
    @SerializedName("emails_sent")
    val emailSent: Int,
    @SerializedName("delivery_status")
    val deliveryStatus: DeliveryStatus?
)
