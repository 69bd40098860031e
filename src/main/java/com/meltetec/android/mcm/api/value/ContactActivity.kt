/*
 * Holds one entry of a contact's activity history decoded by Gson, with JSON keys mapped to
 * property names. Only the action and timestamp are declared non-null; every other field is
 * nullable.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class ContactActivity(
    @SerializedName("activity_type") val action: ContactActivityAction,
    @SerializedName("created_at_timestamp") val timestamp: DateTime,
    @SerializedName("campaign_id") val campaignId: String?,
    @SerializedName("campaign_title") val title: String?,
    @SerializedName("bounce_type") val bounceType: String?,
    @SerializedName("bounce_has_open_activity") val bounceWithOpenActivity: Boolean?,
    @SerializedName("is_admin_unsubscribed") val isAdminUnsubscribed: Boolean?,
    @SerializedName("unsubscribe_reason") val unsubscribeReason: String?,
    @SerializedName("link_clicked") val linkClicked: String?,
    @SerializedName("event_name") val event: ContactActivityCustomEventType?
) {
    /**
     * This is an exact, case-sensitive string match, so a BOUNCE whose bounceType is null or any
     * other string gives false.
     */
    val isHardBounce get() = action == ContactActivityAction.BOUNCE && bounceType == "hard"
}
