/*
 * Maps each delay unit to a plural string resource for display and to the string key sent to the
 * API, which the dialog matches against a stored delay's type.
 */
package com.meltetec.android.mcm.ui.home.detail.automation

import android.content.Context

enum class DelayType(private val pluralsResId: Int, val delayApiKey: String) {
    HOUR(R.plurals.delay_type_hour, Key.HOUR.value),
    DAY(R.plurals.delay_type_day, Key.DAY.value),
    WEEK(R.plurals.delay_type_week, Key.WEEK.value),
    ;

    /**
     * The quantity selects the plural form, so amounts 1 and 5 can yield different labels.
     */
    fun getDisplayName(context: Context, delayQuantity: Int): String {
        return context.resources.getQuantityString(pluralsResId, delayQuantity)
    }

    enum class Key(val value: String) {
        HOUR(HOUR_API_KEY),
        DAY(DAY_API_KEY),
        WEEK(WEEK_API_KEY),
    }


    companion object {
        const val HOUR_API_KEY = "hour"
        const val DAY_API_KEY = "day"
        const val WEEK_API_KEY = "week"
    }
}
