/*
 * Gson mapping of a click-detail reply: the clicked URLs and a total_items count.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class ClickDetailResponse (
    @SerializedName("urls_clicked") val urlClicked : List<UrlClicked>,
    @SerializedName("total_items") val totalItems : Int
)
