/*
 * Picks a metric's value for the time toggle's period. One week, one month, three months and one
 * year map to the seven-day, thirty-day, ninety-day and one-year buckets.
 */
package com.meltetec.android.mcm.ui

import com.meltetec.android.mcm.api.value.homepage.Metric
import com.meltetec.android.uicomponents.feature.homepage.TimeToggleView.TimePeriod

/**
 * Throws NullPointerException if the chosen bucket is null.
 */
fun Metric.getValueForTimeType(timePeriod: TimePeriod): Double {
    return when (timePeriod) {
        TimePeriod.ONE_WEEK -> {
            timeBuckets.sevenDayValue!!
        }
        TimePeriod.ONE_MONTH -> {
            timeBuckets.thirtyDayValue!!
        }
        TimePeriod.THREE_MONTH -> {
            timeBuckets.ninetyDayValue!!
        }
        TimePeriod.ONE_YEAR -> {
            timeBuckets.oneYearValue!!
        }
    }
}

/**
 * Returns null when the metric has no proxy-excluded buckets or when the chosen bucket is null.
 */
fun Metric.getProxyExcludedValueForTimeType(timePeriod: TimePeriod): Double? {
    return when (timePeriod) {
        TimePeriod.ONE_WEEK -> {
            proxyExcludedTimeBuckets?.sevenDayValue
        }
        TimePeriod.ONE_MONTH -> {
            proxyExcludedTimeBuckets?.thirtyDayValue
        }
        TimePeriod.THREE_MONTH -> {
            proxyExcludedTimeBuckets?.ninetyDayValue
        }
        TimePeriod.ONE_YEAR -> {
            proxyExcludedTimeBuckets?.oneYearValue
        }
    }
}
