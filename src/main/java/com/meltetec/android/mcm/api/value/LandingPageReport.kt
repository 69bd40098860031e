/*
 * Describes one landing page's report with its list, title and url, visit, subscribe and click
 * totals, a time series, publishing times and status. SerializedName maps snake_case JSON keys
 * onto camelCase properties.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class LandingPageReport(
    val id: String,
    @SerializedName("web_id")
    val webId: Int,
    @SerializedName("list_id")
    val listId: String,
    @SerializedName("list_name")
    val listName: String,
    val name: String,
    val title: String,
    val url: String,
    val visits: Double,
    val subscribes: Double,
    val clicks: Double,
    val timeseries: Timeseries,
    @SerializedName("published_at")
    val publishedAt: DateTime,
    @SerializedName("unpublished_at")
    val unpublishedAt: DateTime?,
    val status: OutreachStatus,
    val ecommerce: Ecommerce?
)
