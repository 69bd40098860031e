package com.meltetec.android.mcm.api.repository

/**
 * Metric methods may return null; startDate is the inclusive start of the order date range sent to
 * the query.
 */
interface CdpRevenueMetricsRepository {

    /**
     * A one-time check to see if this for their account CDP is enabled.
     */
    suspend fun isCdpEnabled(): Boolean

    /**
     * Get the number of orders that redeemed an SMS promo code from a specific campaign
     */
    suspend fun getSMSRedeemedPromoCount(outreachId: String, startDate: String): Int?

    /**
     * Get the total revenue that came from a specific sms promo code (for a specific campaign)
     */
    suspend fun getSMSPromoCodeRevenue(outreachId: String, startDate: String): SmsPromoCodeRevenueResponse?
}
