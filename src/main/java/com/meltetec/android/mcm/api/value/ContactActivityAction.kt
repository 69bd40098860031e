/*
 * Lists activity types, with each SerializedName giving the JSON string for its constant. The
 * JsonAdapter annotation routes Gson's handling of this enum through EnumTypeAdapter.Factory.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.EnumTypeAdapter
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

@JsonAdapter(EnumTypeAdapter.Factory::class)
enum class ContactActivityAction : PossiblyUnknownEnum<ContactActivityAction> {
    @SerializedName("open") OPEN,
    @SerializedName("click") CLICK,
    @SerializedName("unsub") UNSUB,
    @SerializedName("bounce") BOUNCE,
    @SerializedName("sent") SENT,
    @SerializedName("sms_bulk_sent") SMS_BULK_SENT,
    @SerializedName("event") EVENT,
    /**
     * UNKNOWN has no JSON string of its own; toUnknownType returns it.
     */
    UNKNOWN;

    override fun toUnknownType() = UNKNOWN
}
