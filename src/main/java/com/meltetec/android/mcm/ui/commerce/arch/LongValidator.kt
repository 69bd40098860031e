/*
 * Checks whether a Long read from an object by the property function lies within the inclusive
 * range minValue..maxValue.
 */
package com.meltetec.android.mcm.ui.commerce.arch

internal class LongValidator<T>(
    val minValue: Long,
    val maxValue: Long,
    val property: (T) -> Long
) {
    fun validate(t: T): Boolean {
        val value = property(t)

        return (minValue <= value) && (value <= maxValue)
    }
}
