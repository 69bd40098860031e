/*
 * Gson-mapped delivery state of a report: whether delivery is enabled or cancelable, counts of
 * emails sent and canceled, and a nullable status. Status implements PossiblyUnknownEnum and names
 * UNKNOWN as its fallback constant.
 */
package com.meltetec.android.mcm.api.value.reports

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

data class DeliveryStatus(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("can_cancel")
    val canCancel: Boolean,
    @SerializedName("status")
    val status: Status?,
    @SerializedName("emails_sent")
    val emailsSent: Int,
    @SerializedName("emails_canceled")
    val emailsCanceled: Int
) {
    enum class Status : PossiblyUnknownEnum<Status> {
        @SerializedName("scheduled")
        SCHEDULED,

        @SerializedName("delivering")
        DELIVERING,

        @SerializedName("delivered")
        DELIVERED,

        @SerializedName("canceling")
        CANCELING,

        @SerializedName("canceled")
        CANCELED,

        /**
         * Has no serialized name; toUnknownType returns it as the fallback constant.
         */
        UNKNOWN;

        override fun toUnknownType(): Status = UNKNOWN
    }
}
