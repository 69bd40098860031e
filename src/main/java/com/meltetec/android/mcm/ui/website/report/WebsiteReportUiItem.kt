/*
 * Wraps one website report with display strings computed once at construction, with numbers in the
 * default locale. It also builds chart series on demand from the daily or weekly visit stats.
 */
package com.meltetec.android.mcm.ui.website.report

import android.content.Context
import com.google.common.collect.Lists
import com.meltetec.android.mcm.R.string
import com.meltetec.android.mcm.api.value.Stats
import com.meltetec.android.mcm.api.value.WebsiteReport
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.core.NumberTruncationFormatter
import com.meltetec.android.mcm.ui.customview.charts.Series
import com.meltetec.android.uicomponents.R.color
import java.util.Locale

class WebsiteReportUiItem(
    val report: WebsiteReport,
    private val numberTruncationFormatter: NumberTruncationFormatter
) {
    private val numberFormatter = NumberFormatter(Locale.getDefault())
    private val dateFormatter = DateFormatter()

    val name = report.name
    val status = report.status
    /**
     * True only for a positive count, so zero means no subscribers.
     */
    val hasSubscribers = report.subscribes > 0

    val visits = numberFormatter.number(report.visits)
    val uniqueVisits = numberFormatter.number(report.uniqueVisits)
    val conversionRate = numberFormatter.percent(report.conversionRate, false)
    /**
     * Kept as a function because formatting needs a Context, which the item does not hold; it
     * produces the long date form.
     */
    val publishTime: (Context) -> String = {
        dateFormatter.plainTextStringFromDate(
            it,
            report.publishedAt,
            DateFormatter.DateFormatType.LONG,
            true,
            false
        )
    }
    val url = report.url

    // Formatted total revenue paired with the formatted order count
    val orderRevenue = report.ecommerce?.let {
        // The whole pair is null when the report has no ecommerce section, so revenue and orders
        // are absent together.
        numberFormatter.currency(it.currencyCode, it.totalRevenue) to
                numberFormatter.number(
                    it.totalOrders
                )
    }

    /**
     * Null rather than a formatted zero when there are no subscribers, matching hasSubscribers.
     */
    val subscribers = if (report.subscribes > 0) numberFormatter.number(report.subscribes) else null

    fun dailySeries(): List<Series> = getSeries(report.timeseries.dailyStats)

    fun weeklySeries(): List<Series> = getSeries(report.timeseries.weeklyStats)

    /**
     * Always returns a single series. Each visit point becomes one entry labelled by the
     * mdDateFormatter output, with the raw count as its value, so 1500 stays "1500" and is not
     * grouped. An empty visits list gives a series with no entries.
     */
    fun getSeries(statsType: Stats): List<Series> {
        val list = mutableListOf<Series.Entry>()
        val formatter = dateFormatter.mdDateFormatter()
        statsType.visits.forEach {
            list.add(
                Series.Entry(
                    formatter.print(it.date),
                    it.count.toString()
                )
            )
        }
        return Lists.newArrayList(
            Series(
                color.line_graph_alternate_1,
                string.landing_page_visits,
                list
            )
        )
    }

    /**
     * Returns the injected formatter unchanged for chart code to use.
     */
    fun chartFormatter(): NumberTruncationFormatter {
        return numberTruncationFormatter
    }
}
