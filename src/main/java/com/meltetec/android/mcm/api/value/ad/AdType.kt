/*
 * Names the two ad platforms and converts them to and from OutreachType, with @SerializedName
 * tying each constant to its JSON string.
 */
package com.meltetec.android.mcm.api.value.ad

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.OutreachType

/**
 * type repeats the serialized name, so GOOGLE.type is "google".
 */
enum class AdType(val type: String) {

    @SerializedName("facebook")
    FACEBOOK("facebook"),

    @SerializedName("google")
    GOOGLE("google");

    /**
     * Covers both constants with no else, so a new constant needs its own branch here.
     */
    fun toOutreachType() = when (this) {
        FACEBOOK -> OutreachType.FACEBOOK
        GOOGLE -> OutreachType.GOOGLE
    }

    companion object {

        /**
         * Only FACEBOOK and GOOGLE have ad counterparts. Any other OutreachType, or null, throws
         * IllegalArgumentException.
         */
        fun fromOutreachType(type: OutreachType?): AdType = when (type) {
            OutreachType.FACEBOOK -> FACEBOOK
            OutreachType.GOOGLE -> GOOGLE
            else -> throw IllegalArgumentException("Invalid OutreachType.")
        }
    }
}
