/*
 * Holds the promo-code revenue and redeemed-code count for an SMS report, along with the ISO-style
 * currency code that formatting needs.
 */
package com.meltetec.android.mcm.ui.sms.report

import com.meltetec.android.mcm.core.CurrencyFormatter

data class SmsCdpMetrics(
    val currencyCode: String,
    val promoCodeRevenue: Double,
    val redeemedPromoCodeCount: Int,
) {

    fun formattedRevenue(): String {
        val currencyFormatter = CurrencyFormatter()
        // A new CurrencyFormatter is built on every call, and the result uses currencyCode to
        // format promoCodeRevenue.
        return currencyFormatter.output(promoCodeRevenue, currencyCode)
    }
}
