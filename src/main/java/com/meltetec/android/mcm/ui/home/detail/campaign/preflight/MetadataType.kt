/*
 * Lists the campaign fields shown in preflight details, each with a string resource for its label.
 * Gson reads and writes them by their serialized names, such as preview_text for PREVIEW_TEXT.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight

import androidx.annotation.StringRes

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.R

enum class MetadataType(@StringRes @get:JvmName("nameResId") val nameResId: Int) {
    @SerializedName("name") CAMPAIGN_NAME(R.string.campaign_detail_name_label),
    @SerializedName("subject") SUBJECT(R.string.campaign_detail_subject_label),
    @SerializedName("preview_text") PREVIEW_TEXT(R.string.campaign_detail_preview_text_label),
    @SerializedName("fromName") FROM_NAME(R.string.campaign_detail_from_name_label),
    @SerializedName("fromAddress") FROM_ADDRESS(R.string.campaign_detail_from_address_label)
}
