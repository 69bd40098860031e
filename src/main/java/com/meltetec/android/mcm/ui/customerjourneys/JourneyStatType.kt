/*
 * Lists the customer journey performance statistics. Each constant pairs a label string resource
 * and a tooltip definition string resource with the matching analytics report stat. Each constant
 * serves as a glossary entry through GlossaryEntry. Each can also be sent through a Parcel by its
 * constant name. The companion exposes every constant, in declaration order, as the glossary list.
 */
package com.meltetec.android.mcm.ui.customerjourneys

import android.os.Parcel
import android.os.Parcelable
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.uicomponents.tooltip.GlossaryEntry

/**
 * The two resource IDs fulfil GlossaryEntry, so a glossary view can show term and definition,
 * while analyticsEnum is held separately for reporting.
 */
enum class JourneyStatType(
    override val termResId: Int,
    override val definitionResId: Int,
    val analyticsEnum: BaseGeneratedAnalytics.ReportStat,
) : GlossaryEntry, Parcelable {
    TOTAL_JOURNEYS_COMPLETED(
        R.string.cjb_stat_total_journeys_completed,
        R.string.cjb_stat_total_journeys_completed_tooltip,
        BaseGeneratedAnalytics.ReportStat.TOTAL_JOURNEYS_COMPLETED,
    ),
    TOTAL_JOURNEYS_STARTED(
        R.string.cjb_stat_total_journeys_started,
        R.string.cjb_stat_total_journeys_started_tooltip,
        BaseGeneratedAnalytics.ReportStat.TOTAL_JOURNEYS_STARTED,
    ),
    UNIQUE_JOURNEYS_STARTED(
        R.string.cjb_stat_unique_journeys_started,
        R.string.cjb_stat_unique_journeys_started_tooltip,
        BaseGeneratedAnalytics.ReportStat.UNIQUE_JOURNEYS_STARTED,
    ),
    EMAILS_SENT(
        R.string.cjb_stat_emails_sent,
        R.string.cjb_stat_emails_sent_tooltip,
        BaseGeneratedAnalytics.ReportStat.EMAILS_SENT,
    ),
    BOUNCED(
        R.string.cjb_stat_bounced,
        R.string.cjb_stat_bounced_tooltip,
        BaseGeneratedAnalytics.ReportStat.BOUNCED,
    ),
    UNSUBSCRIBED(
        R.string.cjb_stat_unsubscribed,
        R.string.cjb_stat_unsubscribed_tooltip,
        BaseGeneratedAnalytics.ReportStat.UNSUBSCRIBED,
    ),
    ABUSE_REPORTS(
        R.string.cjb_stat_abuse_reports,
        R.string.cjb_stat_abuse_reports_tooltip,
        BaseGeneratedAnalytics.ReportStat.ABUSE_REPORTS,
    ),
    TOTAL_OPENS(
        R.string.cjb_stat_total_opens,
        R.string.cjb_stat_total_opens_tooltip,
        BaseGeneratedAnalytics.ReportStat.TOTAL_OPENS,
    ),
    OPENED(
        R.string.cjb_stat_opened,
        R.string.cjb_stat_opened_tooltip,
        BaseGeneratedAnalytics.ReportStat.OPENED,
    ),
    CLICKED(
        R.string.cjb_stat_clicked,
        R.string.cjb_stat_clicked_tooltip,
        BaseGeneratedAnalytics.ReportStat.CLICKED,
    ),
    REVENUE(
        R.string.cjb_stat_revenue,
        R.string.cjb_stat_revenue_tooltip,
        BaseGeneratedAnalytics.ReportStat.REVENUE,
    ),
    ORDERS(
        R.string.cjb_stat_orders,
        R.string.cjb_stat_orders_tooltip,
        BaseGeneratedAnalytics.ReportStat.ORDERS,
    ),
    OPEN_RATE(
        R.string.cjb_stat_open_rate,
        R.string.cjb_stat_open_rate_tooltip,
        BaseGeneratedAnalytics.ReportStat.OPEN_RATE,
    ),
    CLICK_RATE(
        R.string.cjb_stat_click_rate,
        R.string.cjb_stat_click_rate_tooltip,
        BaseGeneratedAnalytics.ReportStat.CLICK_RATE,
    ),
    CLICKS_PER_UNIQUE_OPENS(
        R.string.cjb_stat_clicks_per_unique_opens,
        R.string.cjb_stat_clicks_per_unique_opens_tooltip,
        BaseGeneratedAnalytics.ReportStat.CLICKS_PER_UNIQUE_OPENS,
    ),
    UNSUBSCRIBE_RATE(
        R.string.cjb_stat_unsubscribe_rate,
        R.string.cjb_stat_unsubscribe_rate_tooltip,
        BaseGeneratedAnalytics.ReportStat.UNSUBSCRIBE_RATE,
    ),
    AVERAGE_ORDER_REVENUE(
        R.string.cjb_stat_avg_order_revenue,
        R.string.cjb_stat_avg_order_revenue_tooltip,
        BaseGeneratedAnalytics.ReportStat.AVERAGE_ORDER_REVENUE,
    );

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the constant's name is written, and createFromParcel reads it back through valueOf, so
     * renaming a constant stops parcels written under the old name from being read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JourneyStatType> = object : Parcelable.Creator<JourneyStatType> {
            // valueOf throws IllegalArgumentException when the string matches no constant, and the
            // !! throws when the string read is null.
            override fun createFromParcel(p: Parcel): JourneyStatType = valueOf(p.readString()!!)

            // Lets the framework allocate typed arrays when an array of these constants is
            // unparceled.
            override fun newArray(size: Int) = arrayOfNulls<JourneyStatType>(size)
        }

        /**
         * Rebuilt from values() on each access, so the order follows declaration:
         * TOTAL_JOURNEYS_COMPLETED first, AVERAGE_ORDER_REVENUE last.
         */
        val glossary: List<GlossaryEntry>
            get() = values().toList()
    }
}
