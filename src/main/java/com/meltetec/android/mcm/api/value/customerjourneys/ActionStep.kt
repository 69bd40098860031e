/*
 * Gson-mapped value classes describe one action step of a customer journey, with ActionStep
 * serving only as a namespace. Details carries optional payloads for an email, survey, tag, group
 * or merge field, each null unless present in the JSON. Settings keeps the step's raw string
 * flags, and its predicates turn them into booleans.
 */
package com.meltetec.android.mcm.api.value.customerjourneys

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType

object ActionStep {
    /**
     * Every payload defaults to null, so a step whose JSON has none of these keys still builds a
     * Details with all five fields null.
     */
    data class Details(
        val email: Email? = null,
        val survey: Survey? = null,
        val tag: Tag? = null,
        val group: Group? = null,
        @SerializedName("merge_field") val mergeField: MergeField? = null,
    ) {

        data class Email(
            val id: String,
            val type: OutreachType,
            val recipients: Recipients?,
            val settings: Settings?,
            val status: OutreachStatus,
            @SerializedName("emails_sent") val emailsSent: Int?,
            @SerializedName("report_summary") val reportsSummary: ReportSummary,
        ) {

            /**
             * Both fields are nullable, so callers must handle a missing list id or count.
             */
            data class Recipients(
                @SerializedName("list_id") val listId: String?,
                @SerializedName("recipient_count") val recipientCount: Int?,
            )

            /**
             * Counts are Int and rates are Double, each nullable, so a missing metric reads as
             * null rather than zero.
             */
            data class ReportSummary(
                val opens: Int?,
                @SerializedName("unique_opens") val uniqueOpens: Int?,
                @SerializedName("open_rate") val openRate: Double?,
                val clicks: Int?,
                @SerializedName("subscriber_clicks") val subscriberClicks: Int?,
                @SerializedName("click_rate") val clickRate: Double?,
                val ecommerce: Ecommerce?,
            ) {
                data class Ecommerce(
                    @SerializedName("total_orders") val totalOrders: Int?,
                    @SerializedName("total_spent") val totalSpent: Double?,
                    @SerializedName("total_revenue") val totalRevenue: Double?
                )
            }

            data class Settings(
                val title: String,
            )
        }

        data class Survey(
            val id: String,
            val title: String?,
            val status: OutreachStatus,
            @SerializedName("total_responses") val totalResponses: Int,
        )

        data class Tag(
            @SerializedName("tag_name") val tagName: String
        )

        data class Group(
            @SerializedName("group_name") val groupName: String
        )

        data class MergeField(
            val name: String
        )
    }

    /**
     * Each flag defaults to null, so an absent key makes every predicate that reads it return
     * false.
     */
    data class Settings(
        @SerializedName("campaign_id") val campaignId: String? = null,
        @SerializedName("tag_id") val tagId: String? = null,

        @SerializedName("add_or_remove") val addOrRemove: String? = null,

        @SerializedName("update_or_delete") val updateOrDelete: String? = null,

        @SerializedName("sub_or_unsub") val subOrUnsub: String? = null
    ) {
        /**
         * Comparison is exact and case-sensitive, so "Add" or null gives false for both isAdding
         * and isRemoving.
         */
        fun isAdding() = addOrRemove == "add"
        fun isRemoving() = addOrRemove == "remove"
        fun isUpdating() = updateOrDelete == "update"
        fun isDeleting() = updateOrDelete == "delete"
        /**
         * Returns true only for the exact string "sub"; null or any other value gives false.
         */
        fun isSubbing() = subOrUnsub == "sub"
    }
}
