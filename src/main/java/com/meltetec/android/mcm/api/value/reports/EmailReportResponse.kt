/*
 * Models the JSON body of an email campaign report for Gson, which fills each property from its
 * SerializedName key or, without one, from the property's own name. Nested JSON objects map onto
 * the nested data classes below, and timeseries becomes a list of TimeSeries points. Top-level
 * metrics are nullable, while the nested classes declare their counts non-null.
 */
package com.meltetec.android.mcm.api.value.reports

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.OutreachType
import org.joda.time.DateTime

/**
 * Contains the report details of an email campaign.
 */
data class EmailReportResponse(
  @SerializedName("id") val campaignId: String,
  @SerializedName("campaign_title") val campaignTitle: String?,
  val bounces: Bounces?,
  val forwards: Forwards?,
  val type: OutreachType,
  @SerializedName("list_id") val listId: String,
  @SerializedName("send_time") val sendTime: DateTime?,
  @SerializedName("emails_sent") val emailsSent: Int?,
  val opens: Opens?,
  val clicks: Clicks?,
  @SerializedName("delivery_status") val deliveryStatus: DeliveryStatus?,
  @SerializedName("abuse_reports") val abuseReports: Int?,
  val unsubscribed: Int?,
  val ecommerce: Ecommerce?,
  @SerializedName("timeseries") val timeSeries: List<TimeSeries>?,
  @SerializedName("facebook_likes") val facebookLikes: FacebookLikes?
)  {

  /**
   * Bounce counts split by kind: hard, soft and syntax errors.
   */
  data class Bounces(
    @SerializedName("hard_bounces") val hardBounces: Int,
    @SerializedName("soft_bounces") val softBounces: Int,
    @SerializedName("syntax_errors") val syntaxErrors: Int
  )

  data class Forwards(
    @SerializedName("forwards_count") val forwardsCount: Int,
    @SerializedName("forwards_opens") val forwardsOpens: Int
  )

  /**
   * Each open metric comes twice, raw and with proxy opens excluded; rates are Doubles taken as
   * sent, unscaled here.
   */
  data class Opens(
    @SerializedName("opens_total") val opensTotal: Int,
    @SerializedName("proxy_excluded_opens") val proxyExcludedOpens: Int,
    @SerializedName("unique_opens") val uniqueOpens: Int,
    @SerializedName("proxy_excluded_unique_opens") val proxyExcludedUniqueOpens: Int,
    @SerializedName("open_rate") val openRate: Double,
    @SerializedName("proxy_excluded_open_rate") val proxyExcludedOpenRate: Double
  )

  /**
   * uniqueClicks is read from unique_subscriber_clicks, so property and key names differ.
   */
  data class Clicks(
    @SerializedName("clicks_total") val clicksTotal: Int,
    @SerializedName("unique_subscriber_clicks") val uniqueClicks: Int,
    @SerializedName("click_rate") val clickRate: Double
  )

  /**
   * totalOrders is a Double although it counts orders; currencyCode applies to totalRevenue.
   */
  data class Ecommerce(
    @SerializedName("total_orders") val totalOrders: Double,
    @SerializedName("total_revenue") val totalRevenue: Double,
    @SerializedName("currency_code") val currencyCode: String
  )

  data class FacebookLikes(
    @SerializedName("unique_likes") val uniqueLikes: Int
  )

  /**
   * One point of the report's time series; recipientClicks is read from recipients_clicks.
   */
  data class TimeSeries(
    val timestamp: DateTime,
    @SerializedName("emails_sent") val emailsSent: Int,
    @SerializedName("unique_opens") val uniqueOpens: Int,
    @SerializedName("proxy_excluded_unique_opens") val proxyExcludedUniqueOpens: Int,
    @SerializedName("recipients_clicks") val recipientClicks: Int
  )
}
