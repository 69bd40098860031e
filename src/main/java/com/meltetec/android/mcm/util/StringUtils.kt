package com.meltetec.android.mcm.util

object StringUtils {
    @Deprecated("Kotlin -> isNullOrEmpty()")
    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        // True for null and "", but false for whitespace-only text such as " ".
        return str == null || str.isEmpty()
    }
}
