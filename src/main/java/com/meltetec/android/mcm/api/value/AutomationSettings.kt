/*
 * Gson maps the from_name and reply_to keys to these nullable strings.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class AutomationSettings(
    @SerializedName("from_name") val fromName: String?,
    @SerializedName("reply_to") val replyTo: String?,
)
