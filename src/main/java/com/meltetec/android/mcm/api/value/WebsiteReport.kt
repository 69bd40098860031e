/*
 * Holds one website's report as Gson decodes it from JSON, with @SerializedName mapping snake_case
 * keys such as unique_visits onto camelCase properties.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class WebsiteReport(
    val id: String,
    @SerializedName("web_id") val webId: Int,
    @SerializedName("list_id") val listId: String,
    @SerializedName("list_name") val listName: String,
    val name: String,
    val title: String,
    val url: String,
    val visits: Double,
    @SerializedName("unique_visits") val uniqueVisits: Double,
    val subscribes: Double,
    @SerializedName("conversion_rate") val conversionRate: Double,
    val timeseries: Timeseries,
    @SerializedName("published_at") val publishedAt: DateTime,
    @SerializedName("unpublished_at") val unpublishedAt: DateTime?,
    val status: OutreachStatus,
    val ecommerce: Ecommerce?
)
