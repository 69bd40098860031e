package com.meltetec.android.mcm.api.repository

/**
 * Response from the cdp query in the [CdpRevenueMetricsRepository]. This is simplified to only the
 * values needed in the app instead of returning the entire structure the original response comes in.
 */
data class SmsPromoCodeRevenueResponse(
    val currencyCode: String,
    val revenue: Double
)
