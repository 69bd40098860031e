package com.intuit.identity.config

/**
 * A dotted version such as "3.2.48" (a "-suffix" is ignored), compared part by part as numbers;
 * a missing part counts as 0, so "3.2" equals "3.2.0". A part that is not a number throws.
 */
internal class ComparableVersion(version: String) : Comparable<ComparableVersion> {
    private val parts: List<Int> = version.trim().substringBefore('-').split('.').map { it.toInt() }

    override fun compareTo(other: ComparableVersion): Int {
        for (index in 0 until maxOf(parts.size, other.parts.size)) {
            val comparison = parts.getOrElse(index) { 0 }.compareTo(other.parts.getOrElse(index) { 0 })
            if (comparison != 0) return comparison
        }
        return 0
    }
}
