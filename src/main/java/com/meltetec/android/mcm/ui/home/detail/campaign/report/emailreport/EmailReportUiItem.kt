/*
 * Turns one email campaign report response and its campaign into display-ready values for a report
 * screen. Counts and both chart series are computed once at construction, while the remaining
 * values are getters or methods that read the report or campaign again on each call. Missing
 * report sections fall back to zero, false, an empty string or a string resource, and text that
 * needs resources or locale formatting comes from methods taking a Context.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import android.content.Context
import com.google.gson.internal.bind.util.ISO8601Utils
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.ResendShortcutEligibility
import com.meltetec.android.mcm.api.value.reports.CampaignResponseForReports
import com.meltetec.android.mcm.api.value.reports.EmailReportResponse
import com.meltetec.android.mcm.core.CurrencyFormatter
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.core.NumberTruncationFormatter
import com.meltetec.android.mcm.ui.customview.charts.Series
import com.meltetec.android.uicomponents.R as UiR
import org.joda.time.DateTime
import java.util.Locale

data class EmailReportUiItem(
    private val report: EmailReportResponse,
    val campaign: CampaignResponseForReports,
    private val audience: Audience?,
    private val dateFormatter: DateFormatter,
    private val numberFormatter: NumberFormatter
) {

    /**
     * Built during construction from the report's time series with the full unique-open counts per
     * point.
     */
    val timeSeries: List<Series> = initTimeSeries(false)
    /**
     * Same points as timeSeries, but the opens line uses the proxy-excluded unique opens, so the
     * screen can switch between the two without rebuilding.
     */
    val proxyExcludedTimeSeries: List<Series> = initTimeSeries(true)
    val chartFormatter: NumberTruncationFormatter = NumberTruncationFormatter(Locale.getDefault())

    val unsubscribes: Int = report.unsubscribed ?: 0
    val unsubscribesCount: String = unsubscribes.toString()

    val abuses: Int = report.abuseReports ?: 0
    val abusesCount: String = abuses.toString()

    /**
     * Sent emails minus all bounce kinds; for example 1000 sent with 10 hard, 5 soft and 2 syntax
     * bounces gives "983". It relies on the totalBounces getter, which reads only the report, so
     * it is usable before later fields are initialized.
     */
    val deliveredCount: String = ((report.emailsSent ?: 0) - totalBounces).toString()

    /**
     * ISO 8601 text of the campaign's send time, or empty when the campaign has none.
     */
    val sendTime: String = campaign.sendTime?.toDate()?.let { ISO8601Utils.format(it) } ?: ""

    val bouncedCount: String = totalBounces.toString()

    val proxyExcludedUniqueOpens: Int = report.opens?.proxyExcludedUniqueOpens ?: 0

    val uniqueClicks: Int = report.clicks?.uniqueClicks ?: 0
    val totalOpenCount: String = (report.opens?.opensTotal ?: 0).toString()
    val proxyExcludedTotalOpenCount: String = (report.opens?.proxyExcludedOpens ?: 0).toString()
    val forwardedCount: String = (report.forwards?.forwardsCount ?: 0).toString()
    val forwardOpensCount: String = (report.forwards?.forwardsOpens ?: 0).toString()
    val totalClickCount: String = (report.clicks?.clicksTotal ?: 0).toString()

    val campaignId: String
        get() = campaign.id

    val campaignWebId: Int
        get() = campaign.webId

    val title: String?
        get() = report.campaignTitle

    val deliveryStatusUiItem: DeliveryStatusUiItem?
        get() {
            // Creates a new DeliveryStatusUiItem on every access, or returns null when the report
            // has no delivery status; a missing sent count is passed as 0.
            return report.deliveryStatus?.let { DeliveryStatusUiItem(it, report.emailsSent ?: 0) }
        }

    val status: OutreachStatus
        get() = campaign.status ?: OutreachStatus.UNKNOWN

    val type: OutreachType
        get() = report.type

    fun subtitle(context: Context): String {
        return dateFormatter.plainTextStringFromDate(
            context,
            report.sendTime,
            DateFormatter.DateFormatType.MEDIUM,
            true,
            true
        )
    }

    fun shortDateFormat(dateTime: DateTime, context: Context): String {
        return dateFormatter.plainTextStringFromDate(
            context,
            dateTime,
            DateFormatter.DateFormatType.SHORT,
            false,
            true
        )
    }

    val revenue: String
        get() {
            // A new formatter is made per access; with no ecommerce section this formats 0.0 in
            // USD.
            val toDisplay = CurrencyFormatter()
            return toDisplay.output(
                report.ecommerce?.totalRevenue ?: 0.0,
                report.ecommerce?.currencyCode ?: "USD"
            )
        }

    val orders: String
        get() = numberFormatter.number(report.ecommerce?.totalOrders?.toInt() ?: 0)

    val opensPercentage: Double
        get() = report.opens?.openRate ?: 0.0

    val proxyExcludedOpensPercentage: Double
        get() = report.opens?.proxyExcludedOpenRate ?: 0.0

    val opensPercentageString: String
        get() = numberFormatter.percent(opensPercentage, false, 1, false, true)

    val proxyExcludedOpensPercentageString: String
        get() = numberFormatter.percent(proxyExcludedOpensPercentage, false, 1, false, true)

    val clicksPercentage: Double
        get() = report.clicks?.clickRate ?: 0.0

    val clicksPercentageString: String
        get() = numberFormatter.percent(clicksPercentage, false, 1, false, true)

    val recipientCount: Int
        get() = report.emailsSent ?: 0

    val recipientCountString: String
        get() = recipientCount.toString()

    val url: String?
        get() = campaign.archiveUrl

    val audienceId: String?
        get() = report.listId

    /**
     * The campaign's own list name wins, then the separately fetched audience name, then a "not
     * found" string resource.
     */
    fun listName(context: Context): String {
        val campaignAudienceName = campaign.recipients?.listName
        val fetchedAudienceName = audience?.name

        return if (campaignAudienceName == null) {
            fetchedAudienceName ?: context.getString(R.string.report_detail_audience_not_found)
        } else {
            campaignAudienceName
        }
    }

    val resendShortcutEligibility: ResendShortcutEligibility?
        get() = campaign.resendShortcutEligibility

    val totalBounces: Int
        get() {
            // Sum of hard bounces, soft bounces and syntax errors; 0 when the report has no
            // bounces section.
            return report.bounces?.run {
                hardBounces + softBounces + syntaxErrors
            } ?: 0
        }

    val uniqueOpens: Int
        get() = report.opens?.uniqueOpens ?: 0

    fun isDeliveryStatusEnabled() = report.deliveryStatus?.enabled ?: false

    /**
     * An empty title is skipped like a missing one, so a campaign titled "" shows its subject
     * line, or the null-title string when it also has no subject.
     */
    fun titleOrSubject(context: Context): String = when {
        report.campaignTitle?.isNotEmpty() == true -> report.campaignTitle
        subject != null -> subject
        else -> context.getString(R.string.email_report_null_title)
    }

    val subject: String? = campaign.settings?.subjectLine

    /**
     * True only when an ecommerce section exists and it has at least one order or revenue above
     * zero.
     */
    fun isEcommEnabled(): Boolean = report.ecommerce?.let {
        (it.totalOrders > 0 || it.totalRevenue > 0)
    } ?: false

    /**
     * Both returned series get exactly one entry per report data point, in report order and
     * labelled with the point's hour text, so the opens and clicks lines stay aligned on the
     * chart. When the report has no time series, both series are empty.
     */
    fun initTimeSeries(excludeMppOpens: Boolean): List<Series> {
        val uniqueOpens = ArrayList<Series.Entry>()
        val clicks = ArrayList<Series.Entry>()
        val timeFormatter = dateFormatter.justHoursFormatter()
        if (report.timeSeries != null) {
            for (dailyReportDataPoint in report.timeSeries) {
                // The only difference between the two chart variants is which unique-open count
                // goes into the opens line; clicks always use recipient clicks.
                val opensCount = if (excludeMppOpens) {
                    dailyReportDataPoint.proxyExcludedUniqueOpens
                } else {
                    dailyReportDataPoint.uniqueOpens
                }.toString()
                uniqueOpens.add(
                    Series.Entry(
                        timeFormatter.print(dailyReportDataPoint.timestamp), opensCount
                    )
                )

                clicks.add(
                    Series.Entry(
                        timeFormatter.print(dailyReportDataPoint.timestamp),
                        dailyReportDataPoint.recipientClicks.toString()
                    )
                )
            }
        }
        // The opens series is drawn in the default line color and the clicks series in the first
        // alternate color.
        val lineColorPrimary = UiR.color.line_graph_default_line_color
        val lineColorAlternate1 = UiR.color.line_graph_alternate_1
        return listOf(
            Series(lineColorPrimary, R.string.opened, uniqueOpens),
            Series(lineColorAlternate1, R.string.clicked, clicks)
        )
    }

}
