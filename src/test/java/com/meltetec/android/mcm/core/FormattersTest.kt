/*
 * Pins NumberFormatter's percent and change output and NumberTruncationFormatter's abbreviations
 * in Locale.US, so symbols and separators are fixed.
 */
package com.meltetec.android.mcm.core

import com.meltetec.android.mcm.core.NumberTruncationFormatter.Mode
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

/** Percent and change formatting, and the truncation of long numbers and amounts, in a US locale. */
class FormattersTest {
    private val numbers = NumberFormatter(Locale.US)

    @Test
    fun changesAreSignedAndTruncatedAndZeroOrUndefinedShowsWithoutSign() {
        // The change is (new - old) / old: (150 - 100) / 100 gives +50%, and (50 - 100) / 100
        // gives -50%.
        assertEquals("+50%", numbers.percentChange(150.0, 100.0))
        assertEquals("-50%", numbers.percentChange(50.0, 100.0))
        // A change of 0.0004% rounds to zero and shows as 0% with no sign. A zero base has no
        // defined change and also shows 0%.
        assertEquals("0%", numbers.percentChange(100.0004, 100.0))
        assertEquals("0%", numbers.percentChange(5.0, 0.0))
        assertEquals(NumberFormatter.Sign.ZERO, numbers.sign(0.0004, 1))
        // a change call leaves no plus sign behind on the shared format
        assertEquals("12.5%", numbers.percent(12.59, divideBy100 = true))
        assertEquals("12.6%", numbers.percent(12.59, divideBy100 = true, roundUp = true))
    }

    @Test
    fun longNumbersAndAmountsGetAGroupSuffixWithinTheMaximumLength() {
        val truncation = NumberTruncationFormatter(Locale.US)
        assertEquals("999", truncation.truncate(999f, Mode.NUMBER, 4))
        // 1234567 becomes 1.23M: four characters of digits and point, then the suffix. The
        // currency mode adds the dollar sign, and the minus goes before it.
        assertEquals("1.23M", truncation.truncate(1234567f, Mode.NUMBER, 4))
        assertEquals("\$1.23M", truncation.truncate(1234567f, Mode.CURRENCY, 4))
        assertEquals("-\$1.23M", truncation.truncate(-1234567f, Mode.CURRENCY, 4))
        // 0.05 within two characters comes out as 0.
        assertEquals("0", truncation.truncate(0.05f, Mode.NUMBER, 2))
    }

    @Test
    fun aTinyFallShowsZeroWithoutSign() {
        assertEquals("0%", numbers.percentChange(99.9996, 100.0))
    }

    @Test
    fun countsGetNoCurrencySymbolAndAmountsKeepTheirCentsAfterAnAbbreviation() {
        val truncation = NumberTruncationFormatter(Locale.US)
        assertEquals("1.23M", truncation.truncate(1234567f, Mode.INTEGER, 4))
        assertEquals("\$1.23M", truncation.truncate(1234567f, Mode.CURRENCY, 4))
        // An amount short enough to need no suffix keeps two decimals: 12.5 shows as $12.50.
        assertEquals("\$12.50", truncation.truncate(12.5f, Mode.CURRENCY, 10))
    }
}
