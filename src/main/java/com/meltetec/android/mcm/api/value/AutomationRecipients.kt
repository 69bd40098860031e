/*
 * Gson maps the list_id and store_id keys to these nullable strings.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class AutomationRecipients(
    @SerializedName("list_id") val listId: String?,
    @SerializedName("store_id") val storeId: String?,
)
