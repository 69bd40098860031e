/*
 * Lists the merge field kinds with their JSON values and display names, and hands UNKNOWN back
 * through toUnknownType as the PossiblyUnknownEnum fallback.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

enum class MergeFieldType(val displayName: String) : PossiblyUnknownEnum<MergeFieldType> {
    @SerializedName("text")
    TEXT("Text"),
    @SerializedName("number")
    NUMBER("Number"),
    @SerializedName("address")
    ADDRESS("Address"),
    @SerializedName("phone")
    PHONE("Phone"),
    @SerializedName("date")
    DATE("Date"),
    @SerializedName("url")
    URL("Url"),
    @SerializedName("imageurl")
    IMAGE_URL("Imageurl"),
    @SerializedName("radio")
    RADIO("Radio"),
    @SerializedName("dropdown")
    DROPDOWN("Dropdown"),
    @SerializedName("birthday")
    BIRTHDAY("Birthday"),
    @SerializedName("zip")
    ZIP("Zip"),
    @SerializedName("smsphone")
    SMS_PHONE("smsphone"),
    UNKNOWN("Unknown");

    /**
     * Returns the same UNKNOWN constant whatever constant it is called on.
     */
    override fun toUnknownType(): MergeFieldType {
        return UNKNOWN
    }
}
