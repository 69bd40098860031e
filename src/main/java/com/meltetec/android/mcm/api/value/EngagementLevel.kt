/*
 * Engagement levels read from the JSON strings given in SerializedName; UNKNOWN has no serialized
 * name and is what toUnknownType returns.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

enum class EngagementLevel : PossiblyUnknownEnum<EngagementLevel> {
    @SerializedName("Bounced") BOUNCED,
    @SerializedName("New") NEW,
    /**
     * Enum names differ from the JSON strings: Rarely, Sometimes and Often map to LOW, MEDIUM and
     * HIGH.
     */
    @SerializedName("Rarely") LOW,
    @SerializedName("Sometimes") MEDIUM,
    @SerializedName("Often") HIGH,
    UNKNOWN;

    override fun toUnknownType(): EngagementLevel {
        return UNKNOWN
    }
}
