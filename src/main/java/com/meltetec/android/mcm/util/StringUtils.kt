package com.meltetec.android.mcm.util

object StringUtils {
    @Deprecated("Kotlin -> isNullOrEmpty()")
    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        // True for null and "", but false for whitespace-only text such as " ".
        return str == null || str.isEmpty()
    }

    /** Whether any of the given texts occurs in [str]. */
    @JvmStatic
    fun isSubsetOf(str: String, texts: Array<String>): Boolean = texts.any { str.contains(it) }

    /** [str] with every character that is not a digit taken out, e.g. "(555) 123-4567" -> "5551234567". */
    @JvmStatic
    fun removeNonNumericCharacters(str: String): String = str.filter { it.isDigit() }
}
