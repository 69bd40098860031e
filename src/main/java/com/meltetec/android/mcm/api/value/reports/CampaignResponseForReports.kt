/*
 * Describes the JSON body of a campaign report as plain Kotlin data classes, which Gson fills by
 * reflection. Each @SerializedName maps a snake_case JSON key to a camelCase property. Keys
 * without the annotation must match the property name exactly. The nested classes mirror nested
 * JSON objects and are reached only through their parent, so a report is read from the top-level
 * class downward. Nullable properties mark blocks or values that a report may lack.
 */
package com.meltetec.android.mcm.api.value.reports

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.ResendShortcutEligibility
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum
import org.joda.time.DateTime

/**
 * The campaign has two identifiers, the String id and the Int webId under the key "web_id". Most
 * nested blocks are nullable, but archiveUrl is declared non-null.
 */
data class CampaignResponseForReports(
    val id: String,
    @SerializedName("web_id")
    val webId: Int,
    val type: OutreachType?,
    val status: OutreachStatus?,
    @SerializedName("send_time")
    val sendTime: DateTime?,
    @SerializedName("archive_url")
    val archiveUrl: String,
    @SerializedName("report_summary")
    val reportSummary: ReportSummary?,
    @SerializedName("resend_shortcut_eligibility")
    val resendShortcutEligibility: ResendShortcutEligibility?,
    @SerializedName("variate_settings")
    val variateSettings: VariateSettings?,
    val recipients: Recipients?,
    val settings: Settings?,
    @SerializedName("parent_campaign_id")
    val parentCampaignId: String?,
    val resendable: Boolean?,
    @SerializedName("resend_shortcut_usage")
    val resendShortcutUsage: ResendShortcutUsage?
) {
    /**
     * Both rates are non-null Doubles, so whenever the "report_summary" block is present, each
     * rate has a value.
     */
    data class ReportSummary(
        @SerializedName("open_rate")
        val openRate: Double,
        @SerializedName("click_rate")
        val clickRate: Double
    )

    /**
     * Only the two winner ids may be null. Every list is typed non-null, and each one maps to its
     * own plural JSON key.
     */
    data class VariateSettings(
        @SerializedName("winning_combination_id")
        val winningCombinationId: String?,
        @SerializedName("winning_campaign_id")
        val winningCampaignId: String?,
        @SerializedName("test_size")
        val testSize: Int,
        @SerializedName("subject_lines")
        val subjectLines: List<String>,
        @SerializedName("send_times")
        val sendTimes: List<DateTime>,
        @SerializedName("from_names")
        val fromNames: List<String>,
        @SerializedName("reply_to_addresses")
        val replyToAddresses: List<String>,
        val contents: List<String>,
        val combinations: List<Combination>
    ) {
        /**
         * Each of these properties, apart from id, holds an Int rather than the strings or times
         * listed in VariateSettings.
         */
        data class Combination(
            val id: String,
            @SerializedName("subject_line")
            val subjectLine: Int,
            @SerializedName("send_time")
            val sendTime: Int,
            @SerializedName("from_name")
            val fromName: Int,
            @SerializedName("reply_to")
            val replyTo: Int,
            @SerializedName("content_description")
            val contentDescription: Int,
            val recipients: Int
        )
    }

    data class Recipients(
        @SerializedName("segment_opts")
        val segmentOpts: SegmentOpts?,
        @SerializedName("list_name")
        val listName: String?,
        @SerializedName("list_is_active")
        val listIsActive: Boolean
    ) {
        /**
         * match is a required String, while the conditions list itself may be null.
         */
        data class SegmentOpts(
            val match: String,
            val conditions: List<Conditions>?
        ) {
            data class Conditions(
                @SerializedName("condition_type")
                val conditionType: String?,
                val op: String,
                val field: String
            )
        }
    }

    data class Settings(
        @SerializedName("subject_line")
        val subjectLine: String?
    )

    /**
     * Tracks resend shortcuts in both directions: the campaigns made from this one, and the
     * campaign this one was made from. Either side may be missing.
     */
    data class ResendShortcutUsage(
        @SerializedName("shortcut_campaigns")
        val shortcutCampaigns: List<ResentCampaignShortcut>?,
        @SerializedName("original_campaign")
        val originalCampaign: OriginalCampaign?
    ) {
        /**
         * The JSON key "id" is renamed to campaignId here. The same renaming appears in
         * ResentCampaignShortcut.
         */
        data class OriginalCampaign(
            @SerializedName("id")
            val campaignId: String,
            @SerializedName("web_id")
            val webId: Int,
            val title: String,
            @SerializedName("shortcut_type")
            val shortcutType: ShortcutType
        )

        data class ResentCampaignShortcut(
            @SerializedName("shortcut_type")
            val shortcutType: ShortcutType,
            @SerializedName("id")
            val campaignId: String,
            @SerializedName("web_id")
            val webId: Int,
            @SerializedName("send_time")
            val sendTime: DateTime?,
            val status: OutreachStatus
        )

        /**
         * The JSON strings "non_openers", "new_subscribers", "non_clickers" and "non_purchasers"
         * map to the first four constants. UNKNOWN has no annotation, so it matches only the
         * literal name "UNKNOWN".
         */
        enum class ShortcutType : PossiblyUnknownEnum<ShortcutType> {
            @SerializedName("non_openers")
            NON_OPENERS,
            @SerializedName("new_subscribers")
            NEW_SUBSCRIBERS,
            @SerializedName("non_clickers")
            NON_CLICKERS,
            @SerializedName("non_purchasers")
            NON_PURCHASERS,
            UNKNOWN;

            /**
             * Meets the PossiblyUnknownEnum contract by naming UNKNOWN as this enum's fallback
             * constant.
             */
            override fun toUnknownType(): ShortcutType {
                return UNKNOWN
            }
        }
    }
}
