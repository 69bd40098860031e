package com.meltetec.android.mcm.util

import android.content.res.Resources
import com.meltetec.android.mcm.R

object StringUtils {
    @Deprecated("Kotlin -> isNullOrEmpty()")
    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        // True for null and "", but false for whitespace-only text such as " ".
        return str == null || str.isEmpty()
    }

    @JvmStatic
    fun emptyStringIfNull(str: String?): String = str ?: ""

    /**
     * True when str contains any of the given texts, for example an error detail that holds one of
     * several known messages.
     */
    @JvmStatic
    fun isSubsetOf(str: String, texts: Array<String>): Boolean = texts.any { str.contains(it) }

    /** The number in words ("three") where the resources spell it, else its digits. */
    @JvmStatic
    fun convertNumberToWords(number: Int, resources: Resources): String =
        resources.getStringArray(R.array.number_words).getOrNull(number) ?: number.toString()

    /** The URL as shown to a reader: without its scheme, a leading "www." or a trailing "/". */
    @JvmStatic
    fun truncateUrl(url: String?): String? =
        url?.replaceFirst(Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://"), "")?.removePrefix("www.")?.removeSuffix("/")
}
