/*
 * Holds the app's text styles as one value made of thirteen TextStyle fields, each with a default
 * font family, size and sometimes letter spacing. Callers override single fields through named
 * constructor arguments. Every default leaves color unspecified, so the color comes from the
 * caller or the surrounding content color. Hand-written equals, hashCode and toString give the
 * class value semantics over all thirteen fields, as a data class would.
 */
package com.meltetec.android.uicomponents.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * This is not a data class, so it has no copy function, and a variant needs a new instance built
 * with the changed arguments named. The field order here matches the order used by equals,
 * hashCode and toString.
 */
class MCMTypography(
    /**
     * Display Style Guidelines
     * Default values setup for Display Two
     */
    val display: TextStyle = TextStyle(
        color = Color.Unspecified,
        fontSize = 40.sp,
        fontFamily = MeansAppLight,
        letterSpacing = (-0.01).sp
    ),

    val display4: TextStyle = TextStyle(
        color = Color.Unspecified,
        fontSize = 22.sp,
        fontFamily = MeansAppLight,
        letterSpacing = (-0.01).sp
    ),

    /**
     * Heading Style Guidelines
     * Default values setup for Heading One
     */
    val heading1: TextStyle = TextStyle(
        color = Color.Unspecified,
        fontSize = 28.sp,
        fontFamily = MeansAppLight,
        letterSpacing = (-0.01).sp
    ),

    /**
     * Default values setup for Heading Two
     */
    val heading2: TextStyle = TextStyle(
        color = Color.Unspecified,
        fontSize = 24.sp,
        fontFamily = SansSerifMedium
    ),

    /**
     * Default values setup for Heading Three
     */
    val heading3: TextStyle = TextStyle(
        color = Color.Unspecified,
        fontSize = 20.sp,
        fontFamily = SansSerifMedium
    ),

    /**
     * Title Style Guidelines
     * Default values setup for Subheading
     */
    val subheading: TextStyle = TextStyle(
        color = Color.Unspecified,
        fontSize = 16.sp,
        fontFamily = SansSerifMedium
    ),

    /**
     * Body Style Guidelines
     * Default values setup for Body
     */
    val body: TextStyle = TextStyle(
        color = Color.Unspecified,
        fontSize = 16.sp,
        fontFamily = SansSerif
    ),

    /**
     * Caption Style Guidelines
     * Default values setup for Caption One
     */
    val caption1: TextStyle = TextStyle(
        color = Color.Unspecified,
        fontSize = 14.sp,
        fontFamily = SansSerifMedium
    ),

    /**
     * Default values setup for Caption Two
     */
    val caption2: TextStyle = TextStyle(
        color = Color.Unspecified,
        fontSize = 14.sp,
        fontFamily = SansSerif
    ),

    /**
     * Legal Style Guidelines
     * Default values setup for Legal One
     */
    val legal1: TextStyle = TextStyle(
        color = Color.Unspecified,
        fontSize = 12.sp,
        fontFamily = SansSerifMedium
    ),

    /**
     * Default values setup for Legal Two
     */
    val legal2: TextStyle = TextStyle(
        color = Color.Unspecified,
        fontSize = 12.sp,
        fontFamily = SansSerif
    ),

    /**
     * Default values setup for Numeric Two
     */
    val numeric2: TextStyle = TextStyle(
        color = Color.Unspecified,
        fontSize = 32.sp,
        fontFamily = SansSerif
    ),

    /**
     * Badge Style Guidelines
     */
    val badge1: TextStyle = TextStyle(
        color = Color.Unspecified,
        fontSize = 10.sp,
        fontFamily = SansSerif,
        letterSpacing = (-0.5).sp
    )
) {

    // Two typographies are equal only when all thirteen styles are equal, and TextStyle compares
    // by value, so identical styles built separately still match. Any field added to the
    // constructor must also be added here and in hashCode, or instances that differ only in that
    // field would compare equal.
    override fun equals(other: Any?): Boolean {
        // The same reference skips every field comparison.
        if (this === other) return true
        // Any other type, including null, is unequal.
        if (other !is MCMTypography) return false

        if (display != other.display) return false
        if (display4 != other.display4) return false
        if (heading1 != other.heading1) return false
        if (heading2 != other.heading2) return false
        if (heading3 != other.heading3) return false
        if (subheading != other.subheading) return false
        if (body != other.body) return false
        if (caption1 != other.caption1) return false
        if (caption2 != other.caption2) return false
        if (legal1 != other.legal1) return false
        if (legal2 != other.legal2) return false
        if (numeric2 != other.numeric2) return false
        if (badge1 != other.badge1) return false

        return true
    }

    override fun hashCode(): Int {
        // Field hashes are combined with the multiplier 31 in the same order as equals, so equal
        // instances always hash alike. For example, hashes of 1 for display and 2 for display4
        // give 31 * 1 + 2 = 33 after the next line. Int overflow simply wraps around.
        var result = display.hashCode()
        result = 31 * result + display4.hashCode()
        result = 31 * result + heading1.hashCode()
        result = 31 * result + heading2.hashCode()
        result = 31 * result + heading3.hashCode()
        result = 31 * result + subheading.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + caption1.hashCode()
        result = 31 * result + caption2.hashCode()
        result = 31 * result + legal1.hashCode()
        result = 31 * result + legal2.hashCode()
        result = 31 * result + numeric2.hashCode()
        result = 31 * result + badge1.hashCode()
        return result
    }

    override fun toString(): String {
        // Every field is listed by name, and the text is split across concatenated literals only
        // to keep lines short.
        return "MCMTypography(display=$display, display4=$display4, heading1=$heading1, heading2=$heading2, heading3=$heading3, " +
                "subheading=$subheading, body=$body, caption1=$caption1, caption2=$caption2, legal1=$legal1, legal2=$legal2, numeric2=$numeric2" +
                ", badge1=$badge1)"
    }
}
