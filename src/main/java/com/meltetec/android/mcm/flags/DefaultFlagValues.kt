/*
 * Holds an English default and a localized default for a flag, and picks one on each read by the
 * language of the default locale.
 */
package com.meltetec.android.mcm.flags

import java.util.Locale

data class DefaultFlagValues<T>(val eng: T, val localized: T) {

    // Determine user's current locale and return based on that.
    val currentObject: T get() {
        // Only the language is compared, so en_GB and en_US both give eng while fr_FR gives
        // localized.
        return if (Locale.getDefault().language == Locale.ENGLISH.language) eng else localized
    }

    val currentString: String get() {
        return if (Locale.getDefault().language == Locale.ENGLISH.language) eng.toString() else localized.toString()
    }

    /**
     * toBoolean gives true only for "true" in any letter case, so "1" gives false.
     */
    val currentBoolean: Boolean get() = currentString.toBoolean()

    /**
     * Throws NumberFormatException unless the chosen text is a decimal integer.
     */
    val currentInt: Int get() = currentString.toInt()

    companion object {
        @Deprecated("")
        fun of(engValue: Boolean, localizedValue: Boolean): DefaultFlagValues<Boolean> {
            return DefaultFlagValues(engValue, localizedValue)
        }

        @Deprecated("")
        fun of(engValue: Int, localizedValue: Int): DefaultFlagValues<Int> {
            return DefaultFlagValues(engValue, localizedValue)
        }
    }
}
