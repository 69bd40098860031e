package com.intuit.iip.common

import java.util.Locale

/**
 * Formats the default locale with "-" as separator (e.g. en-US),
 * lower-cased when [isLowercase] is true.
 */
fun Locale.getFormattedLocale(isLowercase: Boolean = true): String {
    // Reads the default locale, not the receiver; underscores become hyphens, so en_US gives
    // en-us.
    return if (isLowercase) {
        Locale
            .getDefault()
            .toString()
            .replace("_", "-")
            .lowercase(Locale.getDefault())
    } else {
        Locale
            .getDefault()
            .toString()
            .replace("_", "-")
    }
}
