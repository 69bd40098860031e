/*
 * Maps a report recipient's delivery status from the JSON strings "sent", "hard" and "soft" to
 * enum constants, and hands UNKNOWN to the annotated Gson adapter factory through toUnknownType.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.EnumTypeAdapter
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

@JsonAdapter(EnumTypeAdapter.Factory::class)
enum class RecipientDeliveryStatus : PossiblyUnknownEnum<RecipientDeliveryStatus> {
    @SerializedName("sent") SENT,
    @SerializedName("hard") HARD_BOUNCED,
    @SerializedName("soft") SOFT_BOUNCED,
    UNKNOWN;

    override fun toUnknownType() = UNKNOWN
}
