/*
 * Fetches SMS promo-code order counts and revenue from a GraphQL CDP service through an Apollo
 * client, after first checking whether CDP is enabled for the account. Both metric methods call
 * isCdpEnabled first and return null when it is false, so callers can tell "disabled" apart from a
 * zero result. The enabled flag is shared state, kept in an injected in-memory cache behind a
 * mutex. Each metric query reuses the same order filter list and a date range running from the
 * caller's start date to the current UTC time, grouped by processed date.
 */
package com.meltetec.android.mcm.api.repository

import com.apollographql.apollo.api.Optional
import com.intuit.cdp.sms.AnalyticsCDPEnabledQuery
import com.intuit.cdp.sms.SmsAttributedOrdersCountByDateQuery
import com.intuit.cdp.sms.SmsAttributedRevenueSumByDateQuery
import com.intuit.cdp.sms.type.DateIntervalInput
import com.intuit.cdp.sms.type.OrderAndFilterInput
import com.intuit.cdp.sms.type.OrderDateFields
import com.intuit.cdp.sms.type.OrderExistsFilterInput
import com.intuit.cdp.sms.type.OrderInFilterInput
import com.intuit.cdp.sms.type.OrderOrFilterInput
import com.intuit.cdp.sms.type.OrderTermFields
import com.meltetec.android.mcm.api.CdpApolloClient
import com.meltetec.android.mcm.cache.InMemoryCachedItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Using apollo cdp sdk
 */
class NetworkCdpRevenueMetricsRepository @Inject constructor(
    private val cdpApolloClient: CdpApolloClient,
    private val cdpEnabledCache: InMemoryCachedItem<Boolean>
) : CdpRevenueMetricsRepository {

    /**
     * Serializes isCdpEnabled so that concurrent first callers do not each send the enabled query;
     * a caller that waits on the lock then reads the value the first caller cached.
     */
    private val mutex = Mutex()

    /**
     * Returns the cached flag when present; otherwise queries the service. A missing flag in the
     * response yields false but is not cached, so the next call queries again.
     */
    override suspend fun isCdpEnabled(): Boolean {
        mutex.withLock {
            val enabledCheck = cdpEnabledCache.get()
            return if (enabledCheck == null) {
                val response = cdpApolloClient.query(AnalyticsCDPEnabledQuery()).execute()
                val isEnabled = response.data?.isCDPEnabled
                if (isEnabled != null) {
                    cdpEnabledCache.set(isEnabled)
                }

                isEnabled ?: false
            } else {
                enabledCheck
            }
        }
    }

    override suspend fun getSMSRedeemedPromoCount(outreachId: String, startDate: String): Int? {
        if (isCdpEnabled().not()) return null
        // The end of the interval is always "now" at call time, so repeated calls with the same
        // start date can return growing totals.
        val date = getEndDateForQueries()
        val response = cdpApolloClient.query(
            SmsAttributedOrdersCountByDateQuery(
                filters = getSmsGraphqlFilters(outreachId),
                datetime_intervals = listOf(DateIntervalInput(from = startDate, to = date)),
                group_by_field = OrderDateFields.PROCESSEDAT
            )
        ).execute()

        // Only the first date bucket is read, and its metric value is converted with toInt; any
        // null along the chain makes the whole result null.
        return response.data?.orders?.aggregate?.buckets?.firstOrNull()?.metric?.id?.value?.toInt()
    }

    override suspend fun getSMSPromoCodeRevenue(outreachId: String, startDate: String): SmsPromoCodeRevenueResponse? {
        if (isCdpEnabled().not()) return null
        val date = getEndDateForQueries()
        val response = cdpApolloClient.query(
            SmsAttributedRevenueSumByDateQuery(
                filters = getSmsGraphqlFilters(outreachId),
                datetime_intervals = listOf(DateIntervalInput(from = startDate, to = date)),
                group_by_field = OrderDateFields.PROCESSEDAT
            )
        ).execute()

        val bucket = response.data?.orders?.aggregate?.buckets?.firstOrNull()
        // Revenue comes from the first nested bucket of the first bucket. When either is absent,
        // revenue falls back to 0.0 and currency to "USD", so an enabled account always gets a
        // non-null response.
        val revenue = bucket?.buckets?.firstOrNull()?.metric?.homeNetRevenue?.value?.value ?: 0.00
        val currency = bucket?.currency ?: "USD"
        return SmsPromoCodeRevenueResponse(
            currencyCode = currency,
            revenue = revenue
        )
    }

    /**
     * Builds one OR clause whose AND list holds four conditions, all of which an order must meet
     * to be counted.
     */
    private fun getSmsGraphqlFilters(outreachId: String): List<OrderOrFilterInput> {
        return listOf(
            // Get orders that have promo codes and an outreach campaign id and are of type SMS
            OrderOrFilterInput(
                and = Optional.present(
                    listOf(
                        // not null condition for promocodes
                        OrderAndFilterInput(
                            exists = Optional.present(
                                OrderExistsFilterInput(OrderTermFields.PROMOCODES_CODE)
                            )
                        ),
                        // not null condition for campaign id
                        OrderAndFilterInput(
                            exists = Optional.present(
                                OrderExistsFilterInput(OrderTermFields.ATTRIBUTION_CAMPAIGNID)
                            )
                        ),
                        // fetch orders based on outreach id as filter
                        OrderAndFilterInput(
                            equalsIn = Optional.present(
                                OrderInFilterInput(
                                    field = OrderTermFields.ATTRIBUTION_OUTREACHUNIQUEID,
                                    values = listOf(outreachId)
                                )
                            )
                        ),
                        OrderAndFilterInput(
                            equalsIn = Optional.present(
                                OrderInFilterInput(
                                    field = OrderTermFields.ATTRIBUTION_CAMPAIGNTYPE,
                                    values = listOf("SMS")
                                )
                            )
                        )
                    )
                )
            )
        )
    }

    private fun getEndDateForQueries(): String {
        // The pattern writes a literal trailing Z, which is only correct because the time zone is
        // set to UTC on the next line.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val date = Date(System.currentTimeMillis())
        return sdf.format(date)
    }
}
