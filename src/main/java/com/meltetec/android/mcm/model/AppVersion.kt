/*
 * Holds a major.minor.patch version and formats or compares it with or without the patch part.
 */
package com.meltetec.android.mcm.model

/** A semantic app version; toString gives "major.minor.patch". */
data class AppVersion(
    val majorVersion: Int,
    val minorVersion: Int,
    val patchVersion: Int
) {
    fun versionIgnorePatch(): String = "$majorVersion.$minorVersion"

    /**
     * Ignores the patch part: 2.3.0 and 2.3.7 are equal.
     */
    fun equalIgnorePatch(other: AppVersion): Boolean =
        majorVersion == other.majorVersion && minorVersion == other.minorVersion

    override fun toString(): String = "$majorVersion.$minorVersion.$patchVersion"
}
