/*
 * Campaign creation settings keyed with snake_case JSON names; sender name, reply-to and template
 * id are required, while title defaults to null.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class CreateNuniCampaignRequestSettings(
        @SerializedName("from_name") val fromName: String,
        @SerializedName("reply_to") val replyTo: String,
        @SerializedName("template_id") val templateId: Long,
        val title: String? = null
)
