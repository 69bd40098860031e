package com.meltetec.android.mcm.core

import android.content.res.Resources

import com.meltetec.android.mcm.util.checkArgument

import java.io.Serializable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.pow

/**
 * Thread-compatible
 */
class NumberFormatter(private val locale: Locale) : Serializable {
    /**
     * The formatters are shared and each call changes their fraction digits, prefix or rounding,
     * so one instance must not be used by several threads at once.
     */
    private val numberFormat: NumberFormat by lazy {
        NumberFormat.getNumberInstance(locale)
    }
    private val decimalFormat: DecimalFormat by lazy {
        (NumberFormat.getInstance(locale) as DecimalFormat)
    }
    private val percentFormat: DecimalFormat by lazy {
        (NumberFormat.getPercentInstance(locale) as DecimalFormat)
    }
    private val currencyFormat: NumberFormat by lazy {
        NumberFormat.getCurrencyInstance(locale).also {
            it.roundingMode = RoundingMode.HALF_UP
        }
    }

    /**
     * The default of 50 fraction digits effectively shows every digit the double carries.
     */
    @JvmOverloads
    fun number(number: Double, precision: Int = DEFAULT_NUMBER_PRECISION): String {
        checkArgument(precision >= 0, "precision must be >= 0")
        numberFormat.maximumFractionDigits = precision
        return numberFormat.format(number)
    }

    fun number(number: Int): String {
        return numberFormat.format(number)
    }

    fun number(number: Long): String {
        return numberFormat.format(number)
    }

    /**
     * number is both the plural selector and the formatted argument, e.g. 1200 passes "1,200" in
     * an English locale.
     */
    fun quantityString(resources: Resources, pluralsId: Int, number: Int): String {
        return resources.getQuantityString(pluralsId, number, number(number))
    }

    @JvmOverloads
    @Deprecated("")
    fun currency(currency: Double, precision: Int = DEFAULT_CURRENCY_PRECISION): String {
        checkArgument(precision >= 0, "precision must be >= 0")
        checkArgument(currency >= 0, "currency must be >= 0")
        // HALF_UP with two digits turns 0.125 into 0.13.
        currencyFormat.maximumFractionDigits = precision
        return currencyFormat.format(currency)
    }

    @JvmOverloads
    @Deprecated("")
    fun currency(
        currencyCode: String,
        currency: Double,
        precision: Int = DEFAULT_CURRENCY_PRECISION
    ): String {
        checkArgument(precision >= 0, "precision must be >= 0")
        checkArgument(currency >= 0, "currency must be >= 0")
        // Sets the currency on the shared formatter, so later calls to the code-less currency()
        // keep using it.
        with(currencyFormat) {
            this.currency = Currency.getInstance(currencyCode)
            maximumFractionDigits = precision
            return format(currency)
        }
    }

    /**
     * Formats the relative change from previous to current as a signed percentage
     * (e.g. a decrease from 100 to 50 is shown as -50%).
     */
    fun percentChange(current: Double, previous: Double): String {
        // change is already a fraction, e.g. current 150 and previous 100 gives 0.5, shown as
        // +50%.
        return percent(
            change(current, previous),
            divideBy100 = false,
            precision = DEFAULT_PERCENT_PRECISION,
            change = true
        )
    }

    /**
     * Formats the relative change from previous to current as a signed percentage
     * with the given precision.
     */
    fun percentChange(current: Double, previous: Double, precision: Int): String {
        return percent(
            change(current, previous),
            divideBy100 = false,
            precision = precision,
            change = true
        )
    }

    /**
     * @param percentage If this is in the format of xy% (i.e. displaying 60% => 60.0),
     * divideBy100 should be true so it is normalized to a fraction before formatting.
     * If it is already a fraction (i.e., displaying 60% => 0.60), divideBy100 should be false.
     */
    @JvmOverloads
    fun percent(
        percentage: Double,
        divideBy100: Boolean,
        precision: Int =
            DEFAULT_PERCENT_PRECISION,
        change: Boolean = false,
        roundUp: Boolean = false
    ): String {
        // NaN or infinite input, e.g. change with previous 0, shows 0% rather than failing the
        // check below.
        if (isInvalidNumber(percentage)) return "0%"
        checkArgument(
            percentage >= 0 || change,
            "percentage must be >= 0 unless displaying change"
        )

        // DOWN truncates: 0.1259 at precision 1 shows 12.5%, while HALF_UP gives 12.6%.
        percentFormat.roundingMode = if (roundUp) RoundingMode.HALF_UP else RoundingMode.DOWN

        if (change && !isZeroAfterRounding(percentage, precision)) {
            // will show both +10.2% and -10.2%
            // will not show +0.0%, -0.0%, 0.0%
            percentFormat.positivePrefix = "+"
        } else {
            // Reset because percentFormat is shared; an earlier change call would otherwise leave
            // the plus sign in place.
            percentFormat.positivePrefix = ""
        }

        val normalizedPercentage = if (change && isZeroAfterRounding(percentage, precision)) {
            0.0
        } else if (divideBy100) {
            percentage / 100
        } else {
            percentage
        }

        percentFormat.maximumFractionDigits = precision
        return percentFormat.format(normalizedPercentage)
    }

    /**
     * Uses the same zero test as percent, so a value shown without sign reports ZERO.
     */
    fun sign(percentage: Double, precision: Int): Sign = when {
        isInvalidNumber(percentage) -> Sign.ZERO
        isZeroAfterRounding(percentage, precision) -> Sign.ZERO
        percentage > 0 -> Sign.POSITIVE
        else -> Sign.NEGATIVE
    }

    enum class Sign {
        POSITIVE, NEGATIVE, ZERO
    }

    private fun isInvalidNumber(percentage: Double) = percentage.isNaN() || percentage.isInfinite()

    /**
     * Treats percentage as a fraction, scaling by 100 and then by 10^precision, so it matches
     * percent output only when divideBy100 is false.
     */
    private fun isZeroAfterRounding(percentage: Double, precision: Int) = when {
        percentage > 0 -> {
            // for example, 0.0004 with precision 1 scales to 0.4, which floors to 0
            floor(percentage * 100 * 10.0.pow(precision.toDouble())) == 0.0
        }
        percentage < 0 -> {
            // for example, -0.0004 with precision 1 scales to -0.4, which ceils to 0
            ceil(percentage * 100 * 10.0.pow(precision.toDouble())) == 0.0
        }
        else -> true // percentage == 0
    }

    /**
     * previous 0 yields infinity or NaN; percent and sign map those to 0% and ZERO.
     */
    fun change(current: Double, previous: Double) = (current - previous) / previous

    companion object {
        const val DEFAULT_NUMBER_PRECISION = 50

        // this is the default precision when dealing with percentages
        // for example, "20%" would be DEFAULT_PERCENT_PRECISION of 0 and "-14.15%" would have a DEFAULT_PERCENT_PRECISION of 2.
        const val DEFAULT_PERCENT_PRECISION = 1

        private const val DEFAULT_CURRENCY_PRECISION = 2
    }
}
