/*
 * Chatter items plus a total_items count, which stays 0 when the key is absent.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class ChimpChatterResponse constructor(
    @SerializedName("chimp_chatter") val chimpChatter: List<ChimpChatterItem>? = null,
    @SerializedName("total_items") val totalItems: Int = 0
)
