/*
 * Lists the campaign and automation statuses that arrive as JSON strings. Each status is paired
 * with a string resource for its label and a badge type for its colour. @SerializedName gives each
 * constant its wire name. fromString, fromCampaign and fromOutreach all resolve through
 * TypeAdapterCache's enum adapter, so they match names the same way, and serializedNameForJava
 * goes the other direction. UNKNOWN has no wire name and is what toUnknownType returns for
 * PossiblyUnknownEnum.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum
import com.meltetec.android.mcm.core.network.TypeAdapterCache
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge

enum class OutreachStatus(
    private val stringResId: Int,
    private val badge: MCMessagingBadge.BadgeType
) : PossiblyUnknownEnum<OutreachStatus> {

    // campaign and automation status.
    @SerializedName("sent") SENT(
        R.string.campaign_item_status_sent,
        MCMessagingBadge.BadgeType.SUCCESS
    ),
    /**
     * The wire value is completed, while the constant is COMPLETE.
     */
    @SerializedName("completed") COMPLETE(
        R.string.campaign_item_status_complete,
        MCMessagingBadge.BadgeType.SUCCESS
    ),
    /**
     * ACTIVE reuses the sending label and ONGOING badge, so it looks the same as SENDING.
     */
    @SerializedName("active") ACTIVE(
        R.string.campaign_item_status_sending,
        MCMessagingBadge.BadgeType.ONGOING
    ),
    @SerializedName("canceled") CANCELED(
        R.string.campaign_item_status_canceled,
        MCMessagingBadge.BadgeType.ERROR
    ),
    /**
     * CANCELING already shows the ERROR badge, like CANCELED, but it keeps its own label.
     */
    @SerializedName("canceling") CANCELING(
        R.string.campaign_item_status_canceling,
        MCMessagingBadge.BadgeType.ERROR
    ),
    /**
     * Campaign drafts arrive as save. The plain draft string maps to DRAFT_AUTORESPONDER instead,
     * which has the same label and NEUTRAL badge.
     */
    @SerializedName("save") DRAFT(
        R.string.campaign_item_status_draft,
        MCMessagingBadge.BadgeType.NEUTRAL
    ),
    @SerializedName("paused") PAUSED(
        R.string.campaign_item_status_paused,
        MCMessagingBadge.BadgeType.WARNING
    ),
    @SerializedName("pending") PENDING(
        R.string.campaign_item_status_pending,
        MCMessagingBadge.BadgeType.WARNING
    ),
    /**
     * alternate lets Gson read both schedule and scheduled into SCHEDULED, but Gson writes only
     * the primary value, schedule.
     */
    @SerializedName(value = "schedule", alternate = ["scheduled"]) SCHEDULED(
        R.string.campaign_item_status_schedule,
        MCMessagingBadge.BadgeType.WARNING
    ),
    @SerializedName("sending") SENDING(
        R.string.campaign_item_status_sending,
        MCMessagingBadge.BadgeType.ONGOING
    ),
    @SerializedName("somepaused") SOME_PAUSED(
        R.string.campaign_item_status_some_paused,
        MCMessagingBadge.BadgeType.WARNING
    ),

    // campaigns statuses.
    @SerializedName("disconnected") DISCONNECTED(
        R.string.campaign_item_status_not_connected,
        MCMessagingBadge.BadgeType.WARNING
    ),
    /**
     * partialRejected is camelCase on the wire, unlike the lowercase names around it.
     */
    @SerializedName("partialRejected") PARTIAL_REJECTED(
        R.string.campaign_item_status_some_rejected,
        MCMessagingBadge.BadgeType.WARNING
    ),
    @SerializedName("rejected") REJECTED(
        R.string.campaign_item_status_rejected,
        MCMessagingBadge.BadgeType.ERROR
    ),

    // automation workflow emails statuses.
    @SerializedName("draft") DRAFT_AUTORESPONDER(
        R.string.campaign_item_status_draft,
        MCMessagingBadge.BadgeType.NEUTRAL
    ),
    @SerializedName("published") PUBLISHED(
        R.string.campaign_item_status_published,
        MCMessagingBadge.BadgeType.ONGOING
    ),
    @SerializedName("unpublished") UNPUBLISHED(
        R.string.campaign_item_status_unpublished,
        MCMessagingBadge.BadgeType.NEUTRAL
    ),
    @SerializedName("processing") PROCESSING(
        R.string.campaign_item_status_processing,
        MCMessagingBadge.BadgeType.ONGOING
    ),
    @SerializedName("archived") ARCHIVED(
        R.string.campaign_item_status_archived,
        MCMessagingBadge.BadgeType.WARNING
    ),
    /**
     * PREPARING is the only status given the BETA badge.
     */
    @SerializedName("preparing") PREPARING(
        R.string.campaign_item_status_preparing,
        MCMessagingBadge.BadgeType.BETA
    ),

    UNKNOWN(R.string.unknown, MCMessagingBadge.BadgeType.NEUTRAL);

    override fun toUnknownType(): OutreachStatus = UNKNOWN

    /**
     * These getters exist because the constructor properties are private.
     */
    fun stringResId(): Int = stringResId

    fun badge(): MCMessagingBadge.BadgeType = badge

    /**
     * Asks the cached enum adapter for this constant's string form. declaringJavaClass yields
     * OutreachStatus itself, so the lookup uses the same adapter as fromString.
     */
    fun serializedNameForJava() =
        TypeAdapterCache.enumTypeAdapter(declaringJavaClass).serializedNameString(this)

    companion object {
        // Parses a raw status string with the cached adapter. The result for an unmatched string
        // depends on readString.
        fun fromString(value: String): OutreachStatus =
            TypeAdapterCache.enumTypeAdapter(OutreachStatus::class.java).readString(value)

        // fromCampaign and fromOutreach only take status() and hand it to fromString, so both
        // kinds of object parse alike.
        fun fromCampaign(campaign: Campaign): OutreachStatus =
            fromString(campaign.status())

        fun fromOutreach(outreach: Outreach): OutreachStatus =
            fromString(outreach.status())
    }
}
