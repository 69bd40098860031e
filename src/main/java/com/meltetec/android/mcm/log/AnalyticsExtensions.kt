@file:JvmName("AnalyticsKt")

package com.meltetec.android.mcm.log

import android.os.Bundle
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.inbox.ThreadMedium

/**
 * Maps a nullable Boolean value to its corresponding analytics string representation.
 *
 * @param nullValue An optional Boolean value to use when the original Boolean is null.
 * Defaults to false if not specified.
 *
 * @return Returns a String representation of the Boolean value. If the receiver Boolean is null,
 * then the nullValue parameter string is returned.
 */
fun Boolean?.toAnalyticsString(nullValue: Boolean = false): String {
    // A null receiver gives "false" by default, so null and false give the same string unless
    // nullValue is true.
    return this?.toString() ?: nullValue.toString()
}

/**
 * Same mapping as mapToAnalyticsEnum below; null becomes NOT_APPLICABLE rather than FALSE.
 */
fun Boolean?.toOptionalBooleanEnum(): BaseGeneratedAnalytics.OptionalBoolean = when (this) {
    true -> BaseGeneratedAnalytics.OptionalBoolean.TRUE
    false -> BaseGeneratedAnalytics.OptionalBoolean.FALSE
    null -> BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE
}

fun Boolean?.mapToAnalyticsEnum(): BaseGeneratedAnalytics.OptionalBoolean = when (this) {
    true -> BaseGeneratedAnalytics.OptionalBoolean.TRUE
    false -> BaseGeneratedAnalytics.OptionalBoolean.FALSE
    null -> BaseGeneratedAnalytics.OptionalBoolean.NOT_APPLICABLE
}

/**
 * Converts receiver to corresponding analytic event representation in [BaseGeneratedAnalytics.ThreadMedium].
 *
 * @return returns EMAIL or SMS if receiver is email or sms, or UNKNOWN otherwise.
 */
fun ThreadMedium?.mapToAnalyticsThreadMedium(): BaseGeneratedAnalytics.ThreadMedium = when (this) {
    // Null and every other medium both map to UNKNOWN.
    ThreadMedium.EMAIL -> BaseGeneratedAnalytics.ThreadMedium.EMAIL
    ThreadMedium.SMS -> BaseGeneratedAnalytics.ThreadMedium.SMS
    else -> BaseGeneratedAnalytics.ThreadMedium.UNKNOWN
}

/**
 * The map's entries as string extras of a Bundle (an empty Bundle for a null map).
 */
fun Map<String, String?>?.createBundleFromMap(): Bundle = Bundle().also { bundle ->
    this?.forEach { (key, value) -> bundle.putString(key, value) }
}
