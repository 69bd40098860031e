/*
 * Wraps journey fetch, start and pause calls on the Kotlin web service, and report requests on the
 * RPC report service. It also stores the user's chosen highlighted stats, one JSON array for
 * ecommerce journeys and one for the rest, as strings inside the shared GlobalAppPrefs object.
 * Reads fall back to fixed four-stat defaults whenever nothing usable is stored.
 */
package com.meltetec.android.mcm.data

import com.google.gson.Gson
import com.meltetec.android.mcm.GlobalAppPrefs
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.customerjourneys.CustomerJourney
import com.meltetec.android.mcm.api.value.customerjourneys.CustomerJourneyStep
import com.meltetec.android.mcm.ui.customerjourneys.JourneyStatType
import com.meltetec.android.mcm.util.MCPreference

import javax.inject.Inject

import mailchimp.reporting.customer_journey.v1.CustomerJourneyReportService
import mailchimp.reporting.customer_journey.v1.GetReportRequest
import mailchimp.reporting.customer_journey.v1.GetReportResponse

import org.joda.time.DateTime

import pbandk.wkt.Timestamp

import timber.log.Timber

class CustomerJourneyRepository @Inject constructor(
  private val webService: ApiV3KotlinWebService,
  private val customerJourneyReportService: CustomerJourneyReportService,
  private val gson: Gson,
  private val appPrefs: MCPreference<GlobalAppPrefs>
) {

  suspend fun getCustomerJourney(journeyId: String): CustomerJourney {
    return webService.getCustomerJourney(journeyId)
  }

  suspend fun getCustomerJourneyReport(
    journeyId: String,
    startTime: DateTime
  ): GetReportResponse {
    // journeyId.toLong() throws NumberFormatException for a non-numeric id. Both timestamps are
    // whole seconds with the millis truncated, so 1,500 ms becomes 1 s. The report window always
    // ends at the current time.
    val request = GetReportRequest(
      journeyId.toLong(),
      Timestamp(seconds = startTime.millis / 1000),
      Timestamp(
        seconds = System.currentTimeMillis() / 1000
      )
    )
    return customerJourneyReportService.getReport(request)
  }

  suspend fun getCustomerJourneySteps(journeyId: String): List<CustomerJourneyStep> {
    return webService.getCustomerJourneySteps(journeyId).steps
  }

  suspend fun startCustomerJourney(journeyId: String): CustomerJourney {
    return webService.startCustomerJourney(journeyId)
  }

  suspend fun pauseCustomerJourney(journeyId: String): CustomerJourney {
    return webService.pauseCustomerJourney(journeyId)
  }

  fun savePreferredHighlightedStats(areEcomm: Boolean, stats: Array<JourneyStatType>) {
    // The whole GlobalAppPrefs object is read, one field is replaced, and the object is written
    // back. The other group's stored stats are kept as they were.
    appPrefs.set(appPrefs.get().apply {
      val list = gson.toJson(stats)
      if (areEcomm) this.customerJourneyPreferredEcommStats = list
      else this.customerJourneyPreferredNonEcommStats = list
    })
  }

  fun getPreferredHighlightedStats(areEcomm: Boolean): Array<JourneyStatType> {
    val defaultHighlightedStats = getDefaultHighlightedStats(areEcomm)

    val pref = appPrefs.get().run {
      if (areEcomm) this.customerJourneyPreferredEcommStats
      else this.customerJourneyPreferredNonEcommStats
    }

    return when {
      // Null, empty or whitespace-only strings mean nothing was saved yet.
      pref.isNullOrBlank() -> { defaultHighlightedStats }
      else -> {
        try {
          gson.fromJson(pref, Array<JourneyStatType>::class.java).let {
            // fall back to the defaults unless exactly 4 stats are stored
            if (it.size != 4) defaultHighlightedStats else it
          }
        } catch (e: Exception) {
          // A malformed stored value is logged and replaced by the defaults rather than propagated
          // to the caller.
          Timber.e(e)
          defaultHighlightedStats
        }
      }
    }
  }

  /**
   * The returned arrays are the shared companion instances. Because arrays are mutable, callers
   * must not modify them.
   */
  fun getDefaultHighlightedStats(areEcomm: Boolean): Array<JourneyStatType> {
    return if (areEcomm) defaultHighlightedEcommStats else defaultHighlightedStats
  }

  companion object {
    /**
     * Both default sets hold exactly four stats, matching the size check in
     * getPreferredHighlightedStats.
     */
    private val defaultHighlightedStats = arrayOf(
      JourneyStatType.OPENED,
      JourneyStatType.CLICKED,
      JourneyStatType.EMAILS_SENT,
      JourneyStatType.UNSUBSCRIBED
    )

    private val defaultHighlightedEcommStats = arrayOf(
      JourneyStatType.REVENUE,
      JourneyStatType.ORDERS,
      JourneyStatType.AVERAGE_ORDER_REVENUE,
      JourneyStatType.CLICK_RATE
    )
  }

}
