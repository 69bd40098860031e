/*
 * Formats byte counts with binary units. The unit index is floor(log2(size) / 10), and the number
 * of decimals grows with the unit.
 */
package com.meltetec.android.mcm.util

import kotlin.math.log2
import kotlin.math.pow

private val Long.numberOfLeadingZerosForFileSizeUnit: Int
    get() = (log2(if (this != 0L) this.toDouble() else 1.0) / 10).toInt()

private fun Long.getFileSizeStringWithUnit(precision: Int): String {
    val leadingZerosIndex = numberOfLeadingZerosForFileSizeUnit
    val suffixes = arrayOf("", "K", "M", "G", "T", "P", "E", "Z", "Y")
    // For 1536 at precision 1, 1536 / 2^10 = 1.5, formatted as "1.5 KB".
    return String.format("%." + precision + "f " + suffixes[leadingZerosIndex] + "B", this / 2.0.pow(leadingZerosIndex.toDouble() * 10.toDouble()))
}

val Int.formatAsFileSize: String
    get() = this.toLong().formatAsFileSize

val Long.formatAsFileSize: String
    get() {
        val leadingZerosIndex = numberOfLeadingZerosForFileSizeUnit
        // Bytes show no decimals, kilobytes one, and larger units two.
        val precision = when (leadingZerosIndex) {
            0 -> 0
            1 -> 1
            else -> 2
        }
        return getFileSizeStringWithUnit(precision)
    }
