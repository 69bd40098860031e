/*
 * Maps the subscription status strings in JSON to enum values by SerializedName. Each known value
 * carries the string resource id used to show it.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum
import com.meltetec.model.R

enum class Status(val string: Int?) : PossiblyUnknownEnum<Status> {
    @SerializedName("Subscribed")
    SUBSCRIBED(R.string.contact_details_subscribed),
    @SerializedName("Unsubscribed")
    UNSUBSCRIBED(R.string.contact_details_unsubscribed),
    @SerializedName("Cleaned")
    CLEANED(R.string.contact_details_cleaned),
    @SerializedName("Non-Subscribed")
    NONSUBSCRIBED(R.string.contact_details_nonsubscribed),
    @SerializedName("Archived")
    ARCHIVED(R.string.contact_details_archived),
    /**
     * UNKNOWN has no resource, so anyone reading string must handle null. toUnknownType returns
     * this value.
     */
    UNKNOWN(null);

    override fun toUnknownType() = UNKNOWN
}
