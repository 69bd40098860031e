/*
 * Wraps one AdReport and turns its raw fields into display strings and chart series for the ad
 * report screen. Counts go through a default-locale NumberFormatter. Money goes through
 * CurrencyFormatter in the budget's currency code, and a missing amount shows as zero. The status
 * and ROI outputs depend on both the report status and the ad type. Each series method builds one
 * line-chart series from a day-by-day audience activity list.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.report

import android.content.Context
import com.google.common.collect.Lists
import com.meltetec.android.mcm.R.string
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.ad.AdReport
import com.meltetec.android.mcm.core.CurrencyFormatter
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.core.NumberTruncationFormatter
import com.meltetec.android.mcm.ui.customview.charts.Series
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import com.meltetec.android.uicomponents.R.color
import java.util.Locale

class AdReportUiItem(private val adReport: AdReport, private val numberTruncationFormatter: NumberTruncationFormatter) {
  private val dateFormatter = DateFormatter()
  private val numberFormatter = NumberFormatter(Locale.getDefault())

  fun title() = adReport.name
  // Active Facebook and Google ads are shown as published
  fun status() =
    if (adReport.status == OutreachStatus.ACTIVE &&
        (adReport.type == OutreachType.FACEBOOK || adReport.type == OutreachType.GOOGLE)) {
      OutreachStatus.PUBLISHED
    } else {
      adReport.status
    }

  fun pertinentTime(context: Context): String {
    return dateFormatter.plainTextStringFromDate(
        context, adReport.pertinentTime(), DateFormatter.DateFormatType.AD_REPORT_DATE, false, true)
  }

  fun shouldShowInstagramIcon() = adReport.channel.igPlacementFeed
  /**
   * The Facebook icon shows if either the audience or the feed placement flag is set, while the
   * Instagram icon depends only on its feed placement.
   */
  fun shouldShowFacebookIcon() = adReport.channel.fbPlacementAudience || adReport.channel.fbPlacementFeed

  /**
   * Revenue comes from the optional ecommerce block, so a null block or total shows as zero in the
   * budget currency.
   */
  fun revenue() = formattedCurrency(ecommerce()?.totalRevenue)

  fun peopleReached() = numberFormatter.number(reportSummary().reach)
  fun clicks() = numberFormatter.number(reportSummary().clicks)
  fun clickRateString() = numberFormatter.percent(clickRateDouble(), false)
  fun clickRateDouble() = reportSummary().clickRate
  fun uniqueClicks() = numberFormatter.number(reportSummary().uniqueClicks)
  fun adLikes() = numberFormatter.number(reportSummary().likes)

  fun roi(context: Context): String {
    // Only a COMPLETE report shows a numeric ROI percent. An unfinished Facebook or Google report
    // shows a platform-specific message instead.
    return if (status() == OutreachStatus.COMPLETE) {
      numberFormatter.percent(reportSummary().returnOnInvestment, false, 2, true)
    } else if (adReport.type == OutreachType.FACEBOOK) {
      context.getString(string.ad_report_roi_incomplete_facebook)
    } else if (adReport.type == OutreachType.GOOGLE) {
      context.getString(string.ad_report_roi_incomplete_google)
    } else {
      // Any other type is passed to throwExceptionOnDebug, and if execution continues, the generic
      // error string is returned.
      throwExceptionOnDebug(Exception("Unexpected ad type for ROI"))
      context.getString(string.ad_report_error)
    }
  }

  fun costPerClickAmount() = formattedCurrency(reportSummary().costPerClick?.amount)
  fun impressions() = numberFormatter.number(reportSummary().impressions)

  fun totalOrders() = numberFormatter.number(reportSummary().totalOrders)
  fun totalProductsSold() = numberFormatter.number(reportSummary().totalProductsSold)

  fun averageOrderAmount() = formattedCurrency(averageOrder()?.amount)
  fun adShares() = numberFormatter.number(reportSummary().shares)
  fun adComments() = numberFormatter.number(reportSummary().comments)

  /**
   * Unlike the other money fields, this passes totalAmount straight through, with no zero
   * fallback.
   */
  fun budgetAmount() = CurrencyFormatter().output(budget().totalAmount, budget().currencyCode)
  fun totalCostAmount() = formattedCurrency(reportSummary().totalCost?.amount)

  fun avgDailyBudget() = formattedCurrency(averageDailyBudget()?.amount)
  fun firstTimeBuyers() = numberFormatter.number(adReport.reportSummary.firstTimeBuyers)

  private fun reportSummary() = adReport.reportSummary

  private fun budget() = adReport.budget

  private fun ecommerce() = adReport.reportSummary.ecommerce
  private fun averageOrder() = adReport.reportSummary.averageOrder
  private fun averageDailyBudget() = adReport.reportSummary.averageDailyBudget

  /**
   * Every money value here is printed in the budget's currency code. A null amount becomes 0.0, so
   * a missing cost per click shows as zero in that currency rather than blank.
   */
  private fun formattedCurrency(currencyAmount: Double?): String {
    return if (currencyAmount == null) {
      CurrencyFormatter().output(0.0, budget().currencyCode)
    } else {
      CurrencyFormatter().output(currencyAmount, budget().currencyCode)
    }
  }

  fun audienceActivity() = adReport.audienceActivity

  /**
   * Pairs each day's date, printed by mdDateFormatter, with its impression count as a string, so
   * 1200 becomes "1200". If the activity or its list is null, the single series is still returned
   * with no entries.
   */
  fun impressionsSeries(): MutableList<Series> {
    val impressionsData = arrayListOf<Series.Entry>()
    val formatter = dateFormatter.mdDateFormatter()
    audienceActivity()?.audienceActivityImpressions?.let {
      it.forEach { activity ->
        val date = formatter.print(activity.date)
        val impressions = activity.impressions.toString()
        impressionsData.add(Series.Entry(date, impressions))
      }
    }
    return Lists.newArrayList(
        Series(
            color.line_graph_default_line_color,
            string.ad_report_impressions,
            impressionsData))
  }

  /**
   * Exposes the injected truncation formatter for the chart; this class never uses it itself.
   */
  fun chartFormatter() = numberTruncationFormatter

  /**
   * Same shape as impressionsSeries, but it reads the clicks list and uses the clicks label.
   */
  fun clicksSeries(): MutableList<Series> {
    val clicksData = arrayListOf<Series.Entry>()
    val formatter = dateFormatter.mdDateFormatter()
    audienceActivity()?.audienceActivityClicks?.let {
      it.forEach {
        val date = formatter.print(it.date)
        val clicks = it.clicks.toString()
        clicksData.add(Series.Entry(date, clicks))
      }
    }
    return Lists.newArrayList(
        Series(
            color.line_graph_default_line_color,
            string.ad_report_clicks,
            clicksData))
  }

  /**
   * Values are the raw revenue's toString, not formattedCurrency output.
   */
  fun revenueSeries(): MutableList<Series> {
    val revenueData = arrayListOf<Series.Entry>()
    val formatter = dateFormatter.mdDateFormatter()
    audienceActivity()?.audienceActivityRevenue?.let {
      it.forEach {
        val date = formatter.print(it.date)
        val revenue = it.revenue.toString()
        revenueData.add(Series.Entry(date, revenue))
      }
    }
    return Lists.newArrayList(
        Series(
            color.line_graph_default_line_color,
            string.ad_report_revenue,
            revenueData))
  }

  companion object
}
