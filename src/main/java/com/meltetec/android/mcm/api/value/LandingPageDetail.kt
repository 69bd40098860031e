/*
 * Holds a landing page's details as Gson reads them; archive_url fills url, updated_at becomes a
 * Joda DateTime, and only status is non-null.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class LandingPageDetail(
    @SerializedName("archive_url")
    val url: String?,
    val status: String,
    val name: String?,
    val title: String?,
    @SerializedName("updated_at")
    val updatedAt: DateTime?,
    val recipients: Recipients?,
    @SerializedName("web_id")
    val webId: Int?
)
