/*
 * Thread status enum read by Gson via EnumTypeAdapter.Factory; each constant except UNKNOWN
 * carries a lowercase SerializedName wire value.
 */
package com.meltetec.android.mcm.api.value.inbox

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.EnumTypeAdapter
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

@JsonAdapter(EnumTypeAdapter.Factory::class)
enum class ThreadStatus : PossiblyUnknownEnum<ThreadStatus> {
    @SerializedName("new")
    NEW,
    @SerializedName("ongoing")
    ONGOING,
    @SerializedName("complete")
    COMPLETE,
    @SerializedName("trash")
    TRASH,
    @SerializedName("inbox")
    INBOX,
    @SerializedName("all")
    ALL,
    /**
     * UNKNOWN has no SerializedName and is the value toUnknownType returns.
     */
    UNKNOWN;

    override fun toUnknownType() = UNKNOWN
}
