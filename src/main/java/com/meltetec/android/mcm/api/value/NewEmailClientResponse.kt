/*
 * Holds a Gson-decoded list of new email clients plus the total_items count.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class NewEmailClientResponse(
    val clients: List<NewEmailClient>,

    @SerializedName("total_items")
    val totalItems: Int
)
