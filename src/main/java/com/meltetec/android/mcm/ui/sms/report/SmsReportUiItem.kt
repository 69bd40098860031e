/*
 * Wraps an SMS bulk campaign with its message content and metrics, and turns them into display
 * strings, colours and stat pairs for a report screen. Every status-dependent member switches on
 * smsCampaign.status with an exhaustive when. That one status therefore decides the subtitle
 * timestamp, the badge text and colour, and whether stats and recipients show. Counts and rates
 * are reformatted on each read through a default-locale NumberFormatter, and missing metric
 * sections read as zero. Members marked @Composable must be read from composition because they
 * resolve string resources or theme colours.
 */
package com.meltetec.android.mcm.ui.sms.report

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.ui.sms.R
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import java.util.Locale
import mailchimp.sms.v1.BulkCampaign
import mailchimp.sms.v1.BulkCampaignMetrics
import mailchimp.sms.v1.MessageContent
import mailchimp.sms.v1.SmsCampaignStatus
import org.joda.time.DateTime
import pbandk.wkt.Timestamp

data class SmsReportUiItem(
    val smsCampaign: BulkCampaign,
    private val smsContent: MessageContent,
    private val smsMetrics: BulkCampaignMetrics,
    val audienceName: String?
) {
    /**
     * Built from the default locale when the item is created, so a later locale change does not
     * affect this instance.
     */
    private val numberFormatter = NumberFormatter(Locale.getDefault())

    /**
     * Timestamps are captured once at construction; only createTime and sendStartTime are public,
     * and the private ones only feed subtitle.
     */
    val createTime: Timestamp? = smsCampaign.createdTime
    private val updateTime: Timestamp? = smsCampaign.updatedTime
    private val scheduleTime: Timestamp? = smsCampaign.scheduleTime
    val sendStartTime: Timestamp? = smsCampaign.sendStartTime
    private val sendEndTime: Timestamp? = smsCampaign.sendEndTime

    val hasPromoCodesOrders: Boolean = smsCampaign.hasPromoCodeOrders

    /**
     * Each pair maps a stat label resource to its definition resource, in the same order as the
     * entries of stats.
     */
    val statTooltips = listOf(
        R.string.sent to R.string.sent_definition,
        R.string.delivery_rate to R.string.delivery_rate_definition,
        R.string.click_rate to R.string.click_rate_definition,
        R.string.unsubscribe_rate to R.string.unsubscribe_rate_definition
    ).map { it.toGlossaryEntry() }

    /**
     * A null contactData section yields a formatted zero rather than an empty string.
     */
    val recipientCount: String
        get() = numberFormatter.number(smsMetrics.contactData?.recipientCount ?: 0L)

    val sent: String
        get() = numberFormatter.number(smsMetrics.messageData?.messagesSent ?: 0L)

    val previewText: String
        get() = smsContent.messageBody

    /**
     * Rates arrive as Float and are widened to Double; a missing messageData section formats as a
     * zero rate.
     */
    val deliveryRate: String
        get() =
            numberFormatter.percent((smsMetrics.messageData?.deliveryRate ?: 0f).toDouble(), false, 1, false, true)

    val clickRate: String
        get() =
            numberFormatter.percent((smsMetrics.clickData?.clickRate ?: 0f).toDouble(), false, 1, false, true)

    val unsubscribed: String
        get() =
            numberFormatter.percent((smsMetrics.contactData?.unsubscribedRate ?: 0f).toDouble(), false, 1, false, true)

    /**
     * Returns null when timeStamp is null; otherwise protobuf seconds are multiplied by 1000 for
     * Joda's millisecond constructor and nanos are dropped, e.g. 1,700,000,000 seconds becomes
     * 1,700,000,000,000 ms.
     */
    fun dateTimeFormat(context: Context?, timeStamp: Timestamp?): String? {
        return timeStamp?.let { time ->
            val date = DateTime(time.seconds.times(1000))
            DateFormatter().plainTextStringFromDate(
                context,
                date,
                DateFormatter.DateFormatType.REPORT_DATE,
                false,
                false
            )
        }
    }

    /**
     * True only for statuses where sending has started or is being prepared; unrecognized wire
     * values count as having no recipients.
     */
    val hasRecipients: Boolean
        get() =
            when (smsCampaign.status) {
                SmsCampaignStatus.UNSPECIFIED,
                SmsCampaignStatus.DRAFT,
                SmsCampaignStatus.SCHEDULED,
                is SmsCampaignStatus.UNRECOGNIZED -> false

                SmsCampaignStatus.SENDING,
                SmsCampaignStatus.SENT,
                SmsCampaignStatus.PAUSED,
                SmsCampaignStatus.PREPARING -> true
            }

    /**
     * Yields an empty string for statuses without a relevant time, or via orEmpty when that time
     * is null.
     */
    @Composable
    fun subtitle(context: Context): String {
        return when (smsCampaign.status) {
            SmsCampaignStatus.UNSPECIFIED,
            SmsCampaignStatus.PREPARING,
            is SmsCampaignStatus.UNRECOGNIZED -> ""

            SmsCampaignStatus.DRAFT -> dateTimeFormat(context, createTime)?.let {
                stringResource(
                    R.string.drafted_time, it
                )
            }.orEmpty()

            SmsCampaignStatus.SCHEDULED -> dateTimeFormat(context, scheduleTime)?.let {
                stringResource(
                    R.string.scheduled_time, it
                )
            }.orEmpty()

            SmsCampaignStatus.SENDING -> dateTimeFormat(context, sendStartTime)?.let {
                stringResource(R.string.started_time, it)
            }.orEmpty()

            // Falls back to the send start time when no end time is known
            SmsCampaignStatus.SENT -> dateTimeFormat(
                context,
                sendEndTime ?: smsCampaign.sendStartTime
            )?.let {
                stringResource(R.string.sent_time, it)
            }.orEmpty()

            // PAUSED shows the campaign's last updated time.
            SmsCampaignStatus.PAUSED -> dateTimeFormat(context, updateTime)?.let {
                stringResource(R.string.paused_time, it)
            }.orEmpty()
        }
    }

    val statusText: String
        @Composable
        get() = when (smsCampaign.status) {
            SmsCampaignStatus.UNSPECIFIED,
            is SmsCampaignStatus.UNRECOGNIZED -> stringResource(R.string.unspecified)

            SmsCampaignStatus.DRAFT -> stringResource(R.string.draft)
            SmsCampaignStatus.PREPARING -> stringResource(R.string.preparing)
            SmsCampaignStatus.SCHEDULED -> stringResource(R.string.scheduled)
            SmsCampaignStatus.SENDING -> stringResource(R.string.sending)
            SmsCampaignStatus.SENT -> stringResource(R.string.sent)
            SmsCampaignStatus.PAUSED -> stringResource(R.string.paused)
        }

    /**
     * SCHEDULED shares the ongoing colour with SENDING, while PREPARING shares the draft colour.
     */
    val statusColor: Color
        @Composable
        get() = when (smsCampaign.status) {
            SmsCampaignStatus.UNSPECIFIED,
            is SmsCampaignStatus.UNRECOGNIZED,
            SmsCampaignStatus.PREPARING,
            SmsCampaignStatus.DRAFT -> ExtendedTheme.colors.draftBadgeColor

            SmsCampaignStatus.SENDING,
            SmsCampaignStatus.SCHEDULED -> ExtendedTheme.colors.ongoingBadgeColor

            SmsCampaignStatus.SENT -> ExtendedTheme.colors.completeBadgeColor
            SmsCampaignStatus.PAUSED -> ExtendedTheme.colors.pausedBadgeColor
        }

    /**
     * PREPARING returns an empty list even though hasRecipients is true for it; the three sending
     * statuses show four label and value pairs.
     */
    val stats: List<Pair<String, String>>
        @Composable
        get() = when (smsCampaign.status) {
            SmsCampaignStatus.UNSPECIFIED,
            SmsCampaignStatus.DRAFT,
            SmsCampaignStatus.SCHEDULED,
            is SmsCampaignStatus.UNRECOGNIZED,
            SmsCampaignStatus.PREPARING -> emptyList()

            SmsCampaignStatus.SENDING,
            SmsCampaignStatus.SENT,
            SmsCampaignStatus.PAUSED -> listOf(
                stringResource(R.string.sent) to sent,
                stringResource(R.string.delivery_rate) to deliveryRate,
                stringResource(R.string.click_rate) to clickRate,
                stringResource(R.string.unsubscribe_rate) to unsubscribed
            )
        }
}
