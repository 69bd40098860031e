/*
 * Describes a survey for Gson, taking outreachId from the JSON id key and holding updated_at as a
 * Joda DateTime; only outreachId, name and updatedAt are declared nullable.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class SurveyDetail(
        @SerializedName("id") val outreachId: String?,
        val name: String?,
        val recipients: SurveyRecipients,
        @SerializedName("updated_at") val updatedAt: DateTime?,
        val status: String,
        @SerializedName("web_id") val webId: String
)
