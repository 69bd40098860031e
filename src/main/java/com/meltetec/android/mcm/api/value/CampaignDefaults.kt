/*
 * Default campaign sender, subject and language, read by Gson from snake_case JSON keys.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation.
 */
@Parcelize
data class CampaignDefaults(
    @SerializedName("from_name") val fromName: String,
    @SerializedName("from_email") val fromEmail: String,
    val subject: String?,
    val language: String?
) : Parcelable
