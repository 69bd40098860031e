/*
 * Summary of one survey: its ids, list, link, OutreachStatus and total responses, read from
 * snake_case JSON keys. Only title and updatedAt may be null.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class SurveyReport(
    val id: String,
    @SerializedName("web_id") val webId: String,
    @SerializedName("list_id") val listId: String,
    @SerializedName("list_name") val listName: String,
    val title: String?,
    val url: String,
    val status: OutreachStatus,
    @SerializedName("updated_at") val updatedAt: DateTime?,
    @SerializedName("total_responses") val totalResponses: Int
)
