/*
 * Wraps one landing-page report into values ready for display. Counts are formatted with the
 * default locale when the object is built. The publish time is formatted only when a Context is
 * supplied. The daily or weekly stats become two chart series, clicks first and visits second. The
 * view model builds one instance for each successful response, and the truncation formatter is
 * only handed back through chartFormatter.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.report

import android.content.Context
import com.google.common.collect.Lists
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.LandingPageReport
import com.meltetec.android.mcm.api.value.Stats
import com.meltetec.android.mcm.core.CurrencyFormatter
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.core.NumberTruncationFormatter
import com.meltetec.android.mcm.ui.customview.charts.Series
import com.meltetec.android.uicomponents.R.color
import java.util.Locale

class LandingPageReportUiItem(
    val report: LandingPageReport,
    private val numberTruncationFormatter: NumberTruncationFormatter
) {

    private val numberFormatter = NumberFormatter(Locale.getDefault())
    private val dateFormatter = DateFormatter()

    val name = report.name
    val status = report.status
    val hasSubscribers = report.subscribes > 0

    val visits = numberFormatter.number(report.visits)
    val clicks = numberFormatter.number(report.clicks)
    /**
     * A function rather than a string because formatting needs a Context, and it formats again on
     * each call.
     */
    val publishTime = { context: Context ->
        dateFormatter.plainTextStringFromDate(context, report.publishedAt,
            DateFormatter.DateFormatType.LONG, true, true)
    }
    val url = report.url
    // Formatted total revenue paired with the formatted order count
    val orderRevenue = report.ecommerce?.let {
        CurrencyFormatter().output(it.totalRevenue, it.currencyCode) to
            numberFormatter.number(it.totalOrders)
    }

    /**
     * Null unless the count is above zero. hasSubscribers applies the same test as a flag.
     */
    val subscribers = if (report.subscribes > 0) {
        numberFormatter.number(report.subscribes)
    } else null

    fun dailySeries() = getSeries(report.timeseries.dailyStats)
    fun weeklySeries() = getSeries(report.timeseries.weeklyStats)

    /**
     * Each entry pairs a month-day label with the count as a string. Clicks and visits are mapped
     * separately, so the two series may differ in length.
     */
    fun getSeries(statsType: Stats): List<Series> {
        val clicks = ArrayList<Series.Entry>()
        val visits = ArrayList<Series.Entry>()

        val mdFormatter = dateFormatter.mdDateFormatter()
        statsType.clicks.forEach {
            clicks.add(Series.Entry(mdFormatter.print(it.date), it.count.toString()))
        }
        statsType.visits.forEach {
            visits.add(Series.Entry(mdFormatter.print(it.date), it.count.toString()))
        }

        return Lists.newArrayList(
            Series(color.line_graph_default_line_color, R.string.landing_page_clicks, clicks),
            Series(color.line_graph_alternate_1, R.string.landing_page_visits, visits)
        )
    }

    fun chartFormatter() = numberTruncationFormatter
}
