/*
 * Formats a money amount in a given currency code. Amounts of 100000 or more use the compact short
 * style, and smaller amounts use the full currency format of the default locale.
 */
package com.meltetec.android.mcm.core

import android.icu.text.CompactDecimalFormat

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CurrencyFormatter {
    fun output(apiDouble: Double, apiCurrencyCode: String): String {
        // For example, 99999.99 takes the full path and 250000 takes the compact path. Negative
        // amounts always take the full path.
        return if (apiDouble >= 100000) {
            compactOutput(apiDouble, apiCurrencyCode)
        } else {
            // Currency.getInstance throws IllegalArgumentException for an unrecognized code, and
            // this applies on both paths.
            val currency = Currency.getInstance(apiCurrencyCode)
            val currencyFormatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
            currencyFormatter.currency = currency
            // DOWN truncates instead of rounding, so 12.349 becomes 12.34 when the currency uses
            // two fraction digits.
            currencyFormatter.roundingMode = RoundingMode.DOWN
            return currencyFormatter.format(apiDouble)
        }
    }

    fun compactOutput(apiDouble: Double, apiCurrencyCode: String): String {
        val currency = Currency.getInstance(apiCurrencyCode)
        val format = CompactDecimalFormat.getInstance(
            Locale.getDefault(),
            CompactDecimalFormat.CompactStyle.SHORT
        )
        format.maximumSignificantDigits = 3
        // The symbol is always put in front, whatever the locale's usual placement. With three
        // significant digits, 1234567 shows as about 1.23M.
        return currency.symbol + format.format(apiDouble)
    }

    companion object
}
