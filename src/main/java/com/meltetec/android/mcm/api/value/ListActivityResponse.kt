/*
 * Daily list activity read from JSON; the whole activity list may be null.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class ListActivityResponse(val activity: List<ListActivity>?) {

    /**
     * One entry per day; any count omitted by a Kotlin caller defaults to 0.
     */
    data class ListActivity(
        val day: String?,
        val subs: Int = 0,
        val unsubs: Int = 0,
        @SerializedName("other_adds") val otherAdds: Int = 0,
        @SerializedName("other_removes") val otherRemoves: Int = 0
    )
}
