/*
 * Gson value classes for one customer journey as the API returns it: snake_case JSON keys map onto
 * camelCase properties through SerializedName, and the nested Stats holds the journey's started,
 * in-progress and completed counts.
 */
package com.meltetec.android.mcm.api.value.customerjourneys

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.OutreachStatus
import org.joda.time.DateTime

data class CustomerJourney(
    val id: String,
    @SerializedName("journey_name") val journeyName: String,
    @SerializedName("list_id") val listId: String,
    @SerializedName("list_name") val listName: String,
    @SerializedName("status") val status: OutreachStatus,
    @SerializedName("can_contacts_reenter") val canContactsReenter: Boolean,
    @SerializedName("stats") val stats: Stats,
    @SerializedName("first_started_at") val firstStartedAt: DateTime?,
    @SerializedName("last_started_at") val lastStartedAt: DateTime?,
    @SerializedName("created_at") val createdAt: DateTime,
    @SerializedName("updated_at") val updatedAt: DateTime?
) {
    /**
     * Only in_progress needs an annotation, since started and completed already match their JSON
     * keys.
     */
    data class Stats (
        val started: Int,
        @SerializedName("in_progress") val inProgress: Int,
        val completed: Int
    )
}
