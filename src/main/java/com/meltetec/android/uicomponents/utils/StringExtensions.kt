package com.meltetec.android.uicomponents.utils

/**
 * Removes non numeric characters from a String.
 *
 * @return The String with all non numeric characters removed.
 */
fun String.removeNonNumericCharacters(): String {
    // \D matches any character outside 0-9, so "a1-2 b" becomes "12".
    val nonNumericCharactersRegex = """\D""".toRegex()
    return replace(nonNumericCharactersRegex, "")
}
