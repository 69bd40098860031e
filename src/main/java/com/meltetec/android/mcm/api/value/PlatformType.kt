/*
 * Maps platform names in JSON onto enum constants through their Gson serialized names.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

enum class PlatformType : PossiblyUnknownEnum<PlatformType> {
    @SerializedName("facebook")
    FACEBOOK,
    @SerializedName("instagram")
    INSTAGRAM,
    @SerializedName("twitter")
    TWITTER,
    UNKNOWN;

    /**
     * Returns UNKNOWN as this enum's fallback; UNKNOWN has no serialized name of its own.
     */
    override fun toUnknownType(): PlatformType =
        UNKNOWN
}
