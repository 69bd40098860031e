/*
 * Orders feature flags by primaryKey, then by secondaryKey, with a null flag or key sorting before
 * a non-null one. Keys are compared case-insensitively in the default locale, one character at a
 * time by code value, and a key that is a prefix of another sorts first.
 */
package com.meltetec.android.mcm.ui.settings.featureflags

import com.meltetec.android.mcm.flags.FeatureFlag
import java.util.Locale

class AlphabeticalFlagComparator : Comparator<FeatureFlag> {

    override fun compare(lhs: FeatureFlag?, rhs: FeatureFlag?): Int {
        if (lhs == null && rhs == null) return 0
        if (lhs == null) return -1
        if (rhs == null) return 1

        val primaryComparison = compareAlphabetically(lhs.primaryKey, rhs.primaryKey)
        if (primaryComparison != 0) return primaryComparison

        val secondaryComparison = compareAlphabetically(lhs.secondaryKey, rhs.secondaryKey)
        if (secondaryComparison != 0) return secondaryComparison

        return 0
    }

    fun compareAlphabetically(lhs: String?, rhs: String?): Int {
        if (lhs == null && rhs == null) {
            return 0
        }
        if (lhs == null) {
            return -1
        }
        if (rhs == null) {
            return 1
        }

        // Exact matches return early; keys that differ only in case, such as "Beta" and "beta",
        // lowercase alike and also give 0 further down.
        if (lhs == rhs) {
            return 0
        }

        val inputStrLower = lhs.lowercase(Locale.getDefault())
        val comparatorStringLower = rhs.lowercase(Locale.getDefault())

        for (i in inputStrLower.indices) {
            // If comparatorString is a prefix of input string,
            // input string is greater (comes after comparator alphabetically)
            if (comparatorStringLower.length == i) {
                return 1
            }

            // Compare character by character
            val c1 = inputStrLower[i]
            // This index is in range because the length check above returns before i can pass the
            // end of the shorter key.
            val c2 = comparatorStringLower[i]
            // For "alpha" against "Beta", 'a' is below 'b', so the result is -1.
            if (c1 < c2) {
                return -1
            }
            if (c2 < c1) {
                return 1
            }
        }

        if (inputStrLower.length == comparatorStringLower.length) {
            return 0
        }

        // If both strings have the same prefix, input string comes before
        return -1
    }
}
