/*
 * Maps a 24-hour clock hour to AM for 0 through 11, otherwise PM.
 */
package com.meltetec.android.uicomponents.compose.widget

internal enum class Period {
    AM, PM;

    companion object {
        fun fromHour(hour: Int): Period = if (hour in 0..11) AM else PM
    }
}
